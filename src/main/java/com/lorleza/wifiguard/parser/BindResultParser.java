/*
 * Parses the bind reply text into a BindResult and never returns null, so callers can test code at
 * once.
 */
package com.lorleza.wifiguard.parser;

import com.lorleza.wifiguard.cmdws.JsonParser;

public final class BindResultParser {

	/** A reply that is not a bind reply reads as code 0. */
	public static BindResult parse(String reply) {
		BindResult result = JsonParser.fromJson(reply, BindResult.class);
		return result != null ? result : new BindResult();
	}
}
