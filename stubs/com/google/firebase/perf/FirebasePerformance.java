// Stands in for Firebase Performance's entry point (firebase-perf is not served here): the one
// instance the app asks for before it starts a trace; it reports nothing.
package com.google.firebase.perf;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }
}
