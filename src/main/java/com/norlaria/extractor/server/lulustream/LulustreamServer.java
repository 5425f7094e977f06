/*
 * Resolves a Lulustream page into HLS playlist links. extract fetches the page and unpacks the
 * first packed eval(function(p,a,c,k,e,d)...) script if one is present. It takes the first .m3u8
 * URL it finds as the master playlist and reads that playlist's stream entries into one link per
 * resolution. The constructor's headers are copied once, and that copy is shared by the master
 * request and every returned link. If the playlist can't be read or has no matching entries, the
 * master URL itself is returned as a single Auto link.
 */
package com.norlaria.extractor.server.lulustream;

import android.util.Log;

import com.norlaria.extractor.js.unpacker.JsUnpacker;
import com.norlaria.extractor.model.ExtractorLink;
import com.norlaria.extractor.server.Server;
import com.norlaria.extractor.util.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LulustreamServer extends Server {
    private static final String TAG = "Lulustream";

    /**
     * The lazy .* with DOTALL spans line breaks and stops at the first .split('|'))) after the
     * eval, so group 0 is one whole packed block.
     */
    private static final Pattern PACKED_JS_PATTERN =
            Pattern.compile(
                    "eval\\(function\\(p,a,c,k,e,d\\)\\{.*?\\.split\\('\\|'\\)\\)\\)",
                    Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    private static final Pattern MASTER_URL_PATTERN =
            Pattern.compile(
                    "(https?://[^\\s\"']+\\.m3u8(?:\\?[^\\s\"']*)?)", Pattern.CASE_INSENSITIVE);

    /**
     * Without DOTALL the lazy parts stay on one line, so RESOLUTION must sit on the tag line and
     * group 2 is the line after it. Entries that lack RESOLUTION are skipped.
     */
    private static final Pattern EXT_X_STREAM_INF =
            Pattern.compile(
                    "#EXT-X-STREAM-INF:(?:.*?)RESOLUTION=(\\d+x\\d+)(?:.*?)?\\n(.*?\\.m3u8[^\\n]*)",
                    Pattern.CASE_INSENSITIVE);

    public LulustreamServer(String url, Map<String, String> headers, int timeoutMs) {
        super(url, headers, timeoutMs);
        this.headers.put("Referer", url);
        this.headers.put("Origin", getOrigin(url));
        this.headers.put(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
    }

    @Override
    public List<ExtractorLink> extract() throws Exception {
        List<ExtractorLink> videoLinks = new ArrayList<>();

        // 1. Fetch video page
        Log.d(TAG, "Fetching page: " + url);
        String html = HttpClient.get(url, headers, timeoutMs);
        if (html == null || html.isEmpty()) {
            throw new Exception("Lulustream: Empty response from page.");
        }

        // 2. Unpack JS
        String unpackedJs = html;
        Matcher packedMatcher = PACKED_JS_PATTERN.matcher(html);
        // If nothing is packed, or unpacking fails or yields null or empty text, the raw HTML is
        // searched instead.
        if (packedMatcher.find()) {
            String packed = packedMatcher.group(0);
            try {
                String unpacked = JsUnpacker.INSTANCE.unpackAndCombine(packed);
                if (unpacked != null && !unpacked.isEmpty()) {
                    unpackedJs = unpacked;
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to unpack JS", e);
            }
        }

        // 3. Extract Master URL
        String masterUrl = null;
        Matcher masterMatcher = MASTER_URL_PATTERN.matcher(unpackedJs);
        if (masterMatcher.find()) {
            masterUrl = masterMatcher.group(1);
        }

        if (masterUrl == null) {
            throw new Exception("Lulustream: Could not find master playlist URL.");
        }
        Log.d(TAG, "Found Master URL: " + masterUrl);

        // 4. Parse Master Playlist
        Map<String, String> playlistHeaders = new HashMap<>(this.headers);

        boolean hasVariants = false;
        // A null reply is not treated as an error: it leaves hasVariants false and triggers the
        // fallback below.
        String masterContent = HttpClient.get(masterUrl, playlistHeaders, timeoutMs);

        if (masterContent != null && masterContent.contains("#EXT-X-STREAM-INF")) {
            Matcher matcher = EXT_X_STREAM_INF.matcher(masterContent);
            while (matcher.find()) {
                hasVariants = true;
                String resolution = matcher.group(1);
                String path = matcher.group(2).trim();
                String variantUrl = resolveUrl(masterUrl, path);
                String quality = getQualityFromResolution(resolution);

                videoLinks.add(
                        new ExtractorLink(
                                "Lulustream", quality, variantUrl, quality, playlistHeaders));
            }
        }

        if (!hasVariants) {
            // Fallback: use master URL as is
            videoLinks.add(new ExtractorLink("Lulustream", "Auto", masterUrl, "Auto", playlistHeaders));
        }

        return videoLinks;
    }

    private String getOrigin(String urlString) {
        try {
            java.net.URL url = new java.net.URL(urlString);
            return url.getProtocol() + "://" + url.getHost();
        } catch (Exception e) {
            return urlString;
        }
    }

    /**
     * Keeps the part after the first x as the height, so 1920x1080 becomes 1080p.
     */
    private String getQualityFromResolution(String resolution) {
        if (resolution == null) return "Unknown";
        if (resolution.contains("x")) {
            String[] parts = resolution.split("x");
            return parts[1] + "p";
        }
        return resolution;
    }

    private String resolveUrl(String baseUrl, String relative) {
        if (relative.startsWith("http")) {
            return relative;
        }
        try {
            if (relative.startsWith("/")) {
                java.net.URL url = new java.net.URL(baseUrl);
                return url.getProtocol() + "://" + url.getHost() + relative;
            } else {
                String base = baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1);
                return base + relative;
            }
        } catch (Exception e) {
            return relative;
        }
    }
}
