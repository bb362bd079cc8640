/* Stand-in for the Firebase Realtime Database's DatabaseReference (com.google.firebase:firebase-database):
 * a path in the in-memory JSON tree of FirebaseDatabase; reading it reads the whole node. */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null, false);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        // Firebase rejects '.', '#', '$', '[' and ']' in keys; this stub does not.
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(database, childPath);
    }
}
