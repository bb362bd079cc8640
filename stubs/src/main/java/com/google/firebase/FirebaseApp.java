/* Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common), written from the
 * app's calls: the activities call initializeApp(context) before they ask for the messaging token
 * and ignore what it returns. Nothing here needs a Firebase project or its settings. */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Never null here, unlike Firebase without app options.
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
