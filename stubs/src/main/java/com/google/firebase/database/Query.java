/* Stand-in for the Firebase Realtime Database's Query (com.google.firebase:firebase-database),
 * with the calls the app makes: orderByChild(name).equalTo(text or number), then
 * addListenerForSingleValueEvent. As in Firebase, equalTo keeps the children whose named child
 * equals the value in type and value: a number matches a stored number (compared as doubles), text
 * matches stored text, and null matches a missing child. The answer comes later on the main
 * looper, as Firebase's does. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;
    private final JsonElement equalValue;
    private final boolean filtered;

    Query(FirebaseDatabase database, List<String> path, String orderBy, JsonElement equalValue,
          boolean filtered) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalValue = equalValue;
        this.filtered = filtered;
    }

    public Query orderByChild(String path) {
        // Replaces any earlier order, where Firebase throws on a second orderBy call.
        return new Query(database, this.path, path, equalValue, filtered);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy,
                value == null ? JsonNull.INSTANCE : new JsonPrimitive(value), true);
    }

    public Query equalTo(double value) {
        return new Query(database, path, orderBy, new JsonPrimitive(value), true);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(read());
            }
        });
    }

    private DataSnapshot read() {
        JsonElement node = database.root;
        for (String segment : path) {
            node = DataSnapshot.child(node, segment);
        }
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        if (!filtered) {
            return new DataSnapshot(key, node);
        }
        JsonObject matches = new JsonObject();
        for (DataSnapshot child : new DataSnapshot(key, node).getChildren()) {
            // The name is looked up as one key, so a nested path such as "a/b" never matches,
            // unlike Firebase.
            JsonElement value = DataSnapshot.child(child.value, orderBy);
            if (same(value, equalValue)) {
                matches.add(child.getKey(), child.value);
            }
        }
        return new DataSnapshot(key, matches);
    }

    private static boolean same(JsonElement stored, JsonElement wanted) {
        if (stored == null || stored.isJsonNull()) {
            return wanted.isJsonNull();
        }
        if (!stored.isJsonPrimitive() || !wanted.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive a = stored.getAsJsonPrimitive();
        JsonPrimitive b = wanted.getAsJsonPrimitive();
        if (a.isNumber() && b.isNumber()) {
            return a.getAsDouble() == b.getAsDouble();
        }
        if (a.isString() && b.isString()) {
            return a.getAsString().equals(b.getAsString());
        }
        return false;
    }
}
