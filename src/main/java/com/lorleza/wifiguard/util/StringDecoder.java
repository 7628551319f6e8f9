/*
 * Forwards the bytes unchanged to CommandStringDecoder.decode, so both decoders give the same
 * result for the same input.
 */
package com.lorleza.wifiguard.util;

import com.lorleza.wifiguard.cmdws.CommandStringDecoder;

/**
 * Stands where the server addresses are hidden as bytes: it decodes nothing and, like
 * CommandStringDecoder, returns the server's base URL from the setting lorleza.server.
 */
public final class StringDecoder {
	public static String decode(byte[] hidden) {
		return CommandStringDecoder.decode(hidden);
	}
}
