/*
 * Measures the size of Glide's default on-disk cache folder and clears that cache; callers share
 * one stateless instance.
 */
package com.lorrerix.android.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 的磁盘缓存：大小与清除
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    public String getCacheSize(Context context) {
        // The size comes from the default folder under the app's cache directory; if that folder
        // doesn't exist, sizeOf returns 0.
        File dir = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        return formatSize(sizeOf(dir));
    }

    public void clearImageDiskCache(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Glide requires clearDiskCache to run off the main thread, hence the new thread;
                // the method returns before clearing is done.
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    /**
     * Walks folders recursively; a folder whose listing comes back null adds 0.
     */
    private long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private String formatSize(long bytes) {
        double kb = bytes / 1024d;
        // Sizes below 1 MiB are shown in KB, and larger ones in MB: 1536 bytes gives "1.50KB" and
        // 3145728 bytes gives "3.00MB".
        if (kb < 1024) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        return new BigDecimal(kb / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
    }
}
