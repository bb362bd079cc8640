/* Stand-in for the Firebase Realtime Database's DatabaseException (com.google.firebase:firebase-database):
 * what DatabaseError.toException() gives the app to log. */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        super(message);
    }
}
