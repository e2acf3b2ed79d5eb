/*
 * Creates the cache directory, along with any missing parents, and hands it to a CacheEngine,
 * which does all the cache work; clear() only forwards to it.
 */
package com.garrilia.baselib.cache;

import java.io.File;

/**
 * One cache directory, kept within CacheConst.CACHE_SIZE by its CacheEngine.
 */
public class CacheUnit {
    private final CacheEngine mEngine;

    public CacheUnit(String dir) {
        File file = new File(dir);
        file.mkdirs();
        mEngine = new CacheEngine(file);
    }

    public void clear() {
        mEngine.clear();
    }
}
