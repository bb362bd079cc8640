/* Stand-in for the Firebase Realtime Database's ValueEventListener (com.google.firebase:firebase-database):
 * the callbacks of a single-value read, implemented by the app's OTP listener classes. */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
