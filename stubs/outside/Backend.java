// Stands in for the app's own backend (the server behind ApiService and SplashScreen's server-info
// call). The catalogue comes from seed.json; everything users write is kept in memory.
package outside;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Backend implements HttpHandler {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final SimpleDateFormat DATE_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    interface Route { Object run(Req r) throws Exception; }

    /** One request as the routes see it. */
    static class Req {
        String method, path;
        Matcher m;
        final Map<String, List<String>> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        JsonElement json = JsonNull.INSTANCE;
        JsonObject user;
        int status = 200;

        String q(String name, String def) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? def : v.get(0);
        }
        int qi(String name, int def) {
            try { return Integer.parseInt(q(name, "")); } catch (NumberFormatException e) { return def; }
        }
        int id(int group) { return Integer.parseInt(m.group(group)); }
        JsonObject body() { return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject(); }
        String field(String name) {
            JsonElement e = body().get(name);
            if (e != null && !e.isJsonNull()) return e.getAsString();
            return form.get(name);
        }
    }

    private final List<Object[]> routes = new ArrayList<>();
    private final JsonObject seed;
    private String baseUrl = "";

    // catalogue (seed)
    final List<JsonObject> videos = new ArrayList<>(), seasons = new ArrayList<>(), episodes = new ArrayList<>();
    final Map<Integer, JsonObject> serversById = new HashMap<>();
    // written state
    final List<JsonObject> users = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final List<JsonObject> library = new ArrayList<>(), progress = new ArrayList<>(), notifications = new ArrayList<>(),
            comments = new ArrayList<>(), reviews = new ArrayList<>(), ratings = new ArrayList<>(), votes = new ArrayList<>(),
            payments = new ArrayList<>(), rooms = new ArrayList<>(), traces = new ArrayList<>(), reports = new ArrayList<>();
    final Map<String, List<Integer>> recommendations = new HashMap<>(); // video id -> users
    final Map<String, Integer> downloads = new HashMap<>();            // user|date -> count
    final Map<String, JsonObject> questProgress = new HashMap<>();      // user|date|quest -> {current, claimed}
    final Map<String, Integer> badgeCounts = new HashMap<>();           // user|badge -> events counted
    final Map<Integer, JsonArray> badges = new HashMap<>();             // user -> badges in the order earned
    private int nextId = 1000;

    Backend(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("videos")) videos.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("seasons")) seasons.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("episodes")) episodes.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("users")) users.add(e.getAsJsonObject().deepCopy());
        int serverId = 1;
        List<JsonObject> owners = new ArrayList<>(episodes);
        owners.addAll(videos);
        for (JsonObject owner : owners) {
            if (!owner.has("servers")) continue;
            for (JsonElement e : owner.getAsJsonArray("servers")) {
                JsonObject s = e.getAsJsonObject();
                s.addProperty("id", serverId++);
                s.addProperty("episode_id", owner.has("season_id") ? owner.get("id").getAsInt() : 0);
                serversById.put(s.get("id").getAsInt(), s);
            }
        }
        routes();
    }

    void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }

    // ------------------------------------------------------------------ routes

    private void on(String method, String regex, Route route) {
        routes.add(new Object[]{method, Pattern.compile(regex), route});
    }

    private void routes() {
        on("GET", "/", this::serverInfo);
        on("GET", "/api/server-info", this::serverInfo);
        on("GET", "/pay/(\\d+)", this::payPage);
        // catalogue
        on("GET", "/api/tabs", this::tabs);
        on("GET", "/api/searchByOption", this::searchByOption);
        on("GET", "/api/search", this::search);
        on("GET", "/api/movies", r -> page(r, cards(filter(v -> isMovie(v))), "videos"));
        on("GET", "/api/series", r -> page(r, cards(filter(v -> !isMovie(v))), "videos"));
        on("GET", "/api/episodes", r -> page(r, latestEpisodes(), "videos"));
        on("GET", "/api/episodes/(\\d+)", this::seasonEpisodes);
        on("GET", "/api/episodes/(\\d+)/servers", r -> episodeWithServers(episode(r.id(1))));
        on("GET", "/api/seasons/(\\d+)/servers", this::seasonServers);
        on("GET", "/api/video/(\\d+)", this::videoDetail);
        on("GET", "/api/video/(\\d+)/rating-stats", r -> ratingStats(r.id(1)));
        // auth and profile
        on("POST", "/api/login", this::login);
        on("POST", "/api/register", this::register);
        on("POST", "/api/one2authLogin", this::one2authLogin);
        on("POST", "/api/google-login", this::googleLogin);
        on("POST", "/api/user/update", this::updateUser);
        on("GET", "/api/v1/mobile/me", r -> need(r) ? userJson(r.user) : unauthorized(r));
        on("POST", "/api/logout", r -> { tokens.values().removeIf(id -> r.user != null && id == uid(r.user)); return ok(); });
        // library and recommendations
        on("GET", "/api/library", r -> libraryList(r, null));
        on("GET", "/api/library/type/(\\w+)", r -> libraryList(r, r.m.group(1)));
        on("GET", "/api/library/check", this::libraryCheck);
        on("POST", "/api/library/toggle/(\\w+)", this::libraryToggle);
        on("DELETE", "/api/library/(\\d+)", r -> need(r) ? removed(library.removeIf(l -> l.get("id").getAsInt() == r.id(1) && own(r, l))) : unauthorized(r));
        on("GET", "/api/library/recommendations/check", this::recommendationCheck);
        on("GET", "/api/library/recommendations/toggle", this::recommendationToggle);
        // progress
        on("POST", "/api/watchlater/sync", this::sync);
        on("GET", "/api/watchlater", this::continueWatching);
        on("GET", "/api/watchlater/(\\d+)", this::continueVideo);
        on("DELETE", "/api/watchlater/(\\d+)", r -> need(r) ? removed(progress.removeIf(p -> p.get("id").getAsInt() == r.id(1) && own(r, p))) : unauthorized(r));
        on("POST", "/api/watchlater/all", r -> need(r) ? removed(progress.removeIf(p -> own(r, p))) : unauthorized(r));
        // notifications
        on("GET", "/api/notifications", this::notificationList);
        on("GET", "/api/notifications/count", r -> obj("unread_count", need(r) ? unread(r.user) : 0));
        on("POST", "/api/notifications/read", this::notificationRead);
        // comments
        on("GET", "/api/comments/video/(\\d+)", this::commentList);
        on("POST", "/api/comments", this::commentCreate);
        on("PUT", "/api/comments/(\\d+)", this::commentUpdate);
        on("DELETE", "/api/comments/(\\d+)", this::commentDelete);
        on("POST", "/api/comments/(\\d+)/toggle-like", r -> toggleLike(r, find(comments, r.id(1)), "comment_like"));
        on("POST", "/api/comments/(\\d+)/report", r -> report(r, "comment", r.id(1)));
        // reviews, stars, advisory votes
        on("GET", "/api/reviews/(\\d+)", this::reviewList);
        on("POST", "/api/reviews", this::reviewCreate);
        on("DELETE", "/api/reviews/(\\d+)", this::reviewDelete);
        on("POST", "/api/reviews/(\\d+)/like", r -> toggleLike(r, find(reviews, r.id(1)), "review_like"));
        on("POST", "/api/video/rate", this::rate);
        on("POST", "/api/content-rating/vote", this::vote);
        on("POST", "/api/reports", r -> report(r, "video", r.body().has("video_id") ? r.body().get("video_id").getAsInt() : 0));
        // subscriptions, payments, downloads
        on("GET", "/api/subscriptions/plans", r -> seed.get("plans"));
        on("POST", "/api/subscriptions/prepare", this::preparePayment);
        on("POST", "/api/subscriptions", this::subscribe);
        on("GET", "/api/subscriptions/status", this::subscriptionStatus);
        on("POST", "/api/subscriptions/cancel", this::cancel);
        on("POST", "/api/subscriptions/check-download", this::checkDownload);
        // watch parties
        on("POST", "/api/watch-parties/create", this::roomCreate);
        on("POST", "/api/watch-parties/join/(\\w+)", this::roomJoin);
        on("GET", "/api/watch-parties/myrooms", this::myRooms);
        on("POST", "/api/watch-parties/leave/(\\d+)", this::roomLeave);
        on("DELETE", "/api/watch-parties/room/(\\d+)", this::roomDestroy);
        on("GET", "/api/watch-parties/search-users", this::searchUsers);
        on("POST", "/api/watch-parties/invite-more", this::inviteMore);
        // gamification
        on("GET", "/api/user/stats", this::userStats);
        on("GET", "/api/quests", this::quests);
        on("POST", "/api/quests/claim", this::claim);
        on("GET", "/api/gamification/redeem-options", r -> obj("options", seed.get("redeem_options")));
        on("POST", "/api/gamification/redeem", this::redeem);
        on("POST", "/api/trace/activity", this::trace);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            if (path.isEmpty()) path = "/";
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", OutsideServers.placeholderPng(path));
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path;
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("form-urlencoded")) {
                Map<String, List<String>> f = new HashMap<>();
                parseQuery(body, f);
                f.forEach((k, v) -> r.form.put(k, v.get(0)));
            } else if (!body.isBlank()) {
                try { r.json = JsonParser.parseString(body); } catch (RuntimeException ignored) { }
            }
            Object result;
            synchronized (this) {
                r.user = userForToken(ex.getRequestHeaders().getFirst("Authorization"));
                Route route = null;
                boolean pathKnown = false;
                for (Object[] rt : routes) {
                    Matcher m = ((Pattern) rt[1]).matcher(path);
                    if (!m.matches()) continue;
                    pathKnown = true;
                    if (rt[0].equals(r.method)) { route = (Route) rt[2]; r.m = m; break; }
                }
                if (route == null) {
                    r.status = pathKnown ? 405 : 404;
                    result = obj("message", pathKnown ? "Method not allowed" : "Not found");
                } else {
                    try {
                        result = route.run(r);
                    } catch (RuntimeException e) {
                        r.status = 422;
                        result = obj("message", "Invalid request: " + e.getMessage());
                    }
                }
            }
            if (result instanceof String) {
                send(ex, r.status, "text/html; charset=utf-8", ((String) result).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, r.status, "application/json", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "application/json", ("{\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    static void parseQuery(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    // ------------------------------------------------------------------ small helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject ok() { return obj("success", true, "message", "OK"); }

    static int uid(JsonObject user) { return user.get("id").getAsInt(); }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean own(Req r, JsonObject row) { return r.user != null && num(row, "user_id") == uid(r.user); }

    static String now() { synchronized (DATE_TIME) { return DATE_TIME.format(new Date()); } }

    static Date parse(String s) {
        try { synchronized (DATE_TIME) { return DATE_TIME.parse(s); } } catch (Exception e) { return new Date(0); }
    }

    static String today() { return LocalDate.now().toString(); }

    private int newId() { return ++nextId; }

    private boolean need(Req r) { return r.user != null; }

    private Object unauthorized(Req r) { r.status = 401; return obj("message", "Unauthenticated."); }

    private Object error(Req r, int status, String message) {
        r.status = status;
        return obj("success", false, "message", message);
    }

    private JsonObject removed(boolean any) { return obj("success", any, "message", any ? "Deleted" : "Not found"); }

    static JsonObject find(List<JsonObject> rows, int id) {
        for (JsonObject o : rows) if (num(o, "id") == id) return o;
        return null;
    }

    private String abs(String url) { return url.startsWith("/") ? baseUrl + url : url; }

    private JsonObject userForToken(String header) {
        if (header == null || !header.startsWith("Bearer ")) return null;
        Integer id = tokens.get(header.substring(7).trim());
        return id == null ? null : find(users, id);
    }

    private static String relative(String when, boolean english) {
        long min = Math.max(0, (System.currentTimeMillis() - parse(when).getTime()) / 60000);
        if (min < 1) return english ? "just now" : "الآن";
        String[] unitsEn = {"minute", "hour", "day"};
        String[] unitsAr = {"دقيقة", "ساعة", "يوم"};
        long[] sizes = {1, 60, 1440};
        int u = min >= 1440 ? 2 : min >= 60 ? 1 : 0;
        long n = min / sizes[u];
        return english ? n + " " + unitsEn[u] + (n == 1 ? "" : "s") + " ago" : "منذ " + n + " " + unitsAr[u];
    }

    // ------------------------------------------------------------------ catalogue

    JsonObject video(int id) { return find(videos, id); }

    JsonObject season(int id) { return find(seasons, id); }

    JsonObject episode(int id) { return find(episodes, id); }

    static boolean isMovie(JsonObject v) { return "movie".equals(str(v, "type")); }

    List<JsonObject> seasonsOf(int videoId) {
        return seasons.stream().filter(s -> num(s, "video_id") == videoId)
                .sorted(Comparator.comparingInt(s -> num(s, "season_number"))).collect(Collectors.toList());
    }

    List<JsonObject> episodesOf(int seasonId) {
        return episodes.stream().filter(e -> num(e, "season_id") == seasonId)
                .sorted(Comparator.comparingInt(e -> num(e, "episode_number"))).collect(Collectors.toList());
    }

    List<JsonObject> filter(java.util.function.Predicate<JsonObject> p) {
        return videos.stream().filter(p).collect(Collectors.toList());
    }

    JsonArray categoriesOf(JsonObject v) {
        JsonArray out = new JsonArray();
        for (JsonElement slug : v.getAsJsonArray("category"))
            for (JsonElement c : seed.getAsJsonArray("categories"))
                if (str(c.getAsJsonObject(), "slug").equals(slug.getAsString())) out.add(c);
        return out;
    }

    /** A title as the list screens show it (models/video.java). */
    JsonObject card(JsonObject v) {
        List<JsonObject> ss = seasonsOf(num(v, "id"));
        JsonObject c = obj("id", num(v, "id"), "title", str(v, "title"), "description", str(v, "description"),
                "status_text", str(v, "status_text"), "year", str(v, "year"), "poster_url", abs(str(v, "poster_url")),
                "background_url", abs(str(v, "background_url")), "video_language", str(v, "language"),
                "video_tags", str(v, "tags"), "video_quality", str(v, "video_quality"), "video_parent", str(v, "video_parent"),
                "video_views", num(v, "views"), "video_tmdb", str(v, "tmdbid"), "created_at", str(v, "created_at"),
                "is_movie", isMovie(v), "is_series", !isMovie(v), "seasons_count", String.valueOf(ss.size()),
                "episode_number", -1);
        if (!ss.isEmpty()) c.addProperty("season_id", num(ss.get(ss.size() - 1), "id"));
        c.add("category", categoriesOf(v));
        return c;
    }

    List<JsonObject> cards(List<JsonObject> vs) { return vs.stream().map(this::card).collect(Collectors.toList()); }

    /** An episode shown as a grid item: the series card with the episode's numbers. */
    JsonObject episodeCard(JsonObject e) {
        JsonObject s = season(num(e, "season_id"));
        JsonObject c = card(video(num(s, "video_id")));
        c.addProperty("episode_id", num(e, "id"));
        c.addProperty("season_id", num(s, "id"));
        c.addProperty("season_number", String.valueOf(num(s, "season_number")));
        c.addProperty("episode_number", num(e, "episode_number"));
        c.addProperty("created_at", str(e, "created_at"));
        return c;
    }

    List<JsonObject> latestEpisodes() {
        return episodes.stream().sorted(Comparator.comparing((JsonObject e) -> str(e, "created_at")).reversed())
                .map(this::episodeCard).collect(Collectors.toList());
    }

    JsonObject episodeJson(JsonObject e, boolean withServers) {
        JsonObject s = season(num(e, "season_id"));
        JsonObject o = obj("id", num(e, "id"), "title", str(e, "title"), "episode_number", num(e, "episode_number"),
                "season_number", String.valueOf(num(s, "season_number")), "season_id", num(s, "id"),
                "video_id", num(s, "video_id"), "created_at", str(e, "created_at"));
        if (withServers) o.add("servers", e.get("servers"));
        return o;
    }

    Object episodeWithServers(JsonObject e) {
        return e == null ? obj("message", "Episode not found", "servers", new JsonArray()) : episodeJson(e, true);
    }

    /** One page of a list, in the {key: [...], pagination: {...}} shape (plus pages/last_page on top). */
    JsonObject page(Req r, List<?> all, String key) {
        int perPage = Math.max(1, r.qi("per_page", 12));
        int pg = Math.max(1, r.qi("page", 1));
        int last = Math.max(1, (all.size() + perPage - 1) / perPage);
        List<?> slice = all.subList(Math.min(all.size(), (pg - 1) * perPage), Math.min(all.size(), pg * perPage));
        JsonObject out = obj(key, slice, "current_page", pg, "last_page", last, "pages", last, "per_page", perPage, "total", all.size());
        out.add("pagination", obj("current_page", pg, "last_page", last, "per_page", perPage, "total", all.size()));
        return out;
    }

    Object serverInfo(Req r) {
        JsonObject data = seed.getAsJsonObject("server_info").deepCopy();
        data.addProperty("server_url", baseUrl);
        data.add("categories", seed.get("categories"));
        return obj("success", true, "data", data);
    }

    Object tabs(Req r) {
        boolean all = Boolean.parseBoolean(r.q("all", "false"));
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("tabs")) {
            JsonObject t = e.getAsJsonObject();
            if (!all && !t.get("default").getAsBoolean()) continue;
            out.add(obj("title", str(t, "title"), "image", abs(str(t, "image")), "type", str(t, "type"),
                    "options", GSON.toJson(t.get("options"))));
        }
        return obj("tabs", out);
    }

    /** Arabic text compared the way a search box means it: alef forms are one letter, case is ignored. */
    static String fold(String s) { return s.replaceAll("[أإآ]", "ا").toLowerCase(Locale.ROOT); }

    boolean matches(JsonObject v, String query, String language, String media, String status, String tag) {
        if (!query.isEmpty() && !fold(str(v, "title")).contains(fold(query))) return false;
        if (!language.isEmpty() && !language.equals("all") && !language.equals(str(v, "language"))) return false;
        if (media.equals("movies") && !isMovie(v) || media.equals("series") && isMovie(v)) return false;
        if (!status.isEmpty() && !status.equals("all") && !status.equals(str(v, "status"))) return false;
        if (!tag.isEmpty() && !tag.equals("all")) {
            boolean hit = str(v, "tags").contains(tag);
            for (JsonElement c : v.getAsJsonArray("category")) hit |= c.getAsString().equals(tag);
            if (!hit) return false;
        }
        return true;
    }

    Object searchByOption(Req r) {
        JsonObject o;
        try { o = JsonParser.parseString(r.q("options", "{}")).getAsJsonObject(); } catch (RuntimeException e) { o = new JsonObject(); }
        String query = r.q("query", "").isEmpty() ? str(o, "query") : r.q("query", "");
        String language = str(o, "language"), media = str(o, "media"), status = str(o, "status"), tag = str(o, "tag");
        String type = r.q("type", "");
        if (type.equals("movies")) media = "movies";
        String fMedia = media;
        List<JsonObject> hits = filter(v -> matches(v, query, language, fMedia, status, tag));
        List<JsonObject> items;
        if (type.equals("last_episodes")) {
            items = latestEpisodes().stream().filter(c -> hits.stream().anyMatch(v -> num(v, "id") == num(c, "id")))
                    .collect(Collectors.toList());
        } else {
            Comparator<JsonObject> order = type.equals("trending") ? Comparator.comparingInt((JsonObject v) -> num(v, "views")).reversed()
                    : type.equals("tawsia") ? Comparator.comparingInt((JsonObject v) -> recommenders(num(v, "id")).size())
                            .thenComparingInt(v -> num(v, "views")).reversed()
                    : Comparator.comparing((JsonObject v) -> str(v, "created_at")).reversed();
            items = cards(hits.stream().sorted(order).collect(Collectors.toList()));
        }
        return page(r, items, "videos");
    }

    Object search(Req r) {
        List<String> cats = r.query.getOrDefault("categories[]", List.of("all"));
        String year = r.q("year", "all");
        List<JsonObject> hits = filter(v -> {
            if (!matches(v, r.q("query", ""), r.q("language", "all"), r.q("media", "all"), r.q("status", "all"), "")) return false;
            if (!year.isEmpty() && !year.equals("all") && !year.equals(str(v, "year"))) return false;
            if (cats.contains("all")) return true;
            for (JsonElement c : v.getAsJsonArray("category")) if (cats.contains(c.getAsString())) return true;
            return false;
        });
        String sort = r.q("sort", "newest");
        Comparator<JsonObject> order = sort.equals("name") ? Comparator.comparing(v -> str(v, "title"))
                : sort.startsWith("year") ? Comparator.comparing(v -> str(v, "year"))
                : Comparator.comparing(v -> str(v, "created_at"));
        if (sort.equals("newest") || sort.equals("year_desc")) order = order.reversed();
        return page(r, cards(hits.stream().sorted(order).collect(Collectors.toList())), "videos");
    }

    Object seasonEpisodes(Req r) {
        String q = fold(r.q("q", ""));
        List<JsonObject> list = episodesOf(r.id(1)).stream()
                .filter(e -> q.isEmpty() || fold(str(e, "title")).contains(q) || String.valueOf(num(e, "episode_number")).equals(q))
                .map(e -> episodeJson(e, false)).collect(Collectors.toList());
        return page(r, list, "data");
    }

    Object seasonServers(Req r) {
        return obj("season_id", r.id(1), "data",
                episodesOf(r.id(1)).stream().map(e -> episodeJson(e, true)).collect(Collectors.toList()));
    }

    Object videoDetail(Req r) {
        JsonObject v = video(r.id(1));
        if (v == null) return error(r, 404, "Video not found");
        int id = num(v, "id");
        JsonObject d = card(v);
        d.addProperty("type", str(v, "type"));
        d.addProperty("tags", str(v, "tags"));
        d.addProperty("cast", str(v, "cast"));
        d.addProperty("tmdbid", str(v, "tmdbid"));
        d.addProperty("date", str(v, "date"));
        d.addProperty("video_note", str(v, "video_note"));
        d.addProperty("comment_count", comments.stream().filter(c -> num(c, "video_id") == id).count());
        d.addProperty("recommendations_count", recommenders(id).size());
        JsonArray ss = new JsonArray();
        for (JsonObject s : seasonsOf(id)) ss.add(obj("id", num(s, "id"), "name", str(s, "name"), "season_number", num(s, "season_number")));
        d.add("seasons", ss);
        d.add("servers", v.has("servers") ? v.get("servers") : new JsonArray());
        d.add("review_stats", ratingStats(id));
        d.add("content_ratings", contentRatings(id));
        String firstCat = v.getAsJsonArray("category").get(0).getAsString();
        d.add("recommendations", GSON.toJsonTree(cards(filter(o -> num(o, "id") != id
                && o.getAsJsonArray("category").contains(GSON.toJsonTree(firstCat))))));
        return d;
    }

    // ------------------------------------------------------------------ users

    JsonObject userJson(JsonObject u) {
        String avatar = str(u, "avatar").isEmpty() ? "/img/avatar-" + uid(u) + ".png" : str(u, "avatar");
        String cover = str(u, "cover_photo").isEmpty() ? "/img/cover-" + uid(u) + ".png" : str(u, "cover_photo");
        String role = str(u, "type_acc").isEmpty() ? "user" : str(u, "type_acc");
        return obj("id", uid(u), "name", str(u, "name"), "email", str(u, "email"), "username", str(u, "username"),
                "avatar", abs(avatar), "cover_photo", abs(cover), "coverPhoto", abs(cover), "bio", str(u, "bio"),
                "type_acc", role, "typeAcc", role, "role", role);
    }

    JsonObject userBrief(JsonObject u) {
        JsonObject full = userJson(u);
        return obj("id", uid(u), "name", str(u, "name"), "avatar", str(full, "avatar"));
    }

    Object session(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid(u));
        return obj("token", token, "access_token", token, "user", userJson(u));
    }

    JsonObject userBy(String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject u : users) if (str(u, key).equalsIgnoreCase(value)) return u;
        return null;
    }

    JsonObject newUser(String name, String email) {
        JsonObject u = obj("id", newId(), "name", name, "email", email,
                "username", email.contains("@") ? email.substring(0, email.indexOf('@')) : name, "type_acc", "user",
                "created_at", now());
        users.add(u);
        return u;
    }

    Object login(Req r) {
        JsonObject u = userBy("email", r.field("email"));
        if (u == null || !str(u, "password").equals(r.field("password"))) return error(r, 401, "البريد الإلكتروني أو كلمة المرور غير صحيحة");
        return session(u);
    }

    Object register(Req r) {
        String name = r.field("name"), email = r.field("email"), password = r.field("password");
        if (name == null || name.isBlank() || email == null || !email.contains("@")) return error(r, 422, "الاسم والبريد الإلكتروني مطلوبان");
        if (password == null || password.length() < 6) return error(r, 422, "كلمة المرور قصيرة جدا");
        if (!password.equals(r.field("password_confirmation"))) return error(r, 422, "كلمتا المرور غير متطابقتين");
        if (userBy("email", email) != null) return error(r, 422, "البريد الإلكتروني مستخدم من قبل");
        JsonObject u = newUser(name, email);
        u.addProperty("password", password);
        u.addProperty("sex", r.field("sex"));
        if (r.field("avatar") != null) u.addProperty("avatar", "/img/avatar-" + uid(u) + ".png");
        return session(u);
    }

    Object one2authLogin(Req r) {
        JsonObject u = userBy("one2auth_id", r.field("one2auth_id"));
        if (u == null) u = userBy("email", r.field("email"));
        if (u == null) {
            if (r.field("email") == null) return error(r, 422, "email is required");
            u = newUser(r.field("name"), r.field("email"));
            if (r.field("avatar") != null) u.addProperty("avatar", r.field("avatar"));
        }
        u.addProperty("one2auth_id", r.field("one2auth_id"));
        return session(u);
    }

    Object googleLogin(Req r) {
        String uidKey = r.field("firebase_uid") != null ? r.field("firebase_uid") : r.field("google_id");
        JsonObject u = userBy("firebase_uid", uidKey);
        if (u == null) u = userBy("email", r.field("email"));
        if (u == null) {
            if (r.field("email") == null) return error(r, 422, "email is required");
            u = newUser(r.field("name"), r.field("email"));
        }
        if (uidKey != null) u.addProperty("firebase_uid", uidKey);
        return session(u);
    }

    Object updateUser(Req r) {
        if (!need(r)) return unauthorized(r);
        String password = r.field("password");
        if (password != null && !password.isEmpty()) {
            if (password.length() < 6) return error(r, 422, "كلمة المرور قصيرة جدا");
            if (!password.equals(r.field("password_confirmation"))) return error(r, 422, "كلمتا المرور غير متطابقتين");
            r.user.addProperty("password", password);
        }
        String username = r.field("username");
        if (username != null && !username.isEmpty()) {
            JsonObject other = userBy("username", username);
            if (other != null && other != r.user) return error(r, 422, "اسم المستخدم محجوز");
            r.user.addProperty("username", username);
        }
        if (r.field("name") != null && !r.field("name").isBlank()) r.user.addProperty("name", r.field("name"));
        if (r.field("bio") != null) r.user.addProperty("bio", r.field("bio"));
        int version = newId();
        if (r.field("avatar") != null) r.user.addProperty("avatar", "/img/avatar-" + uid(r.user) + "-" + version + ".png");
        if (r.field("cover_photo") != null) r.user.addProperty("cover_photo", "/img/cover-" + uid(r.user) + "-" + version + ".png");
        return obj("message", "تم تحديث الملف الشخصي", "user", userJson(r.user));
    }

    Object searchUsers(Req r) {
        if (!need(r)) return unauthorized(r);
        String q = r.q("query", "").toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        if (q.length() >= 2) for (JsonObject u : users)
            if (u != r.user && (str(u, "name").toLowerCase(Locale.ROOT).contains(q) || str(u, "username").toLowerCase(Locale.ROOT).contains(q)))
                out.add(userJson(u));
        return obj("users", out);
    }

    // ------------------------------------------------------------------ library, recommendations, progress

    JsonObject libraryItem(JsonObject v, int entryId, JsonObject p) {
        JsonObject c = card(v);
        c.addProperty("user_library_id", entryId);
        c.addProperty("content_type", str(v, "type"));
        c.addProperty("date", str(v, "date"));
        c.addProperty("watched_duration", p == null ? 0 : p.get("last_duration").getAsLong());
        c.addProperty("is_finished", p != null && p.get("is_finished").getAsBoolean() ? 1 : 0);
        return c;
    }

    Object libraryList(Req r, String type) {
        if (!need(r)) return unauthorized(r);
        r.query.putIfAbsent("per_page", List.of("20"));
        List<JsonObject> items = new ArrayList<>();
        if ("history".equals(type)) {
            List<Integer> seen = new ArrayList<>();
            for (JsonObject p : progressOf(r.user))
                if (!seen.contains(num(p, "video_id")) && seen.add(num(p, "video_id")))
                    items.add(libraryItem(video(num(p, "video_id")), num(p, "id"), p));
        } else {
            for (int i = library.size() - 1; i >= 0; i--) {
                JsonObject l = library.get(i);
                if (own(r, l) && (type == null || type.equals(str(l, "type"))))
                    items.add(libraryItem(video(num(l, "video_id")), num(l, "id"), null));
            }
        }
        return page(r, items, "data");
    }

    Object libraryCheck(Req r) {
        JsonArray types = new JsonArray();
        for (JsonObject l : library) if (own(r, l) && num(l, "video_id") == r.qi("video_id", 0)) types.add(str(l, "type"));
        return obj("in_library", types.size() > 0, "types", types);
    }

    Object libraryToggle(Req r) {
        if (!need(r)) return unauthorized(r);
        String type = r.m.group(1);
        int videoId = r.qi("video_id", 0);
        if (!List.of("watching_now", "watch_later", "favorites").contains(type)) return error(r, 422, "Unknown list");
        if (video(videoId) == null) return error(r, 404, "Video not found");
        if (library.removeIf(l -> own(r, l) && num(l, "video_id") == videoId && str(l, "type").equals(type)))
            return obj("status", "removed", "message", "تمت الإزالة من القائمة");
        library.add(obj("id", newId(), "user_id", uid(r.user), "video_id", videoId, "type", type, "created_at", now()));
        questEvent(r.user, "library");
        return obj("status", "added", "message", "تمت الإضافة إلى القائمة");
    }

    List<Integer> recommenders(int videoId) {
        return recommendations.computeIfAbsent(String.valueOf(videoId), k -> new ArrayList<>());
    }

    Object recommendationCheck(Req r) {
        List<Integer> set = recommenders(r.qi("video_id", 0));
        return obj("is_recommended", r.user != null && set.contains(uid(r.user)), "total_recommendations", set.size());
    }

    Object recommendationToggle(Req r) {
        if (!need(r)) return unauthorized(r);
        List<Integer> set = recommenders(r.qi("video_id", 0));
        Integer me = uid(r.user);
        if (set.remove(me)) return obj("status", "removed", "message", "تم إلغاء التوصية", "likes_count", set.size());
        set.add(me);
        return obj("status", "added", "message", "شكرا على توصيتك", "likes_count", set.size());
    }

    /** The caller's progress rows, newest first. */
    List<JsonObject> progressOf(JsonObject user) {
        return progress.stream().filter(p -> num(p, "user_id") == uid(user))
                .sorted(Comparator.comparing((JsonObject p) -> str(p, "updated_at")).thenComparingInt(p -> num(p, "id")).reversed())
                .collect(Collectors.toList());
    }

    Object sync(Req r) {
        if (!need(r)) return unauthorized(r);
        if (!r.json.isJsonArray()) return error(r, 422, "an array of progress rows is expected");
        for (JsonElement e : r.json.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            int videoId = num(in, "video_id"), episodeId = num(in, "episode_id");
            if (video(videoId) == null) continue;
            JsonObject row = null;
            for (JsonObject p : progress)
                if (own(r, p) && num(p, "video_id") == videoId && num(p, "episode_id") == episodeId) row = p;
            if (row == null) {
                row = obj("id", newId(), "user_id", uid(r.user), "video_id", videoId, "episode_id", episodeId, "is_finished", false);
                progress.add(row);
            }
            long last = in.get("last_duration").getAsLong(), total = in.get("total_duration").getAsLong();
            boolean finished = in.has("is_finished") && in.get("is_finished").getAsBoolean() || total > 0 && last * 100 >= total * 95;
            if (finished && !row.get("is_finished").getAsBoolean()) questEvent(r.user, "watch");
            row.addProperty("last_duration", last);
            row.addProperty("total_duration", total);
            row.addProperty("is_finished", finished);
            row.addProperty("updated_at", now());
        }
        touchStreak(r.user);
        return obj("status", "success", "message", "Progress synced", "user_stats",
                obj("coins", num(r.user, "coins"), "xp", num(r.user, "xp"), "streak", num(r.user, "streak")));
    }

    JsonObject progressItem(JsonObject p) {
        JsonObject v = video(num(p, "video_id"));
        JsonObject e = episode(num(p, "episode_id"));
        JsonObject s = e == null ? null : season(num(e, "season_id"));
        JsonObject card = card(v);
        if (s != null) card.addProperty("season_id", num(s, "id"));
        return obj("id", num(p, "id"), "episode_id", num(p, "episode_id"), "season_id", s == null ? 0 : num(s, "id"),
                "season_title", s == null ? "" : String.valueOf(num(s, "season_number")),
                "episode_title", e == null ? "" : String.valueOf(num(e, "episode_number")),
                "last_duration", p.get("last_duration"), "total_duration", p.get("total_duration"),
                "is_finished", p.get("is_finished").getAsBoolean() ? 1 : 0, "updated_at", str(p, "updated_at"), "video", card);
    }

    Object continueWatching(Req r) {
        if (!need(r)) return unauthorized(r);
        List<Integer> seen = new ArrayList<>();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : progressOf(r.user))
            if (!seen.contains(num(p, "video_id")) && seen.add(num(p, "video_id"))) items.add(progressItem(p));
        JsonObject page = page(r, items, "data");
        return obj("status", "success", "data", page.get("data"), "meta", page.get("pagination"));
    }

    Object continueVideo(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonObject p = progressOf(r.user).stream().filter(x -> num(x, "video_id") == r.id(1)).findFirst().orElse(null);
        if (p == null) return error(r, 404, "Nothing watched yet");
        JsonObject v = video(r.id(1));
        JsonObject e = episode(num(p, "episode_id"));
        long ms = p.get("last_duration").getAsLong() / 1000;
        JsonObject info = obj("episode_id", num(p, "episode_id"), "last_duration", p.get("last_duration"),
                "total_duration", p.get("total_duration"), "is_finished", p.get("is_finished").getAsBoolean() ? 1 : 0,
                "updated_at", str(p, "updated_at"), "formatted", String.format(Locale.US, "%02d:%02d:%02d", ms / 3600, ms / 60 % 60, ms % 60));
        if (e != null) {
            JsonObject s = season(num(e, "season_id"));
            info.addProperty("season_id", num(s, "id"));
            info.addProperty("season_number", num(s, "season_number"));
            info.addProperty("episode_number", num(e, "episode_number"));
            info.add("servers", e.get("servers"));
        } else {
            info.add("servers", v.get("servers"));
        }
        return obj("status", "success", "type", e != null ? "episode" : "movie", "video", card(v), "info", info);
    }

    // ------------------------------------------------------------------ notifications

    void notify(int userId, String type, String message, JsonObject actor, Integer videoId, String roomCode) {
        JsonObject n = obj("id", newId(), "user_id", userId, "type", type, "message", message, "is_read", false,
                "created_at", now(), "room_code", roomCode);
        if (actor != null) n.add("actor", userBrief(actor));
        if (videoId != null && video(videoId) != null)
            n.add("video", obj("id", videoId, "cover", abs(str(video(videoId), "poster_url"))));
        notifications.add(n);
    }

    int unread(JsonObject user) {
        return (int) notifications.stream().filter(n -> num(n, "user_id") == uid(user) && !n.get("is_read").getAsBoolean()).count();
    }

    Object notificationList(Req r) {
        if (!need(r)) return unauthorized(r);
        r.query.putIfAbsent("per_page", List.of("20"));
        List<JsonObject> mine = new ArrayList<>();
        for (int i = notifications.size() - 1; i >= 0; i--) {
            JsonObject n = notifications.get(i);
            if (num(n, "user_id") != uid(r.user)) continue;
            JsonObject out = n.deepCopy();
            out.addProperty("time_ago", relative(str(n, "created_at"), true));
            mine.add(out);
        }
        JsonObject page = page(r, mine, "data");
        page.addProperty("unread_count", unread(r.user));
        return page;
    }

    Object notificationRead(Req r) {
        if (!need(r)) return unauthorized(r);
        int one = r.body().has("id") ? num(r.body(), "id") : r.body().has("notification_id") ? num(r.body(), "notification_id") : 0;
        for (JsonObject n : notifications)
            if (num(n, "user_id") == uid(r.user) && (one == 0 || num(n, "id") == one)) n.addProperty("is_read", true);
        return obj("success", true, "unread_count", unread(r.user));
    }

    // ------------------------------------------------------------------ comments

    JsonObject commentJson(JsonObject c, JsonObject viewer) {
        JsonArray likes = c.getAsJsonArray("likes");
        JsonObject out = obj("id", num(c, "id"), "body", str(c, "body"), "video_id", num(c, "video_id"),
                "likes_count", likes.size(), "is_liked_by_auth", viewer != null && likes.contains(GSON.toJsonTree(uid(viewer))),
                "created_at", relative(str(c, "created_at"), false), "user", userJson(find(users, num(c, "user_id"))));
        out.add("parent_id", c.get("parent_id"));
        JsonArray replies = new JsonArray();
        if (c.get("parent_id").isJsonNull())
            for (JsonObject reply : comments)
                if (!reply.get("parent_id").isJsonNull() && reply.get("parent_id").getAsInt() == num(c, "id"))
                    replies.add(commentJson(reply, viewer));
        out.add("replies", replies);
        return out;
    }

    Object commentList(Req r) {
        int videoId = r.id(1);
        Comparator<JsonObject> order = "top".equals(r.q("sort", "newest"))
                ? Comparator.comparingInt((JsonObject c) -> c.getAsJsonArray("likes").size()).thenComparingInt(c -> num(c, "id"))
                : Comparator.comparingInt((JsonObject c) -> num(c, "id"));
        List<JsonObject> top = comments.stream().filter(c -> num(c, "video_id") == videoId && c.get("parent_id").isJsonNull())
                .sorted(order.reversed()).map(c -> commentJson(c, r.user)).collect(Collectors.toList());
        r.query.putIfAbsent("per_page", List.of("10"));
        JsonObject page = page(r, top, "comments");
        page.addProperty("success", true);
        return page;
    }

    Object commentCreate(Req r) {
        if (!need(r)) return unauthorized(r);
        String body = r.field("body");
        int videoId = num(r.body(), "video_id");
        if (body == null || body.isBlank()) return error(r, 422, "التعليق فارغ");
        if (video(videoId) == null) return error(r, 404, "Video not found");
        JsonElement parentId = r.body().get("parent_id");
        JsonObject parent = parentId == null || parentId.isJsonNull() ? null : find(comments, parentId.getAsInt());
        if (parentId != null && !parentId.isJsonNull() && parent == null) return error(r, 404, "Comment not found");
        JsonObject c = obj("id", newId(), "video_id", videoId, "user_id", uid(r.user), "body", body.trim(),
                "created_at", now(), "likes", new JsonArray());
        c.add("parent_id", parent == null ? JsonNull.INSTANCE : GSON.toJsonTree(num(parent, "id")));
        comments.add(c);
        if (parent != null && num(parent, "user_id") != uid(r.user))
            notify(num(parent, "user_id"), "comment_reply", str(r.user, "name") + " replied to your comment", r.user, videoId, null);
        questEvent(r.user, "comment");
        return obj("success", true, "comment", commentJson(c, r.user));
    }

    Object commentUpdate(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonObject c = find(comments, r.id(1));
        if (c == null) return error(r, 404, "Comment not found");
        if (!own(r, c)) return error(r, 403, "ليس تعليقك");
        String body = r.field("body");
        if (body == null || body.isBlank()) return error(r, 422, "التعليق فارغ");
        c.addProperty("body", body.trim());
        return obj("success", true, "comment", commentJson(c, r.user));
    }

    Object commentDelete(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonObject c = find(comments, r.id(1));
        if (c == null) return error(r, 404, "Comment not found");
        if (!own(r, c)) return error(r, 403, "ليس تعليقك");
        int id = num(c, "id");
        comments.removeIf(x -> num(x, "id") == id || !x.get("parent_id").isJsonNull() && x.get("parent_id").getAsInt() == id);
        return ok();
    }

    /** Likes on comments and reviews: a set of user ids per row. */
    Object toggleLike(Req r, JsonObject row, String type) {
        if (!need(r)) return unauthorized(r);
        if (row == null) return error(r, 404, "Not found");
        JsonArray likes = row.getAsJsonArray("likes");
        JsonElement me = GSON.toJsonTree(uid(r.user));
        boolean added = !likes.remove(me);
        if (added) {
            likes.add(me);
            if (num(row, "user_id") != uid(r.user))
                notify(num(row, "user_id"), type, str(r.user, "name") + " liked your " + (type.startsWith("review") ? "review" : "comment"),
                        r.user, num(row, "video_id"), null);
        }
        return obj("status", added ? "added" : "removed", "message", added ? "Liked" : "Unliked", "likes_count", likes.size());
    }

    Object report(Req r, String what, int id) {
        if (!need(r)) return unauthorized(r);
        String text = r.field("report_text") != null ? r.field("report_text") : r.field("reason");
        if ("video".equals(what) && (text == null || text.trim().length() < 10)) return error(r, 422, "اكتب سبب البلاغ (10 أحرف على الأقل)");
        reports.add(obj("id", newId(), "user_id", uid(r.user), "what", what, "target_id", id, "body", r.json, "created_at", now()));
        r.status = 201;
        return obj("status", "reported", "message", "تم إرسال البلاغ");
    }

    // ------------------------------------------------------------------ reviews, stars, votes

    Object reviewList(Req r) {
        int videoId = r.id(1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rv : reviews) {
            if (num(rv, "video_id") != videoId) continue;
            JsonArray likes = rv.getAsJsonArray("likes");
            list.add(obj("id", num(rv, "id"), "user", userBrief(find(users, num(rv, "user_id"))), "rating", rv.get("rating"),
                    "title", str(rv, "title"), "body", str(rv, "body"), "contains_spoiler", rv.get("spoiler").getAsBoolean(),
                    "date", str(rv, "created_at").substring(0, 10), "likes_count", likes.size(),
                    "is_liked", r.user != null && likes.contains(GSON.toJsonTree(uid(r.user)))));
        }
        if ("top".equals(r.q("sort", "newest"))) list.sort(Comparator.comparingInt((JsonObject x) -> num(x, "likes_count")).reversed());
        else list.sort(Comparator.comparingInt((JsonObject x) -> num(x, "id")).reversed());
        r.query.putIfAbsent("per_page", List.of("10"));
        return page(r, list, "data");
    }

    Object reviewCreate(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonObject b = r.body();
        int videoId = num(b, "video_id");
        if (video(videoId) == null) return error(r, 404, "Video not found");
        float rating = b.has("rating") ? b.get("rating").getAsFloat() : 0;
        String body = str(b, "body");
        if (rating < 1 || rating > 10) return error(r, 422, "التقييم غير صالح");
        if (body.length() < 10 || body.length() > 2000) return error(r, 422, "المراجعة بين 10 و2000 حرف");
        if (reviews.stream().anyMatch(x -> own(r, x) && num(x, "video_id") == videoId)) return error(r, 409, "لقد كتبت مراجعة لهذا العمل من قبل");
        reviews.add(obj("id", newId(), "video_id", videoId, "user_id", uid(r.user), "rating", rating, "title", str(b, "title"),
                "body", body, "spoiler", b.has("spoiler") && b.get("spoiler").getAsBoolean(), "created_at", now(), "likes", new JsonArray()));
        questEvent(r.user, "review");
        r.status = 201;
        return ok();
    }

    Object reviewDelete(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonObject rv = find(reviews, r.id(1));
        if (rv == null) return error(r, 404, "Review not found");
        if (!own(r, rv)) return error(r, 403, "ليست مراجعتك");
        reviews.remove(rv);
        return ok();
    }

    Object rate(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonObject b = r.body();
        int videoId = num(b, "video_id");
        if (video(videoId) == null) return error(r, 404, "Video not found");
        ratings.removeIf(x -> own(r, x) && num(x, "video_id") == videoId);
        ratings.add(obj("user_id", uid(r.user), "video_id", videoId, "story", num(b, "story"), "characters", num(b, "characters"),
                "animation", num(b, "art_animation"), "sound", num(b, "sound_production"), "comment", str(b, "comment")));
        return obj("success", true, "review_stats", ratingStats(videoId));
    }

    JsonObject ratingStats(int videoId) {
        List<JsonObject> rs = ratings.stream().filter(x -> num(x, "video_id") == videoId).collect(Collectors.toList());
        String[] aspects = {"story", "characters", "animation", "sound"};
        JsonObject out = obj("total_voters", rs.size());
        float sum = 0;
        for (String a : aspects) {
            float avg = rs.isEmpty() ? 0 : (float) rs.stream().mapToInt(x -> num(x, a)).average().orElse(0);
            out.addProperty(a, Math.round(avg * 10) / 10f);
            sum += avg;
        }
        out.addProperty("average", Math.round(sum / aspects.length * 10) / 10f);
        return out;
    }

    JsonArray contentRatings(int videoId) {
        JsonObject cr = seed.getAsJsonObject("content_ratings");
        JsonArray levels = cr.getAsJsonArray("levels"), out = new JsonArray();
        for (JsonElement e : cr.getAsJsonArray("categories")) {
            String key = str(e.getAsJsonObject(), "key");
            List<JsonObject> vs = votes.stream().filter(v -> num(v, "video_id") == videoId && str(v, "category").equals(key))
                    .collect(Collectors.toList());
            int level = (int) Math.round(vs.stream().mapToInt(v -> num(v, "level")).average().orElse(0));
            JsonObject l = levels.get(level).getAsJsonObject();
            out.add(obj("key", key, "label", str(e.getAsJsonObject(), "label"), "color", str(l, "color"), "level", level,
                    "level_label", str(l, "label"), "voters_count", vs.size()));
        }
        return out;
    }

    Object vote(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonObject b = r.body();
        int videoId = num(b, "video_id"), level = num(b, "level");
        String category = str(b, "category");
        if (video(videoId) == null) return error(r, 404, "Video not found");
        boolean known = false;
        for (JsonElement e : seed.getAsJsonObject("content_ratings").getAsJsonArray("categories"))
            known |= str(e.getAsJsonObject(), "key").equals(category);
        if (!known || level < 0 || level > 3) return error(r, 422, "تصويت غير صالح");
        votes.removeIf(v -> own(r, v) && num(v, "video_id") == videoId && str(v, "category").equals(category));
        votes.add(obj("user_id", uid(r.user), "video_id", videoId, "category", category, "level", level));
        return obj("message", "تم تسجيل تصويتك", "updated_ratings", contentRatings(videoId));
    }

    // ------------------------------------------------------------------ subscriptions and payments

    JsonObject plan(int id) {
        for (JsonElement e : seed.getAsJsonArray("plans")) if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    /** The caller's current subscription: a paid payment whose period has not ended, else null. */
    JsonObject activeSubscription(JsonObject user) {
        JsonObject best = null;
        for (JsonObject p : payments)
            if (num(p, "user_id") == uid(user) && "active".equals(str(p, "status")) && parse(str(p, "ends_at")).after(new Date())
                    && (best == null || str(p, "ends_at").compareTo(str(best, "ends_at")) > 0)) best = p;
        return best;
    }

    Object preparePayment(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonObject plan = plan(Integer.parseInt(r.form.getOrDefault("plan_id", "0")));
        if (plan == null) return error(r, 404, "Plan not found");
        // A subscriber may pay again (renewal): the app asks first when has_active_subscription is set.
        boolean active = activeSubscription(r.user) != null;
        JsonObject p = obj("id", newId(), "user_id", uid(r.user), "plan_id", num(plan, "id"), "status", "pending", "created_at", now());
        payments.add(p);
        return obj("success", true, "has_active_subscription", active, "payment_url", baseUrl + "/pay/" + num(p, "id"),
                "plan_name", str(plan, "name"), "message", active ? "لديك اشتراك فعال بالفعل" : "أكمل الدفع");
    }

    /** The payment page: this stand-in takes no money, so it only tells the payment's state. */
    Object payPage(Req r) {
        JsonObject p = find(payments, r.id(1));
        if (p == null) { r.status = 404; return "<html><body>Unknown payment</body></html>"; }
        return "<html><body><h1>Payment " + num(p, "id") + "</h1><p>Status: " + str(p, "status")
                + "</p><p>Payments are not taken here.</p></body></html>";
    }

    Object subscribe(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonObject plan = plan(Integer.parseInt(r.form.getOrDefault("plan_id", "0")));
        if (plan == null) return error(r, 404, "Plan not found");
        JsonObject p = null;
        for (JsonObject x : payments)
            if (own(r, x) && num(x, "plan_id") == num(plan, "id") && List.of("pending", "waiting").contains(str(x, "status"))) p = x;
        if (p == null) {
            p = obj("id", newId(), "user_id", uid(r.user), "plan_id", num(plan, "id"), "created_at", now());
            payments.add(p);
        }
        p.addProperty("status", "waiting");
        p.addProperty("payment_method_id", r.form.get("payment_method_id"));
        p.addProperty("transaction_id", r.form.get("transaction_id"));
        r.status = 201;
        return obj("success", true, "message", "تم استلام طلبك وهو بانتظار التأكيد", "status", "waiting");
    }

    Object subscriptionStatus(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonObject active = activeSubscription(r.user);
        if (active != null)
            return obj("is_subscribed", true, "status", "active", "plan", planName(active),
                    "starts_at", str(active, "starts_at"), "ends_at", str(active, "ends_at"));
        // Otherwise the latest request awaiting confirmation, or the latest subscription that ended.
        JsonObject last = null;
        for (JsonObject p : payments) if (own(r, p) && List.of("waiting", "active", "cancelled").contains(str(p, "status"))) last = p;
        if (last == null) return obj("is_subscribed", false, "status", "free", "plan", null, "starts_at", null, "ends_at", null);
        return obj("is_subscribed", false, "status", "active".equals(str(last, "status")) ? "expired" : str(last, "status"),
                "plan", planName(last), "starts_at", last.has("starts_at") ? str(last, "starts_at") : null,
                "ends_at", last.has("ends_at") ? str(last, "ends_at") : null);
    }

    String planName(JsonObject payment) {
        JsonObject plan = plan(num(payment, "plan_id"));
        return plan == null ? null : str(plan, "name");
    }

    Object cancel(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonObject active = activeSubscription(r.user);
        if (active == null) return error(r, 404, "لا يوجد اشتراك فعال");
        active.addProperty("status", "cancelled");
        active.addProperty("ends_at", now()); // access ends at once
        return obj("success", true, "message", "تم إلغاء الاشتراك");
    }

    /** Marks the user's latest unpaid payment paid: the subscription runs from now for the plan's days. */
    synchronized boolean markPaymentPaid(String email) {
        JsonObject user = userBy("email", email);
        if (user == null) return false;
        for (int i = payments.size() - 1; i >= 0; i--) {
            JsonObject p = payments.get(i);
            if (num(p, "user_id") != uid(user) || !List.of("pending", "waiting").contains(str(p, "status"))) continue;
            activate(p, p.has("days") ? num(p, "days") : num(plan(num(p, "plan_id")), "duration"));
            return true;
        }
        return false;
    }

    /** Lets days pass for the subscriptions: every payment's dates move that many days back. */
    synchronized void passDays(int days) {
        for (JsonObject p : payments)
            for (String key : List.of("starts_at", "ends_at"))
                if (p.has(key)) synchronized (DATE_TIME) {
                    p.addProperty(key, DATE_TIME.format(new Date(parse(str(p, key)).getTime() - days * 86_400_000L)));
                }
    }

    void activate(JsonObject p, int days) {
        p.addProperty("status", "active");
        p.addProperty("starts_at", now());
        synchronized (DATE_TIME) {
            p.addProperty("ends_at", DATE_TIME.format(new Date(System.currentTimeMillis() + days * 86_400_000L)));
        }
    }

    Object checkDownload(Req r) {
        if (!need(r)) return unauthorized(r);
        int limit = seed.getAsJsonObject("server_info").getAsJsonObject("limits").get("daily_download_limit").getAsInt();
        if (activeSubscription(r.user) != null) return obj("allowed", true, "message", "مشترك", "current_usage", 0, "limit", limit);
        String key = uid(r.user) + "|" + today();
        int used = downloads.getOrDefault(key, 0);
        if (used >= limit) {
            r.status = 403;
            return obj("allowed", false, "message", "لقد وصلت إلى الحد اليومي للتحميل", "current_usage", used, "limit", limit);
        }
        downloads.put(key, used + 1);
        return obj("allowed", true, "message", "تم تسجيل التحميل", "current_usage", used + 1, "limit", limit);
    }

    // ------------------------------------------------------------------ watch parties

    JsonObject roomJson(JsonObject room) {
        JsonObject out = room.deepCopy();
        out.remove("members");
        out.remove("invited");
        out.remove("active");
        out.add("host", userBrief(find(users, num(room, "host_id"))));
        return out;
    }

    void invite(JsonObject room, JsonObject host, JsonArray ids) {
        for (JsonElement e : ids) {
            JsonObject u = find(users, e.getAsInt());
            if (u == null || u == host || room.getAsJsonArray("invited").contains(e)) continue;
            room.getAsJsonArray("invited").add(e);
            notify(uid(u), "watch_party_invite", str(host, "name") + " invited you to watch " + str(room, "video_title"),
                    host, num(room, "video_id"), str(room, "room_code"));
        }
    }

    Object roomCreate(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonObject b = r.body();
        JsonObject v = video(num(b, "video_id"));
        if (v == null) return error(r, 404, "Video not found");
        if (str(b, "video_url").isEmpty()) return error(r, 422, "video_url is required");
        String code = UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT);
        JsonObject e = episode(num(b, "episode_id"));
        String subtitle = e == null ? str(v, "year") : "الموسم " + num(season(num(e, "season_id")), "season_number") + " - الحلقة " + num(e, "episode_number");
        JsonObject room = obj("partyid", newId(), "room_code", code, "firebase_node", "watch_parties/" + code,
                "video_url", str(b, "video_url"), "video_title", str(b, "video_title").isEmpty() ? str(v, "title") : str(b, "video_title"),
                "video_subtitle", subtitle, "video_cover", abs(str(v, "poster_url")), "video_id", num(v, "id"),
                "episode_id", num(b, "episode_id"), "host_id", uid(r.user), "members", new JsonArray(), "invited", new JsonArray(), "active", true);
        room.getAsJsonArray("members").add(uid(r.user));
        rooms.add(room);
        if (b.has("invited_users")) invite(room, r.user, b.getAsJsonArray("invited_users"));
        return obj("success", true, "message", "Room created", "data", roomJson(room));
    }

    JsonObject room(String code) {
        for (JsonObject room : rooms) if (str(room, "room_code").equalsIgnoreCase(code) && room.get("active").getAsBoolean()) return room;
        return null;
    }

    Object roomJoin(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonObject room = room(r.m.group(1));
        if (room == null) return error(r, 404, "الغرفة غير موجودة أو انتهت");
        JsonElement me = GSON.toJsonTree(uid(r.user));
        if (!room.getAsJsonArray("members").contains(me)) room.getAsJsonArray("members").add(me);
        return obj("success", true, "data", roomJson(room));
    }

    Object myRooms(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonElement me = GSON.toJsonTree(uid(r.user));
        JsonArray out = new JsonArray();
        for (JsonObject room : rooms)
            if (room.get("active").getAsBoolean() && (room.getAsJsonArray("members").contains(me) || room.getAsJsonArray("invited").contains(me)))
                out.add(roomJson(room));
        return obj("success", true, "data", out);
    }

    JsonObject roomById(int id) {
        for (JsonObject room : rooms) if (num(room, "partyid") == id && room.get("active").getAsBoolean()) return room;
        return null;
    }

    Object roomLeave(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonObject room = roomById(r.id(1));
        if (room == null) return error(r, 404, "Room not found");
        JsonElement me = GSON.toJsonTree(uid(r.user));
        room.getAsJsonArray("members").remove(me);
        room.getAsJsonArray("invited").remove(me);
        return ok();
    }

    Object roomDestroy(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonObject room = roomById(r.id(1));
        if (room == null) return error(r, 404, "Room not found");
        if (num(room, "host_id") != uid(r.user)) return error(r, 403, "فقط المضيف يمكنه إنهاء الغرفة");
        room.addProperty("active", false);
        return ok();
    }

    Object inviteMore(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonObject room = room(str(r.body(), "room_code"));
        if (room == null) return error(r, 404, "Room not found");
        if (num(room, "host_id") != uid(r.user)) return error(r, 403, "فقط المضيف يمكنه الدعوة");
        invite(room, r.user, r.body().has("invited_users") ? r.body().getAsJsonArray("invited_users") : new JsonArray());
        return obj("success", true, "message", "تم إرسال الدعوات");
    }

    // ------------------------------------------------------------------ gamification and trace

    void touchStreak(JsonObject user) {
        String last = str(user, "last_active");
        String today = today();
        if (today.equals(last)) return;
        boolean yesterday = !last.isEmpty() && LocalDate.parse(last).plusDays(1).toString().equals(today);
        user.addProperty("streak", yesterday ? num(user, "streak") + 1 : 1);
        user.addProperty("last_active", today);
    }

    JsonObject questRow(JsonObject user, int questId) {
        return questProgress.computeIfAbsent(uid(user) + "|" + today() + "|" + questId, k -> obj("current", 0, "claimed", false));
    }

    void questEvent(JsonObject user, String event) {
        for (JsonElement e : seed.getAsJsonArray("quests")) {
            JsonObject q = e.getAsJsonObject();
            if (!str(q, "event").equals(event)) continue;
            JsonObject row = questRow(user, num(q, "id"));
            row.addProperty("current", Math.min(num(q, "target"), num(row, "current") + 1));
        }
        for (JsonElement e : seed.getAsJsonArray("badges")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "event").equals(event) && badgeCounts.merge(uid(user) + "|" + num(b, "id"), 1, Integer::sum) == num(b, "goal_value"))
                badges.computeIfAbsent(uid(user), k -> new JsonArray()).add(obj("name", str(b, "name"), "icon", abs(str(b, "icon")),
                        "xp", num(b, "xp"), "goal_value", num(b, "goal_value"), "date", today()));
        }
    }

    Object quests(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("quests")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject row = questRow(r.user, num(q, "id"));
            out.add(obj("id", num(q, "id"), "description", str(q, "description"), "icon", abs(str(q, "icon")),
                    "current", num(row, "current"), "target", num(q, "target"), "coins", num(q, "coins"), "xp", num(q, "xp"),
                    "is_completed", num(row, "current") >= num(q, "target"), "is_claimed", row.get("claimed").getAsBoolean()));
        }
        return obj("quests", out);
    }

    Object claim(Req r) {
        if (!need(r)) return unauthorized(r);
        int questId = Integer.parseInt(r.form.getOrDefault("progress_id", "0"));
        JsonObject quest = null;
        for (JsonElement e : seed.getAsJsonArray("quests")) if (num(e.getAsJsonObject(), "id") == questId) quest = e.getAsJsonObject();
        if (quest == null) return obj("success", false, "message", "Quest not found");
        JsonObject row = questRow(r.user, questId);
        if (row.get("claimed").getAsBoolean() || num(row, "current") < num(quest, "target"))
            return obj("success", false, "message", "Already claimed or not complete", "new_coins", num(r.user, "coins"), "new_xp", num(r.user, "xp"));
        row.addProperty("claimed", true);
        r.user.addProperty("coins", num(r.user, "coins") + num(quest, "coins"));
        r.user.addProperty("xp", num(r.user, "xp") + num(quest, "xp"));
        return obj("success", true, "message", "تمت إضافة المكافأة", "new_coins", num(r.user, "coins"), "new_xp", num(r.user, "xp"));
    }

    Object redeem(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonElement opt = seed.getAsJsonObject("redeem_options").get(r.form.getOrDefault("option", ""));
        if (opt == null) return obj("success", false, "message", "خيار غير معروف", "new_coins", num(r.user, "coins"));
        int cost = num(opt.getAsJsonObject(), "coins"), days = num(opt.getAsJsonObject(), "days");
        if (num(r.user, "coins") < cost) return obj("success", false, "message", "لا تملك عملات كافية", "new_coins", num(r.user, "coins"));
        r.user.addProperty("coins", num(r.user, "coins") - cost);
        // Premium days are paid for: like a payment, the redemption waits unpaid; only a test's own
        // markPaymentPaid activates it.
        payments.add(obj("id", newId(), "user_id", uid(r.user), "plan_id", 0, "days", days, "method", "coins",
                "status", "pending", "created_at", now()));
        return obj("success", true, "message", "طلبك قيد المراجعة: " + str(opt.getAsJsonObject(), "label"), "new_coins", num(r.user, "coins"));
    }

    Object userStats(Req r) {
        if (!need(r)) return unauthorized(r);
        JsonObject u = r.user;
        String today = today();
        long watching = progress.stream().filter(p -> own(r, p) && !p.get("is_finished").getAsBoolean())
                .map(p -> num(p, "video_id")).distinct().count();
        JsonObject full = userJson(u);
        return obj("bio", str(u, "bio"), "city", str(u, "city"), "country", str(u, "country"), "cover_photo", str(full, "cover_photo"),
                "is_verified", "admin".equals(str(u, "type_acc")), "coins", num(u, "coins"), "xp", num(u, "xp"),
                "joined_year", str(u, "created_at").substring(0, 4), "is_premium", activeSubscription(u) != null,
                "watching_count", watching, "library_count", library.stream().filter(l -> own(r, l)).count(),
                "comments_count", comments.stream().filter(c -> own(r, c)).count(),
                "streak", obj("count", num(u, "streak"), "is_active_today", today.equals(str(u, "last_active")), "last_active", str(u, "last_active")),
                "badges", badges.getOrDefault(uid(u), new JsonArray()));
    }

    Object trace(Req r) {
        JsonObject b = r.body();
        if (str(b, "event_type").isEmpty()) return error(r, 422, "event_type is required");
        traces.add(obj("user_id", r.user == null ? 0 : uid(r.user), "event", b, "at", now()));
        if (r.user != null) {
            touchStreak(r.user);
            questEvent(r.user, str(b, "event_type"));
        }
        return obj("status", "success", "message", "Activity recorded");
    }
}
