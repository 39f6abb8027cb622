/*
 * Sets up remote configuration at startup. It builds or reuses the shared RemoteConfigManager2
 * from the injected tracker, store handler and preferences, and attaches Firebase Analytics to it.
 * It then configures Firebase Remote Config and initializes the manager. The manager is shared
 * process-wide through a static field guarded by the class lock.
 */
package com.soltator.startup

import dagger.hilt.EntryPoints

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.soltator.android.R

import app.api2.AnalyticsComponent
import entrypoints.PreferencesComponent

import app.campaign2.RemoteConfigManager2

import androidx.startup.Initializer

import tweaks.TweaksComponent

class FirebaseHelperInitializer : Initializer<Unit> {
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

    override fun create(context: Context) {
        val analyticsComponent: AnalyticsComponent = EntryPoints.get(context, AnalyticsComponent::class.java)
        val tracker = analyticsComponent.tracker()
        val tweaksComponent: TweaksComponent = EntryPoints.get(context, TweaksComponent::class.java)
        val storeHandler = tweaksComponent.storeHandler()
        val preferencesComponent: PreferencesComponent = EntryPoints.get(context, PreferencesComponent::class.java)
        val sharedPreferences = preferencesComponent.sharedPreferences()

        // Create the shared instance only once
        val remoteConfigManager = synchronized(RemoteConfigManager2::class.java) {
            if (RemoteConfigManager2.instance == null) {
                RemoteConfigManager2.instance = RemoteConfigManager2(tracker, storeHandler, sharedPreferences)
            }
            RemoteConfigManager2.instance
        }
        // Analytics is attached before initialize runs and outside the try, so it stays set even
        // when the remote config steps below fail.
        remoteConfigManager!!.analytics = FirebaseAnalytics.getInstance(context)

        // Any Exception or Error, such as a missing FirebaseApp, is swallowed, and initialize is
        // skipped if an earlier step threw.
        try {
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .apply {
                    // Uses the library's default minimum fetch interval.
                    setMinimumFetchIntervalInSeconds(ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS)
                }
            val settings = configSettings.build()
            val config = FirebaseRemoteConfig.getInstance()
            config.setConfigSettingsAsync(settings)
            // Settings and defaults are both applied asynchronously and are not awaited before
            // initialize.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
            remoteConfigManager.initialize(context)
        } catch (e: Exception) {
        } catch (e: Error) {
        }
    }
}
