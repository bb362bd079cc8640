/* Stand-in for the Firebase Realtime Database's DatabaseError (com.google.firebase:firebase-database):
 * the app logs it with toString() and toException(). The in-memory database here never cancels a
 * read, so nothing makes one yet. */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
