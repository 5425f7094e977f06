// Stands in for the video hosts the extractors read (vidtube.one, lulustream.com, earnvids.com with its
// playlist host movearnpre.com, darkibox.com, goodstream.one, vidguard.to, mixdrop.co and Google Drive's
// docs.google.com). For every server URL of the seed it serves what that host gives its extractor: the
// embed page (packed with the "eval(function(p,a,c,k,e,d)" packer where the host packs its player
// script), the HLS master playlist with one variant per height up to the video's quality, the direct
// mp4 file and Drive's download-confirm page. An id the seed does not have is a deleted file.
package outside;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class VideoHosts {

    /** What a host knows of one of its files. */
    private static final class Video {
        final String title;
        final List<Integer> heights = new ArrayList<>();

        Video(String title, String quality) {
            this.title = title;
            String digits = quality.replaceAll("\\D", "");
            int best = digits.isEmpty() ? 720 : Integer.parseInt(digits);
            for (int h : new int[]{1080, 720, 480, 360}) if (h <= best) heights.add(h);
        }
    }

    /** The file id in the seed's server URLs: embed-ID.html, /e/ID, /embed/ID, /files/ID.mp4, /file/d/ID/view. */
    private static final Pattern SEED_ID = Pattern.compile("(?:/embed-|/e/|/embed/|/files/|/file/d/)(\\w+)");
    private static final Pattern WORD = Pattern.compile("\\b\\w+\\b");

    /** Host name -> file id -> file. */
    private final Map<String, Map<String, Video>> files = new HashMap<>();

    private VideoHosts(JsonObject seed) {
        Map<Integer, JsonObject> videoById = new HashMap<>();
        Map<Integer, Integer> videoOfSeason = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            videoById.put(v.get("id").getAsInt(), v);
            add(v, Backend.str(v, "title"), Backend.str(v, "video_quality"));
        }
        for (JsonElement e : seed.getAsJsonArray("seasons")) {
            JsonObject s = e.getAsJsonObject();
            videoOfSeason.put(s.get("id").getAsInt(), s.get("video_id").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("episodes")) {
            JsonObject ep = e.getAsJsonObject();
            JsonObject v = videoById.get(videoOfSeason.get(ep.get("season_id").getAsInt()));
            add(ep, Backend.str(v, "title") + " - " + Backend.str(ep, "title"), Backend.str(v, "video_quality"));
        }
    }

    private void add(JsonObject owner, String title, String quality) {
        if (!owner.has("servers")) return;
        for (JsonElement e : owner.getAsJsonArray("servers")) {
            URI uri = URI.create(Backend.str(e.getAsJsonObject(), "url"));
            Matcher m = SEED_ID.matcher(uri.getPath());
            if (uri.getHost() != null && m.find()) {
                files.computeIfAbsent(uri.getHost(), h -> new HashMap<>()).put(m.group(1), new Video(title, quality));
            }
        }
    }

    static void register(OutsideServers servers) {
        VideoHosts h = new VideoHosts(servers.seed());
        servers.addHost("vidtube.one", h::vidtube);
        servers.addHost("lulustream.com", h::lulustream);
        servers.addHost("earnvids.com", h::earnvids);
        servers.addHost("movearnpre.com", h::movearnpre);
        servers.addHost("darkibox.com", h::darkibox);
        servers.addHost("goodstream.one", h::goodstream);
        servers.addHost("vidguard.to", h::vidguard);
        servers.addHost("mixdrop.co", h::mixdrop);
        servers.addHost("docs.google.com", h::drive);
    }

    // ------------------------------------------------------------------ hosts

    /** Embed page with a packed jwplayer setup listing one mp4 per height; /files/ID.mp4 and ID_HEIGHTp.mp4. */
    private void vidtube(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Matcher page = Pattern.compile("/embed-(\\w+)\\.html").matcher(path);
            Matcher file = Pattern.compile("/files/([a-zA-Z0-9]+)(?:_(\\d+)p)?\\.mp4").matcher(path);
            if (page.matches()) {
                Video v = file("vidtube.one", page.group(1));
                if (v == null) {
                    html(ex, 200, "<html><head><title>File Not Found</title></head><body><h2>File was deleted</h2></body></html>");
                    return;
                }
                StringBuilder sources = new StringBuilder();
                for (int h : v.heights) {
                    if (sources.length() > 0) sources.append(',');
                    sources.append("{file:\"https://vidtube.one/files/").append(page.group(1)).append('_').append(h)
                            .append("p.mp4\",label:\"").append(h).append("p\"}");
                }
                html(ex, 200, page(v, pack("jwplayer(\"vplayer\").setup({sources:[" + sources + "],width:\"100%\",height:\"100%\"});")));
            } else if (file.matches() && file("vidtube.one", file.group(1)) != null) {
                mp4(ex, file("vidtube.one", file.group(1)), file.group(2));
            } else {
                notFound(ex);
            }
        }
    }

    /** Embed page with a packed script naming the master; the master lists variants by relative path. */
    private void lulustream(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Matcher page = Pattern.compile("/e/(\\w+)").matcher(path);
            Matcher master = Pattern.compile("/hls/(\\w+)/master\\.m3u8").matcher(path);
            if (page.matches() && file("lulustream.com", page.group(1)) != null) {
                String id = page.group(1);
                html(ex, 200, page(file("lulustream.com", id),
                        pack("var player=jwplayer(\"vplayer\");player.setup({sources:[{file:\"https://lulustream.com/hls/" + id
                                + "/master.m3u8\"}],autostart:false});")));
            } else if (master.matches() && file("lulustream.com", master.group(1)) != null) {
                m3u8(ex, master(file("lulustream.com", master.group(1)), h -> "index-" + h + ".m3u8"));
            } else {
                notFound(ex);
            }
        }
    }

    /** Embed page with a packed script naming the master on movearnpre.com. */
    private void earnvids(HttpExchange ex) throws IOException {
        try (ex) {
            Matcher page = Pattern.compile("/embed/(\\w+)").matcher(ex.getRequestURI().getPath());
            if (page.matches() && file("earnvids.com", page.group(1)) != null) {
                String id = page.group(1);
                html(ex, 200, page(file("earnvids.com", id),
                        pack("jwplayer(\"vplayer\").setup({sources:[{file:\"https://movearnpre.com/hls2/" + id
                                + "/master.m3u8\"}],image:\"\",preload:\"none\"});")));
            } else {
                notFound(ex);
            }
        }
    }

    /** Earnvids' playlists: the master lists variants by path from the host's root. */
    private void movearnpre(HttpExchange ex) throws IOException {
        try (ex) {
            Matcher master = Pattern.compile("/hls2/(\\w+)/master\\.m3u8").matcher(ex.getRequestURI().getPath());
            if (master.matches() && file("earnvids.com", master.group(1)) != null) {
                String id = master.group(1);
                m3u8(ex, master(file("earnvids.com", id), h -> "/hls2/" + id + "/index-" + h + ".m3u8"));
            } else {
                notFound(ex);
            }
        }
    }

    /** Plain embed page with src: "…/master.m3u8"; the master lists variants by relative URL. */
    private void darkibox(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Matcher page = Pattern.compile("/embed-(\\w+)\\.html").matcher(path);
            Matcher master = Pattern.compile("/hls/(\\w+)/master\\.m3u8").matcher(path);
            if (page.matches() && file("darkibox.com", page.group(1)) != null) {
                html(ex, 200, page(file("darkibox.com", page.group(1)),
                        "<script>var player = videojs('player');\nplayer.src({ src: \"https://darkibox.com/hls/" + page.group(1)
                                + "/master.m3u8\", type: \"application/x-mpegURL\" });</script>"));
            } else if (master.matches() && file("darkibox.com", master.group(1)) != null) {
                String id = master.group(1);
                m3u8(ex, master(file("darkibox.com", id), h -> "../" + id + "_" + h + "/index-v1-a1.m3u8"));
            } else {
                notFound(ex);
            }
        }
    }

    /** Plain embed page with file:"…/master.m3u8"; the master lists variants by absolute URL. */
    private void goodstream(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Matcher page = Pattern.compile("/video/embed/(\\w+)").matcher(path);
            Matcher master = Pattern.compile("/hls/(\\w+)/master\\.m3u8").matcher(path);
            if (page.matches() && file("goodstream.one", page.group(1)) != null) {
                html(ex, 200, page(file("goodstream.one", page.group(1)),
                        "<script>jwplayer(\"vplayer\").setup({sources:[{file:\"https://goodstream.one/hls/" + page.group(1)
                                + "/master.m3u8\"}]});</script>"));
            } else if (master.matches() && file("goodstream.one", master.group(1)) != null) {
                String id = master.group(1);
                m3u8(ex, master(file("goodstream.one", id), h -> "https://goodstream.one/hls/" + id + "/index-" + h + ".m3u8"));
            } else {
                notFound(ex);
            }
        }
    }

    /**
     * Embed page with a packed script whose stream URL carries an encoded sig; the master answers only
     * when the decoded sig is the file's token, and lists variants by relative path.
     */
    private void vidguard(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Matcher page = Pattern.compile("/e/(\\w+)").matcher(path);
            Matcher master = Pattern.compile("/hls/(\\w+)/master\\.m3u8").matcher(path);
            if (page.matches() && file("vidguard.to", page.group(1)) != null) {
                String id = page.group(1);
                html(ex, 200, page(file("vidguard.to", id), pack("window.svg={stream:\"https://vidguard.to/hls/" + id
                        + "/master.m3u8?sig=" + encodeSig(token("vidguard", id)) + "&expires=0\",hash:\"" + id + "\"};")));
            } else if (master.matches() && file("vidguard.to", master.group(1)) != null) {
                String id = master.group(1);
                if (!token("vidguard", id).equals(query(ex, "sig"))) {
                    Backend.send(ex, 403, "text/plain", "Forbidden".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                m3u8(ex, master(file("vidguard.to", id), h -> "index-" + h + ".m3u8"));
            } else {
                notFound(ex);
            }
        }
    }

    /** Embed page whose packed player script (on one line) sets MDCore.wurl; /v/ID.mp4 is the file. */
    private void mixdrop(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Matcher page = Pattern.compile("/e/(\\w+)").matcher(path);
            Matcher file = Pattern.compile("/v/(\\w+)\\.mp4").matcher(path);
            if (page.matches() && file("mixdrop.co", page.group(1)) != null) {
                String id = page.group(1);
                html(ex, 200, page(file("mixdrop.co", id), pack("MDCore.ref=\"" + id + "\";MDCore.wurl=\"//mixdrop.co/v/" + id
                        + ".mp4?s=" + token("mixdrop", id) + "\";MDCore.chromeInject=true;")));
            } else if (file.matches() && file("mixdrop.co", file.group(1)) != null) {
                mp4(ex, file("mixdrop.co", file.group(1)), null);
            } else {
                notFound(ex);
            }
        }
    }

    /**
     * Drive's /uc?export=download&id=ID: the virus-scan warning page with the confirm link, and the
     * file itself once confirm carries the file's token. Files of drive.google.com links.
     */
    private void drive(HttpExchange ex) throws IOException {
        try (ex) {
            String id = query(ex, "id");
            Video v = id == null ? null : file("drive.google.com", id);
            if (!ex.getRequestURI().getPath().equals("/uc") || v == null) {
                notFound(ex);
            } else if (token("drive", id).equals(query(ex, "confirm"))) {
                mp4(ex, v, null);
            } else {
                html(ex, 200, "<html><head><title>Google Drive - Virus scan warning</title></head><body>"
                        + "<p class=\"uc-warning-subcaption\">Google Drive can't scan this file for viruses.</p>"
                        + "<p>" + v.title + ".mp4 is too large for Google to scan for viruses.</p>"
                        + "<a id=\"uc-download-link\" href=\"/uc?export=download&amp;confirm=" + token("drive", id)
                        + "&amp;id=" + id + "\">Download anyway</a></body></html>");
            }
        }
    }

    // ------------------------------------------------------------------ pieces

    private Video file(String host, String id) {
        Map<String, Video> ids = files.get(host);
        return ids == null ? null : ids.get(id);
    }

    private static String page(Video v, String script) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + v.title + "</title></head><body>"
                + "<div id=\"vplayer\"></div>\n" + (script.startsWith("<script") ? script : "<script type='text/javascript'>" + script + "</script>")
                + "\n</body></html>";
    }

    private interface VariantUri {
        String of(int height);
    }

    private static String master(Video v, VariantUri uri) {
        StringBuilder m = new StringBuilder("#EXTM3U\n");
        for (int h : v.heights) {
            m.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(h * 2500).append(",RESOLUTION=").append(h * 16 / 9).append('x').append(h)
                    .append(",CODECS=\"avc1.640028,mp4a.40.2\"\n").append(uri.of(h)).append('\n');
        }
        return m.toString();
    }

    /** A token the host derives from a file id (the sig, the confirm code). */
    private static String token(String host, String id) {
        return Integer.toHexString((host + ":" + id).hashCode());
    }

    /**
     * The sig as the page carries it: token + 5 filler chars, pairs swapped, reversed, 5 more filler
     * chars, Base64, then every char XOR 2 written as two hex digits.
     */
    private static String encodeSig(String token) {
        char[] chars = (token + "00000").toCharArray();
        for (int i = 0; i + 1 < chars.length; i += 2) {
            char t = chars[i];
            chars[i] = chars[i + 1];
            chars[i + 1] = t;
        }
        String reversed = new StringBuilder(new String(chars)).reverse() + "00000";
        String b64 = Base64.getEncoder().encodeToString(reversed.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (char c : b64.toCharArray()) hex.append(String.format("%02x", c ^ 2));
        return hex.toString();
    }

    /**
     * Packs a script: every word becomes its index (base 36) in the word list, which the returned
     * eval(function(p,a,c,k,e,d){…}) call puts back.
     */
    static String pack(String script) {
        List<String> words = new ArrayList<>();
        Matcher m = WORD.matcher(script);
        StringBuilder payload = new StringBuilder();
        while (m.find()) {
            int i = words.indexOf(m.group());
            if (i < 0) {
                i = words.size();
                words.add(m.group());
            }
            m.appendReplacement(payload, Integer.toString(i, 36));
        }
        m.appendTail(payload);
        String p = payload.toString().replace("\\", "\\\\").replace("'", "\\'");
        return "eval(function(p,a,c,k,e,d){while(c--)if(k[c])p=p.replace(new RegExp('\\\\b'+c.toString(a)+'\\\\b','g'),k[c]);return p}('"
                + p + "',36," + words.size() + ",'" + String.join("|", words) + "'.split('|')))";
    }

    /** A placeholder mp4: an ftyp box and a free box naming the file. */
    private static void mp4(HttpExchange ex, Video v, String height) throws IOException {
        byte[] name = (v.title + (height == null ? "" : " " + height + "p")).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'm', 'p', '4', '1'});
        int size = 8 + name.length;
        out.write(new byte[]{(byte) (size >>> 24), (byte) (size >>> 16), (byte) (size >>> 8), (byte) size, 'f', 'r', 'e', 'e'});
        out.write(name);
        Backend.send(ex, 200, "video/mp4", out.toByteArray());
    }

    private static void m3u8(HttpExchange ex, String playlist) throws IOException {
        Backend.send(ex, 200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange ex, int status, String html) throws IOException {
        Backend.send(ex, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        Backend.send(ex, 404, "text/html", new byte[0]);
    }

    private static String query(HttpExchange ex, String name) {
        Map<String, List<String>> q = new HashMap<>();
        Backend.parseQuery(ex.getRequestURI().getRawQuery(), q);
        return q.containsKey(name) ? q.get(name).get(0) : null;
    }
}
