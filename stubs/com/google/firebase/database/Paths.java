// Part of the in-memory stand-in for Firebase Realtime Database (see FirebaseDatabase.java): path and
// key helpers.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Paths {

    // characters in ascending ASCII order, so keys made from them sort as strings
    private static final String CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastTime;
    private static long sequence;

    private Paths() {
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        if (path == null) return parts;
        for (String p : path.split("/")) {
            if (!p.isEmpty()) parts.add(p);
        }
        return parts;
    }

    /**
     * A unique key that sorts after every key made before it in this process: 8 characters of
     * creation time, 4 of a running count, then 8 random ones.
     */
    static synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastTime);
        lastTime = now;
        StringBuilder key = new StringBuilder();
        append(key, now, 8);
        append(key, sequence++, 4);
        for (int i = 0; i < 8; i++) key.append(CHARS.charAt(RANDOM.nextInt(64)));
        return key.toString();
    }

    private static void append(StringBuilder key, long value, int digits) {
        char[] out = new char[digits];
        for (int i = digits - 1; i >= 0; i--) {
            out[i] = CHARS.charAt((int) (value & 63));
            value >>>= 6;
        }
        key.append(out);
    }

    /** Drops nulls and empty objects: such nodes don't exist in the database. */
    static JsonElement prune(JsonElement value) {
        if (value == null || value.isJsonNull()) return null;
        if (!value.isJsonObject()) return value;
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
            JsonElement child = prune(e.getValue());
            if (child != null) out.add(e.getKey(), child);
        }
        return out.size() == 0 ? null : out;
    }

    /** Child keys in the database's order: integer keys by value first, then the rest as strings. */
    static List<String> orderedKeys(JsonElement value) {
        List<String> keys = new ArrayList<>();
        if (value == null || !value.isJsonObject()) return keys;
        keys.addAll(value.getAsJsonObject().keySet());
        Collections.sort(keys, KEY_ORDER);
        return keys;
    }

    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long ia = asInt(a), ib = asInt(b);
        if (ia != null && ib != null) return Long.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private static Long asInt(String key) {
        // Up to 18 digits count as an integer here; the real database takes only 32-bit integer
        // keys.
        if (!key.matches("-?[0-9]{1,18}")) return null;
        return Long.parseLong(key);
    }
}
