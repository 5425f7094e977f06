/*
 * Turns an Earnvids embed page into playable links. The page is fetched and, if it holds a packed
 * eval script, that script is unpacked with JsUnpacker. The unpacked text, or the raw page if
 * unpacking fails or finds no packed script, is searched for a media URL, with a URL containing
 * /hls2/ as the fallback. A plain MP4 URL is returned as a single direct link. Otherwise the
 * playlist is fetched with fixed video headers, and each variant with a RESOLUTION becomes one
 * link labelled by its height; when there are no variants the master URL itself is returned as
 * Auto.
 */
package com.norlaria.extractor.server.Earnvids;

import android.util.Log;

import com.norlaria.extractor.js.unpacker.JsUnpacker;
import com.norlaria.extractor.model.ExtractorLink;
import com.norlaria.extractor.server.Server;
import com.norlaria.extractor.util.HttpClient;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Server for Earnvids embeds.
 * Logic: Fetches page -> Unpacks JS -> Extracts M3U8 -> Parses Variants.
 */
public class EarnvidsServer extends Server {

    private static final String TAG = "EarnvidsServer";
    
    // Pattern for the main packed script
    private static final Pattern PACKED_JS_PATTERN = Pattern.compile(
            "eval\\(function\\(p,a,c,k,e,d\\)\\{.*?\\.split\\('\\|'\\)\\)\\)", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            
    // Pattern to find the file/source/src media URL
    private static final Pattern MEDIA_URL_PATTERN = Pattern.compile(
            "(?:file|source|src)\\s*:\\s*[\"'](https?://[^\"']*?\\.(?:m3u8|mp4|txt)[^\"']*?)[\"']", 
            Pattern.CASE_INSENSITIVE);

    // Pattern for parsing variants (Group 1: Resolution, Group 2: URL)
    // Matches: #EXT-X-STREAM-INF:BANDWIDTH=...,RESOLUTION=1920x1080,...
    // URL on next line
    private static final Pattern M3U8_VARIANT_PATTERN = Pattern.compile(
            "#EXT-X-STREAM-INF:.*?RESOLUTION=(\\d+x\\d+).*?\\n(.*?)$", Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);

    /**
     * These puts replace any Referer, Origin or User-Agent already in the inherited headers, so
     * they win over engine defaults.
     */
    public EarnvidsServer(String url, Map<String, String> headers, int timeoutMs) {
        super(url, headers, timeoutMs);
        // Base referer is the embed URL itself
        this.headers.put("Referer", url);
        // The origin is the embed URL's scheme and host with no port.
        this.headers.put("Origin", getOrigin(url));
        this.headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
    }

    @Override
    public List<ExtractorLink> extract() throws Exception {
        List<ExtractorLink> links = new ArrayList<>();

        // 1. Fetch the Embed Page
        Log.d(TAG, "Fetching page: " + url);
        String html = HttpClient.get(url, headers, timeoutMs);

        if (html == null || html.isEmpty()) {
            throw new Exception("Earnvids: Empty response from page.");
        }

        String scriptToSearch = html;
        
        // 2. Unpack JS if packed
        Matcher packedMatcher = PACKED_JS_PATTERN.matcher(html);
        // Only the first packed script on the page is unpacked; any text outside it is not
        // searched once unpacking succeeds.
        if (packedMatcher.find()) {
            String packedScript = packedMatcher.group(0);
            try {
                // A failed or empty unpack is logged and ignored, so the raw HTML is searched
                // instead.
                String unpacked = JsUnpacker.INSTANCE.unpackAndCombine(packedScript);
                if (unpacked != null && !unpacked.isEmpty()) {
                    scriptToSearch = unpacked;

                }
            } catch (Exception e) {
                Log.e(TAG, "Unpacker failed", e);
            }
        }

        // 3. Extract Master URL
        String masterUrl = null;
        Matcher mediaMatcher = MEDIA_URL_PATTERN.matcher(scriptToSearch);
        if (mediaMatcher.find()) {
            masterUrl = mediaMatcher.group(1);
        }

        // Fallback: look for an hls2 URL if the media pattern didn't match
        if (masterUrl == null) {
             // Checked only when the file/source/src pattern finds nothing; it takes the first
             // quoted http(s) URL with a /hls2/ path segment.
             Pattern fallbackPattern = Pattern.compile("[\"'](https?://[^\"']+/hls2/[^\"']+)[\"']");
             Matcher fallbackMatcher = fallbackPattern.matcher(scriptToSearch);
             if (fallbackMatcher.find()) {
                 masterUrl = fallbackMatcher.group(1);
             }
        }

        if (masterUrl == null) {
            throw new Exception("Earnvids: Could not find master URL.");
        }
        
        Log.d(TAG, "Found Master URL: " + masterUrl);

        // Handle Direct MP4
        if (masterUrl.contains(".mp4") && !masterUrl.contains(".m3u8")) {
            // A URL with .mp4 but no .m3u8 is returned at once without fetching it; a .txt URL
            // from the media pattern goes on down the HLS path.
            links.add(new ExtractorLink("Earnvids", "Direct", masterUrl, "Normal", headers));
            return links;
        }

        // 4. Parse Master M3U8 for Variants
        Map<String, String> videoHeaders = new HashMap<>(headers);
        // The copied map keeps the User-Agent but replaces Origin and Referer with a fixed host,
        // and every HLS link below carries this map.
        videoHeaders.put("Origin", "https://movearnpre.com");
        videoHeaders.put("Referer", "https://movearnpre.com/");

        String m3u8Content = HttpClient.get(masterUrl, videoHeaders, timeoutMs);
        
        // A null response or one without variant tags still yields a single Auto link, so after
        // the page step this branch never throws.
        if (m3u8Content != null && m3u8Content.contains("#EXT-X-STREAM-INF")) {
            Matcher variantMatcher = M3U8_VARIANT_PATTERN.matcher(m3u8Content);
            boolean foundVariants = false;
            
            while (variantMatcher.find()) {
                foundVariants = true;
                String resolution = variantMatcher.group(1);
                // Group 2 is the whole next line, so trim removes the trailing space or carriage
                // return before resolving.
                String variantUrlRaw = variantMatcher.group(2).trim();
                
                // Handle relative URLs
                String finalUrl = resolveUrl(masterUrl, variantUrlRaw);
                
                // The regex only matches when RESOLUTION is present, so resolution is never null
                // here and this default is not used.
                String quality = "Unknown";
                if (resolution != null) {
                    quality = getQualityFromResolution(resolution);
                }

                links.add(new ExtractorLink("Earnvids", quality, finalUrl, "HLS", videoHeaders));
            }
            
            // If no variants found but it is an m3u8, treat it as Auto or Single
            if (!foundVariants) {
                 // Reached when the stream tag is present but no tag line has a RESOLUTION
                 // attribute.
                 links.add(new ExtractorLink("Earnvids", "Auto", masterUrl, "HLS", videoHeaders));
            }
        } else {
             links.add(new ExtractorLink("Earnvids", "Auto", masterUrl, "HLS", videoHeaders));
        }

        return links;
    }

    private String getQualityFromResolution(String res) {
        if (res == null) return "Unknown";
        // 1920x1080 -> 1080p
        if (res.contains("x")) {
            // For example 1920x1080 splits into 1920 and 1080, giving 1080p; a value without an x
            // is returned unchanged.
            String[] parts = res.split("x");
            if (parts.length > 1) {
                return parts[1] + "p";
            }
        }
        return res;
    }

    private String resolveUrl(String baseUrl, String relative) {
        // Any value starting with http, including https, is treated as already absolute.
        if (relative.startsWith("http")) return relative;
        try {
            URL base = new URL(baseUrl);
            if (relative.startsWith("/")) {
                // A root-relative path keeps the base scheme and host but drops any port in the
                // base URL.
                return base.getProtocol() + "://" + base.getHost() + relative;
            }
            // Other relative paths replace everything after the base's last slash; for example
            // base .../hls/master.m3u8 with index.m3u8 gives .../hls/index.m3u8.
            String path = baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1);
            return path + relative;
        } catch (Exception e) {
            return relative;
        }
    }
    
    private String getOrigin(String urlStr) {
        try {
            URL url = new URL(urlStr);
            return url.getProtocol() + "://" + url.getHost();
        } catch (Exception e) {
            // An embed URL that cannot be parsed falls back to the same fixed host used for the
            // video headers.
            return "https://movearnpre.com";
        }
    }
}
