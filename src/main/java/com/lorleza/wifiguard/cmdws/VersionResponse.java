/*
 * VersionResponseParser builds this from the reply text; a new instance has code 0, a null message
 * and null data.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

/**
 * Reply of app/checkUpdate: data is the newer version, or null when the app is up to date.
 */
public final class VersionResponse implements SD {
	public int code;
	public String message;
	public VersionInfo data;
}
