package com.norlaria.extractor.server;

import java.util.Map;

/**
 * Factory interface for creating server instances by matching URL
 */
public interface ServerFactory {
    /**
     * Check if this factory can handle the given URL
     */
    boolean isSupported(String url);
    
    /**
     * Get the server name
     */
    String getName();

    /**
     * Create a server instance for the given URL, headers, and timeout
     */
    Server createServer(String url, Map<String, String> headers, int timeoutMs);
}
