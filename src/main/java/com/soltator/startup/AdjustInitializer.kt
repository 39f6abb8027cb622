/*
 * Configures and starts the Adjust attribution SDK in production mode, tagging sessions with the
 * operating system for both callback and partner parameters.
 */
package com.soltator.startup

import android.content.Context

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.facebook.j_2

import androidx.startup.Initializer

internal class AdjustInitializer : Initializer<Unit> {
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

    override fun create(context: Context) {
        val config = AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", "production")
        Adjust.addSessionCallbackParameter("Operating System", "Android")
        Adjust.addSessionPartnerParameter("Operating System", "Android")
        config.setOnDeeplinkResponseListener(j_2(13))
        // Runs last, so the config already carries the deep link listener when the SDK starts.
        Adjust.onCreate(config)
    }
}
