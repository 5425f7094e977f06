package com.norlaria.extractor.server.darkibox;

import com.norlaria.extractor.model.ExtractorLink;
import com.norlaria.extractor.server.Server;
import com.norlaria.extractor.util.HttpClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Server implementation for Darkibox video hoster.
 * Parses the master M3U8 into its variant playlists.
 */
public class darkiboxServer extends Server {

    private static final String TAG = "DarkiboxServer";
    
    // Pattern to find the master M3U8 URL: src: "https://.../master.m3u8..."
    private static final Pattern MASTER_M3U8_PATTERN = Pattern.compile(
            "src:\\s*\"(https?://[^\"]+/master\\.m3u8[^\"]*)\"", Pattern.CASE_INSENSITIVE);

    // Regex to split the M3U8 into segments where lines are paired (INFO + URL)
    private static final Pattern VARIANT_M3U8_PATTERN = Pattern.compile(
            "(#EXT-X-STREAM-INF:[^\\n]*)\\n([^\\s]+m3u8[^\\s]*)", Pattern.CASE_INSENSITIVE);

    // Regex to extract resolution (e.g., RESOLUTION=1920x1080)
    private static final Pattern RESOLUTION_PATTERN = Pattern.compile(
            "RESOLUTION=(\\d+)x(\\d+)", Pattern.CASE_INSENSITIVE);
    
    // Regex to extract the NAME attribute
    private static final Pattern NAME_PATTERN = Pattern.compile(
            "NAME=\"([^\"]+)\"", Pattern.CASE_INSENSITIVE);


    /**
     * Replaces Referer, Origin and User-Agent from the defaults and drops any default Cookie for
     * this server.
     */
    public darkiboxServer(String url, Map<String, String> headers, int timeoutMs) {
        super(url, headers, timeoutMs);
        
        String origin = getOrigin(url);
        
        // Set Core Headers required for fetching the M3U8 URLs
        this.headers.put("Referer", url); // Referer is the Darkibox embed URL
        this.headers.put("Origin", origin);
        this.headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/142.0.0.0 Safari/537.36");
        // Remove cookies if present in base headers
        this.headers.remove("Cookie");
    }

    private static String getOrigin(String urlStr) {
        try {
            URL url = new URL(urlStr);
            int port = url.getPort();
            String portStr = (port == -1 || port == url.getDefaultPort()) ? "" : ":" + port;
            return url.getProtocol() + "://" + url.getHost() + portStr;
        } catch (MalformedURLException e) {
            // A malformed URL is returned whole instead of reduced to an origin.
            return urlStr;
        }
    }

    @Override
    public List<ExtractorLink> extract() throws Exception {
        List<ExtractorLink> links = new ArrayList<>();
        
        // 1. Fetch the embed page
        String html = HttpClient.get(this.url, this.headers, this.timeoutMs);
        
        if (html == null || html.isEmpty()) {
            throw new Exception("Empty response from Darkibox embed page.");
        }
        
        // 2. Extract the master M3U8 URL
        Matcher matcher = MASTER_M3U8_PATTERN.matcher(html);
        if (!matcher.find()) {
            throw new Exception("Master M3U8 URL not found in embed page.");
        }
        String masterUrl = matcher.group(1);

        // 3. Fetch the master M3U8 content
        String origin = getOrigin(masterUrl);

        // Use a modified header map for the M3U8 fetch:
        Map<String, String> m3u8Headers = new HashMap<>();
        m3u8Headers.put("Referer", this.url); // Embed page as referer
        m3u8Headers.put("Origin", origin);     // Origin of the master M3U8 host
        m3u8Headers.put("User-Agent", this.headers.get("User-Agent")); // Reuse the UA
        
        String m3u8Content = HttpClient.get(masterUrl, m3u8Headers, this.timeoutMs);

        if (m3u8Content == null || m3u8Content.isEmpty()) {
            throw new Exception("Empty response from master M3U8 URL.");
        }
        
        // 4. Parse the M3U8 content for all variants using regex
        Matcher variantMatcher = VARIANT_M3U8_PATTERN.matcher(m3u8Content);
        
        // Only a tag line followed directly by a line containing m3u8 counts. Variant URLs are
        // resolved against the master playlist URL.
        while (variantMatcher.find()) {
            String streamInfo = variantMatcher.group(1).trim();
            String m3u8Url = variantMatcher.group(2).trim();
            
            // Extract Resolution to determine quality label
            Matcher resMatcher = RESOLUTION_PATTERN.matcher(streamInfo);
            String qualityLabel = "Auto/Best";
            
            // RESOLUTION height takes priority over NAME. "1280x720" gives "720p".
            if (resMatcher.find()) {
                // Height is group 2, which determines the standard label (e.g., 1080)
                qualityLabel = resMatcher.group(2) + "p";
            } else {
                // Fallback to extracting NAME attribute (less reliable for exact quality)
                Matcher nameMatcher = NAME_PATTERN.matcher(streamInfo);
                if (nameMatcher.find()) {
                    qualityLabel = nameMatcher.group(1);
                }
            }

            // If the quality is still generic, try to infer from the URL path hint (e.g., _x/, _l/)
            if (qualityLabel.equals("Auto/Best") || qualityLabel.equals("HLS")) {
                if (m3u8Url.contains("_l/")) qualityLabel = "360p"; 
                else if (m3u8Url.contains("_n/")) qualityLabel = "480p"; 
                else if (m3u8Url.contains("_h/")) qualityLabel = "720p"; 
                else if (m3u8Url.contains("_x/")) qualityLabel = "1080p"; 
                else if (m3u8Url.contains("_o/")) qualityLabel = "Best"; 
            }


            // Create the ExtractorLink with a copy of the M3U8 fetch headers.
            Map<String, String> linkHeaders = new HashMap<>(m3u8Headers);
            
            // Argument order differs from EarnvidsServer: here the quality label goes in the
            // fourth slot and "Darkibox" in the second.
            links.add(new ExtractorLink(
                    "Darkibox",
                    "Darkibox",
                    new URL(new URL(masterUrl), m3u8Url).toString(), // The variant URL (e.g., .../index-v1-a1.m3u8?...)
                    qualityLabel,
                    linkHeaders
            ));
        }
        
        // Unlike Earnvids, a master playlist with no usable variant pairs is an error and not an
        // Auto link.
        if (links.isEmpty()) {
            throw new Exception("Could not extract variant links from master M3U8. No variant playlists found.");
        }

        return links;
    }
}
