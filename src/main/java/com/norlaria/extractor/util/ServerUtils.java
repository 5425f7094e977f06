package com.norlaria.extractor.util;

import com.norlaria.models.Server;

import java.util.Arrays;
import java.util.List;

/**
 * Tells from a server's label whether LinkExtractor handles it.
 */
public final class ServerUtils {
    // Names of the extractor's servers, as the labels carry them
    private static final List<String> EXTRACTOR_SERVERS = Arrays.asList(
            "earnvids", "darkibox", "goodstream", "googledrive", "lulustream", "mixdrop", "vidguard", "vidtube");

    private ServerUtils() {
    }

    /**
     * True when the label, ignoring case and spaces, names one of the extractor's servers.
     */
    public static boolean isSupported(Server server) {
        if (server.getLabel() == null) return false;
        // Spaces are dropped, so a label like "Mix Drop 720p" still contains "mixdrop".
        String label = server.getLabel().toLowerCase().replace(" ", "");
        for (String name : EXTRACTOR_SERVERS) {
            if (label.contains(name)) return true;
        }
        return false;
    }

    /**
     * Extracted servers and direct files (type mp4 or backup) can be downloaded.
     */
    public static boolean isSupportedForDownload(Server server) {
        // Calling equalsIgnoreCase on the literal keeps a null type from throwing; a null type
        // just does not match.
        return isSupported(server)
                || "mp4".equalsIgnoreCase(server.getType())
                || "backup".equalsIgnoreCase(server.getType());
    }
}
