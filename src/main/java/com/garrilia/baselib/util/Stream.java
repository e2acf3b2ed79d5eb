/*
 * Drains an InputStream in 4 KB chunks into memory, closes it, then decodes all the bytes at once
 * as UTF-8.
 */
package com.garrilia.baselib.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole response stream as UTF-8 text.
 */
public class Stream {
    public static String convertStreamToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        in.close();
        // Decoding only after the whole read keeps a multi-byte character that was split across
        // two chunks intact.
        return out.toString("UTF-8");
    }
}
