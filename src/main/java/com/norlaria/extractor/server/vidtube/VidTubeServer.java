package com.norlaria.extractor.server.vidtube;

import android.util.Log;

import com.norlaria.extractor.js.unpacker.JsUnpacker;
import com.norlaria.extractor.model.ExtractorLink;
import com.norlaria.extractor.server.Server;
import com.norlaria.extractor.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VidTubeServer extends Server {
    private static final String TAG = "VidTubeServer";

    // 1. Packed JS Block
    private static final Pattern PACKED_JS_PATTERN = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)\\{.*?\\.split\\('\\|'\\)\\)\\)", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    // 2. Sources Block
    private static final Pattern SOURCES_BLOCK_PATTERN = Pattern.compile("sources\\s*:\\s*\\[(.*?)\\]", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    // 3. Individual Object in Sources
    private static final Pattern OBJECT_PATTERN = Pattern.compile("\\{([^}]+)\\}", Pattern.CASE_INSENSITIVE);

    // 4. File and Label extraction
    private static final Pattern FILE_PATTERN = Pattern.compile("(?:file|src)\\s*:\\s*[\"'](https?://[^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    private static final Pattern LABEL_PATTERN = Pattern.compile("label\\s*:\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    
    // 5. Fallback: Aggressive search for direct mp4 links
    private static final Pattern FALLBACK_URL_PATTERN = Pattern.compile("[\"'](https?://[^\"']+\\.mp4[^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

    public VidTubeServer(String url, Map<String, String> headers, int timeout) {
        super(url, headers, timeout);
        String ua = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
        this.headers.put("User-Agent", ua);
    }

    @Override
    public List<ExtractorLink> extract() throws Exception {
        List<ExtractorLink> links = new ArrayList<>();

        try {
            Log.d(TAG, "1. Fetching page: " + url);
            Map<String, String> fetchHeaders = new HashMap<>(headers);
            fetchHeaders.remove("Referer"); // Fetch the page without a Referer
            String html = HttpClient.get(url, fetchHeaders, timeoutMs);

            if (html == null || html.isEmpty()) {
                throw new Exception("VidTube: Empty response from page.");
            }

            if (html.contains("Video embed restricted for this domain")) {
                Log.w(TAG, "Access Restricted. Retrying with Root Referer...");
                fetchHeaders.put("Referer", "https://vidtube.one/");
                html = HttpClient.get(url, fetchHeaders, timeoutMs);
            }

            String contentToSearch = html;
            Matcher packedMatcher = PACKED_JS_PATTERN.matcher(html);

            if (packedMatcher.find()) {
                Log.d(TAG, "2. Packed JS found. Unpacking...");
                String packedCode = packedMatcher.group(0);
                try {
                    String unpacked = JsUnpacker.INSTANCE.unpackAndCombine(packedCode);
                    if (unpacked != null && !unpacked.isEmpty()) {
                        contentToSearch = unpacked;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "3. JS Unpack failed", e);
                    // Fallback to searching in the raw HTML if unpack fails
                }
            } else {
                Log.d(TAG, "2. No Packed JS found. Searching raw content.");
            }

            Map<String, String> playerHeaders = new HashMap<>(this.headers);
            playerHeaders.put("Referer", this.url);

            // Try Structured Parsing first (SOURCES_BLOCK_PATTERN)
            Matcher blockMatcher = SOURCES_BLOCK_PATTERN.matcher(contentToSearch);
            boolean foundStructured = false;

            if (blockMatcher.find()) {
                String sourcesBlock = blockMatcher.group(1);
                Log.d(TAG, "Sources Block Found: " + sourcesBlock);
                Matcher objectMatcher = OBJECT_PATTERN.matcher(sourcesBlock);

                while (objectMatcher.find()) {
                    String objBody = objectMatcher.group(1);
                    Matcher fileMatcher = FILE_PATTERN.matcher(objBody);
                    if (fileMatcher.find()) {
                        String fileUrl = fileMatcher.group(1);
                        String label;
                        Matcher labelMatcher = LABEL_PATTERN.matcher(objBody);
                        if (labelMatcher.find()) {
                            label = labelMatcher.group(1);
                        } else {
                            label = guessQualityFromUrl(fileUrl);
                        }

                        if (fileUrl != null) {
                            links.add(new ExtractorLink("VidTube", label, fileUrl, label, playerHeaders));
                            foundStructured = true;
                        }
                    }
                }
            }

            // If structured parsing failed to find files, try Fallback Scan
            if (!foundStructured) {
                Log.w(TAG, "No sources array found. Using fallback regex.");
                Matcher fallbackMatcher = FALLBACK_URL_PATTERN.matcher(contentToSearch);
                while (fallbackMatcher.find()) {
                    String u = fallbackMatcher.group(1);
                    // Skip URLs that were already added
                    boolean exists = false;
                    for (ExtractorLink l : links) if (l.getUrl().equals(u)) exists = true;
                    if (!exists) {
                        String quality = guessQualityFromUrl(u);
                        links.add(new ExtractorLink("VidTube", quality, u, quality, playerHeaders));
                    }
                }
            }

            // If still no links, check for "Not Found" or "Deleted"
            if (links.isEmpty()) {
                if (html.contains("File was deleted") || html.contains("Not Found")) {
                    throw new Exception("VidTube: File deleted or not found.");
                }
                throw new Exception("VidTube: No video sources found.");
            }

            return links;

        } catch (IOException e) {
            Log.e(TAG, "IO Error: " + e.getMessage());
            throw new Exception("Network error: " + e.getMessage());
        }
    }

    private String guessQualityFromUrl(String url) {
        Log.d(TAG, "Guessing quality from URL: " + url);
        // URL markers: _x/ or /x.mp4 (1080p), _h/ (720p), _n/ (480p), _l/ (240p)
        if (url.contains("_x/") || url.contains("/x.mp4")) return "1080p";
        if (url.contains("_h/") || url.contains("/h.mp4")) return "720p";
        if (url.contains("_n/") || url.contains("/n.mp4")) return "480p";
        if (url.contains("_l/") || url.contains("/l.mp4")) return "240p";

        return "Auto";
    }
}
