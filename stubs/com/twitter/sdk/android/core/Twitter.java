// Stands in for Twitter Kit's entry point (com.twitter.sdk.android:twitter-core), which no
// registry here serves: keeps the configuration the app starts it with.
package com.twitter.sdk.android.core;

public class Twitter {
    private static Twitter instance;

    private final TwitterConfig config;

    private Twitter(TwitterConfig config) {
        this.config = config;
    }

    public static synchronized void initialize(TwitterConfig config) {
        if (instance == null) {
            instance = new Twitter(config);
        }
    }

    public static Twitter getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Twitter is not initialized");
        }
        return instance;
    }

    /** The application context the kit was started with (one for every kit component). */
    public android.content.Context getContext(String component) {
        return config.context;
    }

    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }
}
