/*
 * Picks a video host handler for a URL and returns the playable links it extracts. The engine
 * walks its factory list in order, and the first factory whose isSupported accepts the URL builds
 * a Server with the engine's headers and timeout, whose extract result is returned as is.
 * extractFromMultiple repeats this over several URLs and stops at the first one that gives a
 * non-empty list. The Builder gathers factories, headers and a timeout, and build hands its own
 * factory list to the engine, so the two share that list.
 */
package com.norlaria.extractor.engine;

import com.norlaria.extractor.model.ExtractorLink;
import com.norlaria.extractor.server.Server;
import com.norlaria.extractor.server.ServerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main extraction engine
 */
public class ExtractorEngine {
    private List<ServerFactory> serverFactories;
    private Map<String, String> defaultHeaders;
    private int timeoutMs;
    
    private ExtractorEngine(List<ServerFactory> serverFactories, Map<String, String> defaultHeaders, int timeoutMs) {
        this.serverFactories = serverFactories;
        this.defaultHeaders = defaultHeaders;
        this.timeoutMs = timeoutMs;
    }
    
    /**
     * Extract video from a single URL
     */
    public List<ExtractorLink> extract(String url) throws Exception {
        // Order matters: when several factories accept the same URL, only the earliest one added
        // is used; any exception from server.extract passes straight to the caller.
        for (ServerFactory factory : serverFactories) {
            if (factory.isSupported(url)) {
                Server server = factory.createServer(url, defaultHeaders, timeoutMs);
                return server.extract();
            }
        }
        // Reached only when no factory accepts the URL, including when the factory list is empty.
        throw new Exception("No server found for URL: " + url);
    }
    
    /**
     * Extract from a list of URLs (tries each until success)
     */
    public List<ExtractorLink> extractFromMultiple(List<String> urls) throws Exception {
        // URLs are tried in list order; a failed extraction and a null or empty result are both
        // treated as a miss, and the loop moves to the next URL.
        for (String url : urls) {
            try {
                List<ExtractorLink> links = extract(url);
                if (links != null && !links.isEmpty()) {
                    return links;
                }
            } catch (Exception e) {
                // Continue to next URL
            }
        }
        // Thrown for an empty URL list too, so callers cannot tell which URL failed or why.
        throw new Exception("No valid server found for any of the URLs");
    }
    
    /**
     * Check if URL is supported by any server
     */
    public boolean isUrlSupported(String url) {
        for (ServerFactory factory : serverFactories) {
            if (factory.isSupported(url)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * The map is copied, so later changes to the caller's map do not reach servers created
     * afterwards; only servers created after this call get the new headers.
     */
    public void setDefaultHeaders(Map<String, String> headers) {
        this.defaultHeaders = new HashMap<>(headers);
    }
    
    public void setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }
    
    public void addServerFactory(ServerFactory factory) {
        // This list is the one the Builder held, so an add here also shows in that Builder and in
        // any other engine built from it.
        this.serverFactories.add(factory);
    }
    
    public static class Builder {
        private List<ServerFactory> serverFactories = new ArrayList<>();
        private Map<String, String> defaultHeaders = new HashMap<>();
        /**
         * Default timeout of 10000 ms (10 seconds), passed unchanged to each server's constructor.
         */
        private int timeoutMs = 10000;
        
        public Builder setServerFactories(List<ServerFactory> factories) {
            // Copies the given list, so the caller's list is not changed by later addServerFactory
            // calls.
            this.serverFactories = new ArrayList<>(factories);
            return this;
        }
        
        public Builder addServerFactory(ServerFactory factory) {
            this.serverFactories.add(factory);
            return this;
        }
        
        public Builder setDefaultHeaders(Map<String, String> headers) {
            this.defaultHeaders = new HashMap<>(headers);
            return this;
        }
        
        public Builder setTimeout(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }
        
        public ExtractorEngine build() {
            // The factory list is passed without a copy, while the header map was already copied
            // in setDefaultHeaders or created here.
            return new ExtractorEngine(serverFactories, defaultHeaders, timeoutMs);
        }
    }
}
