// Stands in for Firebase App Indexing's user-action recorder (firebase-appindexing is not served
// here): actions may be started and ended, and nothing is recorded.
package com.google.firebase.appindexing;

import android.content.Context;

public class FirebaseUserActions {
    private static final FirebaseUserActions INSTANCE = new FirebaseUserActions();

    public static FirebaseUserActions getInstance(Context context) {
        return INSTANCE;
    }

    public void start(Action action) {
    }

    public void end(Action action) {
    }
}
