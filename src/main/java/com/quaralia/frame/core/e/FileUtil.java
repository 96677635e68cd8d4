/*
 * Recursive helpers that add up the byte size of a file tree and delete a file tree depth first.
 */
package com.quaralia.frame.core.e;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 文件夹大小 (KB)
     */
    public static int getFolderSizeKB(File file) {
        // Integer division truncates, so 1500 bytes gives 1 KB and anything below 1024 bytes gives
        // 0.
        return (int) (size(file) / 1024);
    }

    /**
     * 删除文件或文件夹 (连同其中的文件)
     */
    public static void delete(File file) {
        // Children are deleted first because a directory must be empty before delete succeeds; for
        // a plain file listFiles returns null and the loop is skipped.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }
}
