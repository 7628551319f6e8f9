/*
 * Turns the update-check reply text into a VersionResponse and never returns null, so callers can
 * read code at once.
 */
package com.lorleza.wifiguard.cmdws;

public final class VersionResponseParser {

	/** A reply that is not a version reply reads as code 0. */
	public static VersionResponse parse(String reply) {
		VersionResponse response = JsonParser.fromJson(reply, VersionResponse.class);
		return response != null ? response : new VersionResponse();
	}
}
