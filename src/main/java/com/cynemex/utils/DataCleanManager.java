/*
 * Deletes everything inside the internal and external cache folders, depth first, while keeping
 * the two folders themselves.
 */
package com.cynemex.utils;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's caches (internal and external cache folders).
 */
public class DataCleanManager {

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children go first because File.delete fails on a non-empty folder; any failed
                // delete is ignored.
                if (f.isDirectory()) {
                    deleteDir(f);
                }
                f.delete();
            }
        }
    }
}
