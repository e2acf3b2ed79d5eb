/*
 * Shared cache constants: a 26,214,400-byte (25 MiB) size budget, two separator characters, and
 * time spans counted in seconds.
 */
package com.garrilia.baselib.cache;

class CacheConst {
    public static final int CACHE_SIZE = 1024 * 1024 * 25;

    public static final char CHAR_MARK_HYPHEN = '-';
    public static final char CHAR_MARK_SPACE = ' ';

    public static final int SECOND = 1;
    public static final int MINUTE = 60 * SECOND;
    public static final int HOUR = 60 * MINUTE;
    public static final int DAY = 24 * HOUR;
}
