// Part of the stand-in server (see StubServer): its data, read whole at start from the JSON file
// named by the system property stubserver.data, else from stubserver/data.json on the class path.
// Requests change this in-memory copy only.
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Data {
    final JsonObject root;

    private Data(JsonObject root) {
        this.root = root;
    }

    static Data load() throws IOException {
        String path = System.getProperty("stubserver.data");
        try (Reader reader = path != null
                ? Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)
                : new InputStreamReader(resource(), StandardCharsets.UTF_8)) {
            return new Data(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    private static InputStream resource() throws IOException {
        InputStream in = Data.class.getResourceAsStream("data.json");
        if (in == null) throw new IOException("stubserver/data.json is not on the class path");
        return in;
    }

    /** The table of that name (created empty if the file has none). */
    JsonArray table(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** The first row of the table whose field has this value (compared as text), or null. */
    JsonObject find(String table, String field, String value) {
        for (int i = 0; i < table(table).size(); i++) {
            JsonObject row = table(table).get(i).getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) return row;
        }
        return null;
    }

    /** One more than the largest value of the field in the table. */
    int nextId(String table, String field) {
        int max = 0;
        for (int i = 0; i < table(table).size(); i++) {
            JsonObject row = table(table).get(i).getAsJsonObject();
            if (row.has(field)) max = Math.max(max, row.get(field).getAsInt());
        }
        return max + 1;
    }
}
