// Stand-in for Firebase, which runs only through Google Play services and Google's servers.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        // A new object each call, unlike Firebase's single default app.
        return new FirebaseApp();
    }
}
