package com.norlaria.ui.tools;

import java.util.Locale;

/**
 * Text helpers for download notifications and toasts.
 */
public class Utils {

    /**
     * Cuts text to maxLength characters and marks the cut with "...", e.g. ("abcdef", 4) gives
     * "abcd...". Text that fits is returned unchanged; null gives an empty string.
     */
    public static String limitString(String text, int maxLength) {
        if (text == null) return "";
        if (text.length() <= maxLength) return text;
        // The result can be up to maxLength + 3 characters long. A negative maxLength throws here,
        // because substring gets a negative end.
        return text.substring(0, maxLength) + "...";
    }

    /**
     * Formats a download speed: below 1024 in B/s, below 1024 KB in KB/s, above that in MB/s, with
     * one decimal, e.g. 1536 gives "1.5 KB/s". Fetch reports -1 while the speed is unknown, which
     * shows as "0 B/s".
     */
    public static String SpeedCal(long bytesPerSecond) {
        if (bytesPerSecond < 0) bytesPerSecond = 0;
        // Locale.US keeps "." as the decimal sign on every device. For example, 1048576 gives "1.0
        // MB/s".
        if (bytesPerSecond < 1024) return bytesPerSecond + " B/s";
        if (bytesPerSecond < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB/s", bytesPerSecond / 1024.0);
        }
        return String.format(Locale.US, "%.1f MB/s", bytesPerSecond / (1024.0 * 1024.0));
    }
}
