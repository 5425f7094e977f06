package com.norlaria.ui.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void deleteFileRemovesTheFileAndIgnoresMissingPaths() throws Exception {
        File file = tmp.newFile("episode.mp4");
        assertTrue(file.exists());

        FileUtils.deleteFile(file.getPath());
        assertFalse(file.exists());

        // The repository passes null when the row has no file, and may delete twice.
        FileUtils.deleteFile(null);
        FileUtils.deleteFile(file.getPath());
    }
}
