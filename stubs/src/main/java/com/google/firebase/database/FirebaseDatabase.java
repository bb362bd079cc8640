/* Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), written from
 * the app's calls: getInstance().getReference(), then child/orderByChild/equalTo reads. No Firebase
 * server is reachable here, so the database is an in-memory JSON tree, loaded from the file named
 * by the system property "firebase.database.file" (empty when the property is not set). The file
 * is read again when getInstance() finds the property changed, so each test can name its own. */
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Objects;

public class FirebaseDatabase {
    private static final String FILE_PROPERTY = "firebase.database.file";

    private static FirebaseDatabase instance;

    private final String file;
    final JsonElement root;

    private FirebaseDatabase(String file, JsonElement root) {
        this.file = file;
        this.root = root;
    }

    /**
     * Works without FirebaseApp being initialized, where Firebase throws IllegalStateException.
     */
    public static synchronized FirebaseDatabase getInstance() {
        String file = System.getProperty(FILE_PROPERTY);
        if (instance == null || !Objects.equals(instance.file, file)) {
            instance = new FirebaseDatabase(file, load(file));
        }
        return instance;
    }

    private static JsonElement load(String file) {
        if (file == null) {
            return JsonNull.INSTANCE;
        }
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the Firebase database file " + file, e);
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }
}
