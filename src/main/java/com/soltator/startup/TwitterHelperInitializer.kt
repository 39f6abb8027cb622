/*
 * Initializes the Twitter SDK at app startup with consumer key and secret credentials and debug
 * logging turned off. It uses the application context so the SDK holds no activity reference.
 */
package com.soltator.startup

import android.content.Context
import androidx.startup.Initializer
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig

class TwitterHelperInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Fails fast with a clear message rather than handing a null context to the config
        // builder.
        val applicationContext = context.applicationContext ?: throw IllegalArgumentException("Context must not be null.")
        Twitter.initialize(
            TwitterConfig.Builder(applicationContext)
                .twitterAuthConfig(TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET"))
                .debug(false)
                .build()
        )
    }

    /**
     * No dependencies, so App Startup may run this in any order relative to other initializers.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
