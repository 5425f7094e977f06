// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database, not served
// here): a path in the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase db;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = Collections.unmodifiableList(path);
    }

    public DatabaseReference child(String pathString) {
        List<String> p = new ArrayList<>(path);
        p.addAll(Paths.split(pathString));
        return new DatabaseReference(db, p);
    }

    /** A child with a new unique key; keys sort in the order they were made. */
    public DatabaseReference push() {
        return child(Paths.pushKey());
    }

    /** Replaces the value here; null deletes it. */
    public Task<Void> setValue(Object value) {
        Map<List<String>, Object> values = new LinkedHashMap<>();
        values.put(Collections.emptyList(), value);
        db.write(path, values);
        return Tasks.forResult(null);
    }

    /** Sets each given child (a key may be a path) and leaves the other children as they are. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            values.put(Paths.split(e.getKey()), e.getValue());
        }
        db.write(path, values);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect();
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.addRegistration(new FirebaseDatabase.Registration(db, path, listener) {
            @Override
            void deliver(boolean first, JsonElement before, JsonElement now) {
                DataSnapshot snapshot = new DataSnapshot(db.gson, now);
                db.post(() -> listener.onDataChange(snapshot));
            }
        });
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        // onChildMoved and onCancelled are never called in this stub, unlike Firebase, which calls
        // them.
        db.addRegistration(new FirebaseDatabase.Registration(db, path, listener) {
            @Override
            void deliver(boolean first, JsonElement before, JsonElement now) {
                List<String> oldKeys = Paths.orderedKeys(before);
                List<String> newKeys = Paths.orderedKeys(now);
                for (String key : oldKeys) {
                    if (!newKeys.contains(key)) {
                        DataSnapshot s = new DataSnapshot(db.gson, before.getAsJsonObject().get(key));
                        db.post(() -> listener.onChildRemoved(s));
                    }
                }
                String previous = null;
                for (String key : newKeys) {
                    JsonElement value = now.getAsJsonObject().get(key);
                    DataSnapshot s = new DataSnapshot(db.gson, value);
                    String prev = previous;
                    if (!oldKeys.contains(key)) {
                        db.post(() -> listener.onChildAdded(s, prev));
                    } else if (!value.equals(before.getAsJsonObject().get(key))) {
                        db.post(() -> listener.onChildChanged(s, prev));
                    }
                    previous = key;
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.removeRegistrations(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        db.removeRegistrations(path, listener);
    }
}
