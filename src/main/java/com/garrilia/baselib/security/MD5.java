/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes the result as 32 lower-case hex digits;
 * any failure is rethrown as IllegalStateException.
 */
package com.garrilia.baselib.security;

import java.security.MessageDigest;

/**
 * MD5 digests as 32 lower-case hex digits.
 */
public class MD5 {
    public static String encrypt32(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            // Masking gives a value from 0 to 255, so byte -1 prints as ff, always two digits.
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
