// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, not
// served here). Instead of the config service it reads a local JSON file whose path is the system
// property "norlaria.remoteconfig", e.g. -Dnorlaria.remoteconfig=path/to/remote-config.json, holding
// one object of key -> value (strings and booleans), so a run can point the app's API address at this
// machine. fetchAndActivate completes with that file's values; with the property unset or the file
// unreadable it fails, as a fetch without the service would. Missing keys read as "" and false.
// The app reads its API address under the key CryptoManager.decrypt("") returns, which is "": e.g.
//   {"": "http://127.0.0.1:8080/api/server-info", "ad_enable_nav": false, "player_package": "..."}
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class FirebaseRemoteConfig {

    public static final String FILE_PROPERTY = "norlaria.remoteconfig";

    private static FirebaseRemoteConfig instance;
    private static Application instanceApp;

    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    /**
     * One instance per process, that is per Application: a new Application (as each Robolectric
     * test makes) starts with a fresh instance, as a new process would.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || instanceApp != app) {
            instance = new FirebaseRemoteConfig();
            instanceApp = app;
        }
        return instance;
    }

    /** Accepted as is: the file is read on every fetch, so there is no interval to keep. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Reads the file and makes its values the active ones; listeners run on the main thread. */
    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return Tasks.forException(new IOException("No remote config file: set -D" + FILE_PROPERTY + "=<file.json>"));
        }
        try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            JsonObject values = JsonParser.parseReader(in).getAsJsonObject();
            Map<String, String> fetched = new HashMap<>();
            for (Entry<String, JsonElement> e : values.entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonNull()) continue;
                fetched.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
            synchronized (this) {
                active.clear();
                active.putAll(fetched);
            }
            // Always true here; the real call gives false when nothing new was activated.
            return Tasks.forResult(true);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value != null ? value : "";
    }

    public synchronized boolean getBoolean(String key) {
        String value = active.get(key);
        // Only "true" and "1" count here; the real SDK also accepts "t", "yes", "y" and "on".
        return value != null && ("true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim()));
    }
}
