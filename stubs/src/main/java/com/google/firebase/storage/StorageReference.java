/* Stand-in for Firebase Storage's StorageReference (com.google.firebase:firebase-storage): the app
 * only declares fields of this type and never calls a member. */
package com.google.firebase.storage;

public class StorageReference {
    private StorageReference() {
    }
}
