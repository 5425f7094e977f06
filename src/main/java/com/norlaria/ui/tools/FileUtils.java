package com.norlaria.ui.tools;

import java.io.File;

/**
 * File helpers for downloaded media.
 */
public class FileUtils {

    /**
     * Deletes the file at path if it exists. A null or empty path, which the repository passes when
     * the row has no file, does nothing.
     */
    public static void deleteFile(String path) {
        if (path == null || path.isEmpty()) return;
        File file = new File(path);
        if (file.exists()) file.delete();
    }
}
