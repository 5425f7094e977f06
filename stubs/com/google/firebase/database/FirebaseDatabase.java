// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not served
// here). A small working in-memory database: one JSON tree per process, shared by every user of the
// app in that process (so a test can run a room's host and a viewer side by side). Values are stored
// as Gson trees, so any bean the app writes reads back with DataSnapshot.getValue(Class). Listeners
// are called on the main thread, once on attach and again after each change of their data.
package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private static Application instanceApp;

    final Gson gson = new Gson();
    private final JsonObject root = new JsonObject();
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseDatabase() {
    }

    /**
     * One instance per process, that is per Application: a new Application (as each Robolectric
     * test makes) starts with a fresh instance, as a new process would.
     */
    public static synchronized FirebaseDatabase getInstance() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || instanceApp != app) {
            instance = new FirebaseDatabase();
            instanceApp = app;
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Paths.split(path));
    }

    // ---- tree access (all under this lock) ----

    /** Deep copy of the value at path, or null when there is none. */
    synchronized JsonElement read(List<String> path) {
        JsonElement node = root;
        for (String key : path) {
            if (!node.isJsonObject()) return null;
            node = node.getAsJsonObject().get(key);
            if (node == null) return null;
        }
        return node == root ? (root.size() == 0 ? null : root.deepCopy()) : node.deepCopy();
    }

    /** Replaces the value at each path (null deletes it), then notifies the listeners once. */
    synchronized void write(List<String> base, Map<List<String>, Object> values) {
        for (Map.Entry<List<String>, Object> e : values.entrySet()) {
            List<String> path = new ArrayList<>(base);
            path.addAll(e.getKey());
            // Values become JSON through Gson, which maps an object by its field names, unlike
            // Firebase, which maps getters and public fields and honours @PropertyName.
            JsonElement value = e.getValue() == null ? null : gson.toJsonTree(e.getValue());
            put(path, Paths.prune(value));
        }
        for (Registration r : registrations) {
            r.refresh();
        }
    }

    private void put(List<String> path, JsonElement value) {
        if (path.isEmpty()) {
            for (String key : new ArrayList<>(root.keySet())) root.remove(key);
            if (value != null && value.isJsonObject()) {
                for (Map.Entry<String, JsonElement> c : value.getAsJsonObject().entrySet()) root.add(c.getKey(), c.getValue());
            }
            return;
        }
        // walk down, making objects where needed (a leaf on the way is replaced by an object)
        List<JsonObject> parents = new ArrayList<>();
        JsonObject node = root;
        for (int i = 0; i < path.size() - 1; i++) {
            parents.add(node);
            JsonElement child = node.get(path.get(i));
            if (child == null || !child.isJsonObject()) {
                if (value == null) return; // nothing to delete
                child = new JsonObject();
                node.add(path.get(i), child);
            }
            node = child.getAsJsonObject();
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            node.remove(last);
            // a node left with no children no longer exists
            for (int i = parents.size() - 1; i >= 0 && node.size() == 0; i--) {
                parents.get(i).remove(path.get(i));
                node = parents.get(i);
            }
        } else {
            node.add(last, value);
        }
    }

    synchronized void addRegistration(Registration r) {
        registrations.add(r);
        r.refresh();
    }

    synchronized void removeRegistrations(List<String> path, Object listener) {
        registrations.removeIf(r -> r.eventListener == listener && r.path.equals(path));
    }

    void post(Runnable r) {
        mainHandler.post(r);
    }

    /** A listener with the data it was last told about. */
    abstract static class Registration {
        final FirebaseDatabase db;
        final List<String> path;
        final Object eventListener;
        JsonElement last;
        boolean attached;

        Registration(FirebaseDatabase db, List<String> path, Object listener) {
            this.db = db;
            this.path = path;
            this.eventListener = listener;
        }

        /** Called under the database lock after attach and after each write. */
        void refresh() {
            JsonElement now = db.read(path);
            boolean first = !attached;
            attached = true;
            if (!first && (now == null ? last == null : now.equals(last))) return;
            JsonElement before = last;
            last = now;
            deliver(first, before, now);
        }

        abstract void deliver(boolean first, JsonElement before, JsonElement now);
    }
}
