package com.norlaria.extractor.server;

import com.norlaria.extractor.model.ExtractorLink;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of every hoster extractor: one instance per URL, made by its ServerFactory.
 */
public abstract class Server {
    protected String url;
    protected Map<String, String> headers;
    protected int timeoutMs;

    /**
     * headers must not be null, because the HashMap copy constructor throws on null.
     */
    public Server(String url, Map<String, String> headers, int timeoutMs) {
        this.url = url;
        // Own copy: the engine passes the same default map to every server, and subclasses change
        // theirs.
        this.headers = new HashMap<>(headers);
        this.timeoutMs = timeoutMs;
    }

    public abstract List<ExtractorLink> extract() throws Exception;
}
