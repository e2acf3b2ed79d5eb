/*
 * Lazily creates one shared CacheUnit; later calls return it and ignore their dir argument.
 */
package com.garrilia.baselib.cache;

public class CacheModule {
    private static CacheUnit unit = null;

    private CacheModule() {
    }

    public static CacheUnit cache(String dir) {
        if (unit == null) {
            unit = new CacheUnit(dir);
        }
        return unit;
    }
}
