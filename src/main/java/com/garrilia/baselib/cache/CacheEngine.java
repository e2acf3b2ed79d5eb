/*
 * Keeps a directory of cache files within a byte budget, evicting the least recently touched file
 * first. Each key maps to one file named after its hash code. Both put and get stamp the file's
 * modification time and record the same time in lastDates, and removeOldest picks the smallest
 * recorded time. mSize is a running total adjusted by put, remove and eviction rather than read
 * from disk, so it only reflects files that went through these methods.
 */
package com.garrilia.baselib.cache;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

class CacheEngine {
    private final File mCacheDir;
    private final AtomicLong mSize;
    private final AtomicInteger mCount;
    /**
     * Holds the access time in milliseconds for each tracked file; the synchronized wrapper guards
     * single calls, but iteration needs an explicit lock.
     */
    private final Map<File, Long> lastDates = Collections.synchronizedMap(
            new HashMap<File, Long>());

    CacheEngine(File dir) {
        mCacheDir = dir;
        mSize = new AtomicLong();
        mCount = new AtomicInteger();
        refresh();
    }

    private void refresh() {
    }

    public void put(File file) {
        int curCount = mCount.get();
        long curCacheSize;
        while (curCount + 1 > Integer.MAX_VALUE) {
            long freedSize = removeOldest();
            mSize.addAndGet(-freedSize);
            curCount = mCount.addAndGet(-1);
        }
        mCount.addAndGet(1);

        long valueSize = getFileSize(file);
        curCacheSize = mSize.get();
        // Stops once nothing is tracked, so a file larger than the budget is still recorded.
        while (curCacheSize + valueSize > CacheConst.CACHE_SIZE) {
            if (lastDates.isEmpty()) {
                break;
            }
            long freedSize = removeOldest();
            curCacheSize = mSize.addAndGet(-freedSize);
        }
        mSize.addAndGet(valueSize);

        // The same timestamp goes on disk and into the map, so eviction order matches last access.
        Long currentTime = System.currentTimeMillis();
        file.setLastModified(currentTime);
        lastDates.put(file, currentTime);
    }

    /**
     * Reading counts as access: it touches the file and registers it for eviction when it
     * exists.
     */
    public File get(String key) {
        File file = newFile(key);
        if (file.exists()) {
            Long currentTime = System.currentTimeMillis();
            file.setLastModified(currentTime);
            lastDates.put(file, currentTime);
        }
        return file;
    }

    public File newFile(String key) {
        // Keys with equal hashCode share one file; for example, "Aa" and "BB" both map to the file
        // 2112.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * Deletes the key's file and, once it is gone, drops its lastDates entry and tracked size.
     */
    public boolean remove(String key) {
        File image = newFile(key);
        long size = getFileSize(image);
        boolean deleted = image.delete();
        if (!image.exists() && lastDates.remove(image) != null) {
            mSize.addAndGet(-size);
        }
        return deleted;
    }

    public void clear() {
        lastDates.clear();
        mSize.set(0);
        File[] files = mCacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    public long removeOldest() {
        if (lastDates.isEmpty()) {
            return 0;
        }
        File oldestFile = null;
        Long oldestMark = null;
        Set<Map.Entry<File, Long>> entries = lastDates.entrySet();
        // Iterating a view of a synchronizedMap requires holding the map's lock, or concurrent
        // puts could throw ConcurrentModificationException.
        synchronized (lastDates) {
            // A linear scan keeps the smallest time; on ties the first entry seen wins because the
            // comparison is strict.
            for (Map.Entry<File, Long> entry : entries) {
                if (oldestFile == null) {
                    oldestFile = entry.getKey();
                    oldestMark = entry.getValue();
                } else {
                    Long storedValue = entry.getValue();
                    if (storedValue < oldestMark) {
                        oldestMark = storedValue;
                        oldestFile = entry.getKey();
                    }
                }
            }
        }
        long fileSize = getFileSize(oldestFile);
        // The entry is dropped if the file is deleted or already gone. The size read beforehand is
        // returned either way, and File.length gives 0 for a missing file.
        if (oldestFile.delete() || !oldestFile.exists()) {
            lastDates.remove(oldestFile);
        }
        return fileSize;
    }

    public long getFileSize(File file) {
        return file.length();
    }
}
