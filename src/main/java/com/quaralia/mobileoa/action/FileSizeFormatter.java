/*
 * Formats a byte count in 1024 steps: under 1024 as plain bytes, otherwise two decimals in KB, MB
 * or GB, e.g. 1536 gives 1.50KB.
 */
package com.quaralia.mobileoa.action;

import java.util.Locale;

/**
 * 文件大小文字
 */
public class FileSizeFormatter {

    public static String format(long bytes) {
        if (bytes < 1024L) {
            return bytes + "B";
        } else if (bytes < 1024L * 1024L) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024.0);
        } else if (bytes < 1024L * 1024L * 1024L) {
            return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024.0));
        }
        return String.format(Locale.US, "%.2fGB", bytes / (1024.0 * 1024.0 * 1024.0));
    }
}
