/*
 * Thin pass-through to MD5.encrypt32, which FileDownLoad uses to name each download.
 */
package com.beldatix.android.base.widget.imagedownload;

import com.garrilia.baselib.security.MD5;

/**
 * File names of cached pictures: the MD5 of their address.
 */
public class MD5Encoder {

    public static String encoding(String text) {
        return MD5.encrypt32(text);
    }
}
