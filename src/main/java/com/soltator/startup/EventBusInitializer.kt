/*
 * Installs the app-wide default EventBus with subscriber exception logging turned off.
 */
package com.soltator.startup

import android.content.Context

import org.greenrobot.eventbus.EventBus

import androidx.startup.Initializer

/**
 * Initializes the default eventbus instance with our global setting.
 */
@Suppress("unused")
class EventBusInitializer : Initializer<Unit> {
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

    override fun create(context: Context) {
        // installDefaultEventBus throws when a default bus already exists; that and any other
        // exception is swallowed, leaving the existing bus in place.
        try {
            EventBus.builder().logSubscriberExceptions(false).installDefaultEventBus()
        } catch(e: Exception) {}
    }
}
