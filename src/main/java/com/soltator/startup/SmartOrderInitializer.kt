/*
 * Runs at app startup to set up smart orders. It gets shared preferences and the database through
 * Hilt entry points and hands both to SmartOrderManager.
 */
package com.soltator.startup

import dagger.hilt.EntryPoints

import android.content.Context
import androidx.startup.Initializer
import app.campaign2.SmartOrderManager
import core.DatabaseEntryPoint
import entrypoints.PreferencesComponent

class SmartOrderInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val sharedPreferences = EntryPoints.get(context, PreferencesComponent::class.java).sharedPreferences()
        val database = EntryPoints.get(context, DatabaseEntryPoint::class.java).database()
        SmartOrderManager.initializeSmartOrders(database, sharedPreferences)
    }

    /**
     * Listing DatabaseInitializer makes App Startup run it before this create, which reads the
     * database.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(DatabaseInitializer::class.java)
    }
}
