// Stands in for Firebase Remote Config's fetch handler (com.google.firebase:firebase-config), which
// no registry here serves: only the default fetch interval callers read.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    /** Twelve hours. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60;
}
