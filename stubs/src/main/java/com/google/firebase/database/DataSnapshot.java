/* Stand-in for the Firebase Realtime Database's DataSnapshot (com.google.firebase:firebase-database):
 * a node of the in-memory JSON tree with its key. Children come in Firebase's key order (keys that
 * are integers first, by value, then the others as text); a JSON array counts as an object keyed
 * by index, as Firebase stores one. getValue(Class) fills the app's Gson-annotated FirebasePojo
 * classes from the node, property by property. */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final Gson GSON = new Gson();

    private final String key;
    final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null && !value.isJsonNull()
                && !(value.isJsonObject() && value.getAsJsonObject().size() == 0);
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
                }
            }
        } else if (value != null && value.isJsonArray()) {
            JsonArray array = value.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (!array.get(i).isJsonNull()) {
                    children.add(new DataSnapshot(String.valueOf(i), array.get(i)));
                }
            }
        }
        Collections.sort(children, KEY_ORDER);
        return children;
    }

    /** The node as Firebase hands it over untyped: maps, lists, text, numbers and booleans. */
    public Object getValue() {
        // Numbers come back as Double here, where Firebase gives Long for whole numbers.
        return exists() ? GSON.fromJson(value, Object.class) : null;
    }

    public <T> T getValue(Class<T> valueType) {
        // Gson maps fields by name or @SerializedName; Firebase maps public fields and getters and
        // ignores Gson annotations.
        return exists() ? GSON.fromJson(value, valueType) : null;
    }

    static JsonElement child(JsonElement node, String name) {
        if (node != null && node.isJsonObject()) {
            return node.getAsJsonObject().get(name);
        }
        if (node != null && node.isJsonArray()) {
            Integer index = asInt(name);
            JsonArray array = node.getAsJsonArray();
            return index != null && index >= 0 && index < array.size() ? array.get(index) : null;
        }
        return null;
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static final Comparator<DataSnapshot> KEY_ORDER = new Comparator<DataSnapshot>() {
        @Override
        public int compare(DataSnapshot x, DataSnapshot y) {
            Integer a = asInt(x.key);
            Integer b = asInt(y.key);
            if (a != null && b != null) {
                return a.compareTo(b);
            }
            if (a != null || b != null) {
                return a != null ? -1 : 1;
            }
            return x.key.compareTo(y.key);
        }
    };
}
