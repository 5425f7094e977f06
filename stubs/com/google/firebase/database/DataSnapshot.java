// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database, not served
// here): a copy of the data at one place in the in-memory tree, read into the app's types with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {

    private final Gson gson;
    private final JsonElement value;

    DataSnapshot(Gson gson, JsonElement value) {
        this.gson = gson;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        JsonElement node = value;
        for (String key : Paths.split(path)) {
            node = (node != null && node.isJsonObject()) ? node.getAsJsonObject().get(key) : null;
        }
        return new DataSnapshot(gson, node);
    }

    /** The data as the given type (String, Boolean, Long, a bean...), or null when there is none. */
    public <T> T getValue(Class<T> valueType) {
        // Mapped by Gson here, so Firebase's @PropertyName and @Exclude are ignored, unlike the
        // real mapper.
        return value == null ? null : gson.fromJson(value, valueType);
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : Paths.orderedKeys(value)) {
            children.add(new DataSnapshot(gson, value.getAsJsonObject().get(key)));
        }
        return children;
    }
}
