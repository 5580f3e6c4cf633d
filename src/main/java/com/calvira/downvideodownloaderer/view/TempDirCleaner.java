/*
 * Deletes depth first, children before their folder, because File.delete only removes empty
 * directories.
 */
package com.calvira.downvideodownloaderer.view;

import java.io.File;

/**
 * Deletes a temp directory of a playlist download with everything in it.
 */
public class TempDirCleaner {

    /**
     * A null or missing path is left alone.
     */
    public static void clean(String dirPath) {
        if (dirPath != null) {
            delete(new File(dirPath));
        }
    }

    private static void delete(File file) {
        // listFiles returns null for plain files and unreadable folders, which ends the recursion;
        // failed deletes go unreported.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
