// Stand-in for com.tonyodev.fetch2core.Downloader (Fetch2 downloader library, not served here): the
// HTTP client a Fetch instance downloads with.
package com.tonyodev.fetch2core;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

/**
 * Fetch2's Downloader executes a ServerRequest into its own Response type; this stub takes a URL.
 */
public interface Downloader {

    /** GETs url with the given headers, from byte offset on when offset > 0. */
    Response execute(String url, Map<String, String> headers, long offset) throws IOException;
}
