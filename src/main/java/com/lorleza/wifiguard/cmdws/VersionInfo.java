/*
 * Holds the newer-version part of an update-check reply; when updateType is not set it is 0.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

/**
 * A newer version: updateType 1 is a forced update; url is where its apk downloads from.
 */
public final class VersionInfo implements SD {
	public int updateType;
	public String versionName;
	public String title;
	public String url;
}
