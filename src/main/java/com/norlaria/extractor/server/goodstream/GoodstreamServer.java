package com.norlaria.extractor.server.goodstream;

import com.norlaria.extractor.model.ExtractorLink;
import com.norlaria.extractor.server.Server;
import com.norlaria.extractor.util.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves a Goodstream embed page to one link per variant playlist listed in its master playlist.
 */
public class GoodstreamServer extends Server {
    private static final String TAG = "GoodstreamServer";
    // Master playlist URL assigned to "file:" in the player script
    private static final java.util.regex.Pattern MASTER_M3U8_PATTERN =
            java.util.regex.Pattern.compile(
                    "file:\"(https?://[^\"]+/master\\.m3u8[^\"]*)\"",
                    java.util.regex.Pattern.CASE_INSENSITIVE);

    // A stream-info line followed by an absolute variant playlist URL
    private static final java.util.regex.Pattern VARIANT_M3U8_PATTERN =
            java.util.regex.Pattern.compile(
                    "(#EXT-X-STREAM-INF:[^\\n]*)\\n(https?://[^\\s\"]+\\.m3u8[^\\s]*)",
                    java.util.regex.Pattern.CASE_INSENSITIVE);

    private static final java.util.regex.Pattern RESOLUTION_PATTERN =
            java.util.regex.Pattern.compile(
                    "RESOLUTION=(\\d+)x(\\d+)", java.util.regex.Pattern.CASE_INSENSITIVE);
    private static final java.util.regex.Pattern NAME_PATTERN =
            java.util.regex.Pattern.compile(
                    "NAME=\"([^\"]+)\"", java.util.regex.Pattern.CASE_INSENSITIVE);

    /**
     * Overwrites any caller-supplied Referer, Origin and User-Agent, and drops Cookie so it is
     * never forwarded.
     */
    public GoodstreamServer(String url, Map<String, String> headers, int timeoutMs) {
        super(url, headers, timeoutMs);
        // Referer is the embed URL, Origin is its root
        String origin = getOrigin(url);
        this.headers.put("Referer", url);
        this.headers.put("Origin", origin);
        this.headers.put(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/142.0.0.0 Safari/537.36");
        this.headers.remove("Cookie");
    }

    private static String getOrigin(String urlString) {
        try {
            java.net.URL url = new java.net.URL(urlString);
            String protocol = url.getProtocol();
            String authority = url.getHost();
            int port = url.getPort();
            if (port != -1 && port != url.getDefaultPort()) {
                authority += ":" + port;
            }
            return protocol + "://" + authority;
        } catch (java.net.MalformedURLException e) {
            return urlString;
        }
    }

    @Override
    public List<ExtractorLink> extract() throws Exception {
        List<ExtractorLink> videoLinks = new ArrayList<>();

        // Step 1: Fetch the embed page HTML
        String embedHtml = HttpClient.get(url, headers, timeoutMs);
        if (embedHtml == null || embedHtml.isEmpty()) {
            throw new Exception("Empty response from Goodstream embed page.");
        }

        // Step 2: Extract the master.m3u8 URL (the "file" variable in the player JS)
        java.util.regex.Matcher match = MASTER_M3U8_PATTERN.matcher(embedHtml);
        if (!match.find()) {
            throw new Exception("Master M3U8 URL not found in embed page.");
        }
        String masterUrl = match.group(1);

        // The master M3U8 request uses the embed URL as Referer and the master URL's root as Origin
        Map<String, String> masterHeaders = new HashMap<>();
        masterHeaders.put("Referer", url); // Use embed URL as Referer for master M3U8
        masterHeaders.put("Origin", getOrigin(masterUrl));
        masterHeaders.put("User-Agent", headers.get("User-Agent"));

        // Step 3: Fetch the master M3U8 content and find variant m3u8 links
        String masterContent = HttpClient.get(masterUrl, masterHeaders, timeoutMs);
        if (masterContent == null || masterContent.isEmpty()) {
            throw new Exception("Empty response from master M3U8 URL.");
        }

        // Step 4: Find all variant M3U8 urls and their qualities
        java.util.regex.Matcher variantMatch = VARIANT_M3U8_PATTERN.matcher(masterContent);
        // Only variants whose URL is absolute and ends in .m3u8 on the line right after the
        // stream-info tag match; relative paths are skipped.
        while (variantMatch.find()) {
            String metaLine = variantMatch.group(1).trim();
            String variantUrl = variantMatch.group(2).trim();

            String quality = "Auto/Best"; // Default

            // Try to extract quality from RESOLUTION
            java.util.regex.Matcher res = RESOLUTION_PATTERN.matcher(metaLine);
            if (res.find()) {
                // Uses the height, e.g. "RESOLUTION=1920x1080" gives "1080p".
                quality = res.group(2) + "p"; // Height, e.g., 1080p
            } else {
                // Try to extract quality from NAME
                java.util.regex.Matcher name = NAME_PATTERN.matcher(metaLine);
                if (name.find()) {
                    quality = name.group(1); // e.g., "HLS"
                }
            }

            // Derive quality from the variant path suffix when it is still unknown
            if (quality.equals("Auto/Best") || quality.equals("HLS")) {
                if (variantUrl.contains("_l/")) quality = "360p";
                else if (variantUrl.contains("_n/")) quality = "480p";
                else if (variantUrl.contains("_h/")) quality = "720p";
                else if (variantUrl.contains("_x/")) quality = "1080p";
            }

            // Each link gets its own copy, so editing one link's headers leaves the others
            // unchanged.
            Map<String, String> linkHeaders = new HashMap<>(masterHeaders);

            videoLinks.add(
                    new ExtractorLink("Goodstream", "Goodstream", variantUrl, quality, linkHeaders));
        }

        // A master playlist with no matching variants counts as a failure, not an empty result.
        if (videoLinks.isEmpty()) {
            throw new Exception(
                    "Could not extract variant links from master M3U8. Content suggests no variants found.");
        }

        return videoLinks;
    }
}
