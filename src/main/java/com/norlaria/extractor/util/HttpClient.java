/*
 * Fetches a URL with HttpURLConnection and returns the body as UTF-8 text, applying the caller's
 * headers and one timeout value to both connecting and reading. The finally block disconnects
 * whether the body is read, a non-2xx status returns null, or an exception escapes.
 */
package com.norlaria.extractor.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Plain GET for the extractors.
 */
public final class HttpClient {
    private static final String TAG = "HttpClient";

    private HttpClient() {
    }

    /**
     * Returns the body as text, following redirects, or null when the server answers with a
     * status other than 2xx. Network failures are thrown.
     */
    public static String get(String url, Map<String, String> headers, int timeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            // The read timeout bounds each wait for data, not the whole download.
            connection.setReadTimeout(timeoutMs);
            connection.setInstanceFollowRedirects(true);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }

            int code = connection.getResponseCode();
            // For example, 404 or 500 returns null, as does a redirect the connection does not
            // follow, such as one to another protocol.
            if (code < 200 || code >= 300) {
                Log.w(TAG, "HTTP " + code + " for " + url);
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // The bytes are collected first and decoded once, so a multibyte UTF-8 character
                // split across two reads is still decoded correctly.
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }
}
