/*
 * Hashes a file's contents with one static MessageDigest created when the class loads, returning
 * the digest as uppercase hex, or null on any failure. Because the digest is shared and holds
 * state between update calls, calls must not overlap across threads. Each call relies on digest()
 * or reset() leaving it empty for the next file.
 */
package com.lorleza.wifi.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileHasher {
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Stays null if the algorithm lookup fails, and then every hashFile call returns null at once.
     */
    private static MessageDigest digest = null;

    static {
        try {
            digest = MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException nsae) {
            nsae.printStackTrace();
        }
    }

    public static String hashFile(File file) {
        if (digest == null) {
            return null;
        }
        InputStream is = null;
        byte[] buffer = new byte[1024];
        int len;
        try {
            is = new FileInputStream(file);
            // Reads 1024 bytes at a time so large files are never held in memory; the loop ends
            // when read returns -1 at end of file.
            while ((len = is.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            // A missing or partly read file has no hash; the digest is cleared for the next file.
            digest.reset();
            return null;
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // digest() also resets the digest, so the next file starts from a clean state.
        byte[] resultBytes = digest.digest();
        return toHex(resultBytes, resultBytes.length).toUpperCase();
    }

    private static String toHex(byte[] array, int length) {
        StringBuffer buf = new StringBuffer(length * 2);
        int end = 0 + length;
        for (int i = 0; i < end; i++) {
            byte b = array[i];
            // Each byte gives two characters, high nibble first; masking keeps the sign bit out,
            // e.g. byte -1 (0xff) becomes "ff", which the caller upper-cases to "FF".
            char high = HEX_DIGITS[(b & 0xf0) >> 4];
            char low = HEX_DIGITS[b & 0xf];
            buf.append(high);
            buf.append(low);
        }
        return buf.toString();
    }
}
