package com.garrilia.baselib.util;

public class TextUtils {
	/**
     * Returns true if the string is null or 0-length.
     * @param str the string to be examined
     * @return true if str is null or zero length
     */
    public static boolean isEmpty(CharSequence str) {
        // A string of only spaces is not empty here.
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }
}
