/*
 * Turns a Google Drive link into one direct MP4 link. extract pulls a file ID out of the URL and
 * requests the docs.google.com download endpoint for it. If the reply looks like a confirmation or
 * error page, it tries an href download link, then a confirm token, then a JSON downloadUrl to
 * build a replacement URL. The chosen URL is returned without being fetched, with the server's own
 * header map attached.
 */
package com.norlaria.extractor.server.googledrive;

import android.util.Log;

import com.norlaria.extractor.model.ExtractorLink;
import com.norlaria.extractor.server.Server;
import com.norlaria.extractor.util.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoogleDriveServer extends Server {
    private static final String TAG = "GoogleDriveServer";

    /**
     * Takes the first run of 25 or more letters, digits, underscores or hyphens anywhere in the
     * URL. Dots and slashes break runs, so host and path segments are skipped unless a segment is
     * itself that long.
     */
    private static final Pattern ID_PATTERN = Pattern.compile("([\\w-]{25,})");
    private static final Pattern CONFIRM_LINK_PATTERN = Pattern.compile("href=\"(\\/uc\\?export=download[^\"]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern CONFIRM_TOKEN_PATTERN = Pattern.compile("confirm=([a-zA-Z0-9]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern JSON_DOWNLOAD_PATTERN = Pattern.compile("\"downloadUrl\":\"([^\"]+)", Pattern.CASE_INSENSITIVE);

    public GoogleDriveServer(String url, Map<String, String> headers, int timeoutMs) {
        super(url, headers, timeoutMs);
        this.headers.put("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/39.0.2171.95 Safari/537.36");
    }

    @Override
    public List<ExtractorLink> extract() throws Exception {
        List<ExtractorLink> videoLinks = new ArrayList<>();

        // Extract Document ID
        Matcher matcher = ID_PATTERN.matcher(this.url);
        String docId = null;
        if (matcher.find()) {
            docId = matcher.group(1);
        }

        if (docId == null || docId.isEmpty()) {
            throw new Exception("GoogleDrive: Could not extract File ID.");
        }
        Log.d(TAG, "File ID: " + docId);

        String initialUrl = "https://docs.google.com/uc?export=download&id=" + docId;
        String currentUrl = initialUrl;

        String response = HttpClient.get(currentUrl, headers, timeoutMs);
        // Only null stops extraction here. An empty body skips the confirmation checks, and the
        // initial URL is returned.
        if (response == null) {
            throw new Exception("GoogleDrive: Empty response.");
        }

        // Either marker sends the page through the three parsers below in order, and the first one
        // that matches sets currentUrl.
        if (response.contains("confirm=") || response.contains("uc-error-subcaption")) {
            Log.d(TAG, "Virus scan warning detected, parsing confirmation...");
            
            // 1. Try href link
            Matcher linkMatcher = CONFIRM_LINK_PATTERN.matcher(response);
            if (linkMatcher.find()) {
                // The href is HTML-escaped, so "&amp;" has to be turned back into "&" before the
                // link is used.
                String newLink = linkMatcher.group(1).replace("&amp;", "&");
                currentUrl = "https://docs.google.com" + newLink;
            } else {
                // 2. Try token parse
                Matcher tokenMatcher = CONFIRM_TOKEN_PATTERN.matcher(response);
                if (tokenMatcher.find()) {
                    String confirmToken = tokenMatcher.group(1);
                    currentUrl = "https://docs.google.com/uc?export=download&id=" + docId + "&confirm=" + confirmToken;
                } else {
                    // 3. Try JSON downloadUrl
                    Matcher jsonMatcher = JSON_DOWNLOAD_PATTERN.matcher(response);
                    if (jsonMatcher.find()) {
                        String jsonUrl = jsonMatcher.group(1);
                        currentUrl = jsonUrl.replace("\\u003d", "=").replace("\\u0026", "&");
                    } else {
                        // currentUrl still holds initialUrl at this point, so that URL is the one
                        // returned.
                        Log.w(TAG, "Could not parse confirm token, trying initial URL.");
                    }
                }
            }
        }

        // We'll return the currentUrl as the MP4 stream
        Map<String, String> combinedHeaders = headers;

        // The map passed here is the server's own headers field itself, not a copy.
        videoLinks.add(new ExtractorLink("GoogleDrive", "Original", currentUrl, "mp4", combinedHeaders));
        
        return videoLinks;
    }
}
