// Stands in for the servers outside this machine that the app talks to: its own backend (Backend),
// TMDb (api.themoviedb.org), the One2Auth sign-in host (one2auth.com) and the video hosts the
// extractors read. Tests and the run-app start (see the README) call OutsideServers.start().
//
// - The backend listens on 127.0.0.1 at a free port and writes the Remote Config
//   stand-in's file (-Dnorlaria.remoteconfig, default target/outside/remote-config.json) so that the
//   app's API address points at it; in-process it also sets ApiClient's -Dnorlaria.api.base_url.
// - The named hosts answer on 127.0.0.1:443 (HTTPS, certificate target/outside/server.p12 made by
//   make-certs.sh at build time) and on port 80; the JVM reaches them through -Djdk.net.hosts.file=
//   stubs/outside/hosts and trusts the certificate through -Djavax.net.ssl.trustStore (see the pom).
package outside;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class OutsideServers {

    private static OutsideServers running;

    private final JsonObject seed;
    private volatile Backend backend;
    private String baseUrl;
    /** Host name -> handler for requests to port 443 and 80. */
    private final Map<String, HttpHandler> hosts = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> one2authCodes = new HashMap<>();

    private OutsideServers(JsonObject seed) {
        this.seed = seed;
        this.backend = new Backend(seed);
    }

    /** Starts everything once per class loader and returns the running servers. */
    public static synchronized OutsideServers start() throws IOException {
        if (running != null) return running;
        Path seedFile = Paths.get(System.getProperty("outside.seed", "stubs/outside/seed.json"));
        JsonObject seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        OutsideServers s = new OutsideServers(seed);
        s.listen();
        running = s;
        return s;
    }

    private void listen() throws IOException {
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "outside-server");
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getLoopbackAddress();

        HttpServer api = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        api.createContext("/", ex -> backend.handle(ex));
        api.setExecutor(pool);
        api.start();
        baseUrl = "http://127.0.0.1:" + api.getAddress().getPort();
        backend.setBaseUrl(baseUrl);
        System.setProperty("norlaria.api.base_url", baseUrl + "/"); // network/ApiClient's base address

        hosts.put("api.themoviedb.org", this::tmdb);
        hosts.put("one2auth.com", this::one2auth);
        // Video hosts: stubs/outside/VideoHosts.java registers its handlers with addHost(host, handler);
        // its one-line registration call goes here. Their names must be in stubs/outside/hosts.
        VideoHosts.register(this);

        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", this::byHost);
            https.setExecutor(pool);
            https.start();
            // SplashScreen's reachability check opens a plain socket to port 80.
            HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
            http.createContext("/", this::byHost);
            http.setExecutor(pool);
            http.start();
        } catch (BindException e) {
            // Another class loader of this JVM (a second Robolectric sandbox) started them already.
            System.err.println("outside: ports 443/80 already served in this JVM: " + e.getMessage());
        }
        writeRemoteConfig();
    }

    private static SSLContext sslContext() throws IOException {
        String file = System.getProperty("outside.keystore", "target/outside/server.p12");
        char[] pass = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(file)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, pass);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("outside: cannot load " + file, e);
        }
    }

    /** The Remote Config values of a run: the app's API address is this backend. */
    private void writeRemoteConfig() throws IOException {
        String file = System.getProperty("norlaria.remoteconfig");
        if (file == null || file.isEmpty()) {
            file = "target/outside/remote-config.json";
            System.setProperty("norlaria.remoteconfig", file);
        }
        JsonObject values = new JsonObject();
        values.addProperty("", baseUrl + "/"); // the key CryptoManager.decrypt("") gives; server info is at "/"
        values.addProperty("ad_enable_nav", false);
        values.addProperty("ad_enable_download", false);
        values.addProperty("ad_enable_watch", false);
        values.addProperty("custom_ad_enabled", false);
        Path path = Paths.get(file);
        if (path.getParent() != null) Files.createDirectories(path.getParent());
        Files.writeString(path, Backend.GSON.toJson(values), StandardCharsets.UTF_8);
    }

    private void byHost(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
        HttpHandler h = hosts.get(host.startsWith("www.") ? host.substring(4) : host);
        if (h == null && (host.equals("localhost") || host.equals("127.0.0.1"))) h = backend; // ApiClient's default address
        if (h != null) {
            h.handle(ex);
        } else {
            try (ex) {
                Backend.send(ex, 404, "text/plain", ("No such host here: " + host).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    // ------------------------------------------------------------------ hooks for tests and VideoHosts

    public String baseUrl() { return baseUrl; }

    public JsonObject seed() { return seed; }

    /** Lets another stand-in (the video hosts) answer requests to a host name. */
    public void addHost(String host, HttpHandler handler) { hosts.put(host, handler); }

    /** Forgets everything the app wrote (users, comments, library...): a fresh backend from the seed. */
    public void reset() {
        Backend fresh = new Backend(seed);
        fresh.setBaseUrl(baseUrl);
        backend = fresh;
        synchronized (one2authCodes) { one2authCodes.clear(); }
    }

    /** The events the app reported to /api/trace/activity, oldest first. */
    public java.util.List<JsonObject> traces() { Backend b = backend; synchronized (b) { return new java.util.ArrayList<>(b.traces); } }

    /** Marks the user's latest unpaid payment as paid; false when there is none. Only tests call this. */
    public boolean markPaymentPaid(String email) { return backend.markPaymentPaid(email); }

    /** Lets days pass for the subscriptions (their dates move back); only tests call this. */
    public void passDays(int days) { backend.passDays(days); }

    /**
     * What the One2Auth sign-in page would hand back to norlaria://auth/callback after a person signed
     * in: a one-time code for that account.
     */
    public String one2authCode(int one2authUserId, String email, String name) {
        String code = UUID.randomUUID().toString();
        JsonObject user = Backend.obj("id", one2authUserId, "email", email, "name", name, "avatar", "");
        synchronized (one2authCodes) { one2authCodes.put(code, user); }
        return code;
    }

    // ------------------------------------------------------------------ TMDb and One2Auth

    /** GET /3/{tv|movie}/{id}: vote_average and vote_count from the seed's "tmdb" list. */
    private void tmdb(HttpExchange ex) throws IOException {
        try (ex) {
            String[] p = ex.getRequestURI().getPath().split("/");
            // Real TMDb rejects a request without a valid API key or bearer token with 401 and
            // returns the whole record. This stub ignores credentials and the query and answers
            // only id, vote_average and vote_count.
            if (p.length == 4 && p[1].equals("3")) {
                for (JsonElement e : seed.getAsJsonArray("tmdb")) {
                    JsonObject t = e.getAsJsonObject();
                    if (Backend.str(t, "type").equals(p[2]) && Backend.str(t, "id").equals(p[3])) {
                        JsonObject out = Backend.obj("id", Integer.parseInt(p[3]), "vote_average", t.get("vote_average"),
                                "vote_count", t.get("vote_count"));
                        Backend.send(ex, 200, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
            }
            Backend.send(ex, 404, "application/json",
                    "{\"success\":false,\"status_code\":34,\"status_message\":\"The resource you requested could not be found.\"}"
                            .getBytes(StandardCharsets.UTF_8));
        }
    }

    /** POST /api/v1/mobile/token trades a code from one2authCode for its user; /logout answers OK. */
    private void one2auth(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, java.util.List<String>> form = new HashMap<>();
            Backend.parseQuery(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
            JsonObject out;
            int status = 200;
            if (path.equals("/api/v1/mobile/token") && ex.getRequestMethod().equals("POST")) {
                String code = form.containsKey("code") ? form.get("code").get(0) : "";
                JsonObject user;
                synchronized (one2authCodes) { user = one2authCodes.remove(code); }
                if (user == null || !form.containsKey("grant_type") || !"authorization_code".equals(form.get("grant_type").get(0))) {
                    status = 400;
                    out = Backend.obj("error", "invalid_grant", "message", "The authorization code is invalid or expired.");
                } else {
                    out = Backend.obj("access_token", UUID.randomUUID().toString(), "token_type", "Bearer", "user", user);
                }
            } else if (path.equals("/api/v1/mobile/logout")) {
                out = Backend.obj("message", "Logged out");
            } else {
                status = 404;
                out = Backend.obj("message", "Not found");
            }
            Backend.send(ex, status, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A one-colour PNG for any image path the catalogue names (posters, avatars, tab icons). */
    static byte[] placeholderPng(String path) throws IOException {
        boolean poster = path.contains("poster");
        BufferedImage img = new BufferedImage(poster ? 120 : 160, poster ? 180 : 90, BufferedImage.TYPE_INT_RGB);
        float hue = (path.hashCode() & 0xffff) / 65535f;
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.55f);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
