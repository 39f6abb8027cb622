package com.soltator.startup

import dagger.hilt.EntryPoints

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.internal.a_2
import com.soltator.android.R

import app.api2.AnalyticsComponent
import entrypoints.PreferencesComponent

import app.campaign2.RemoteConfigManager2

import jd.f_2

import k9.o_2

import n4.b_2

import tweaks.TweaksComponent

class FirebaseHelperInitializer : b_2<Unit> {
    override fun a() = emptyList<Class<out b_2<*>>>()

    override fun b(context: Context) {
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
        // Analytics is attached on every run, even when the shared instance already existed.
        remoteConfigManager!!.analytics = FirebaseAnalytics.getInstance(context)

        // Any Exception or Error in remote config setup is swallowed, so startup continues without
        // it.
        try {
            val configSettings = f_2.a_2()
                .apply {
                    a(a_2.i)
                }
            val settings = f_2(configSettings)
            val config = jd.a_2.c()
            o_2.c(
                tc.i_2(
                    1,
                    config,
                    settings
                ),
                config.c
            )
            // XML defaults are applied before the manager initializes, so it sees them on first
            // read.
            jd.a_2.c().d(R.xml.remote_config_defaults)
            remoteConfigManager.initialize(context)
        } catch (e: Exception) {
        } catch (e: Error) {
        }
    }
}
