package com.soltator.startup

import android.content.Context
import androidx.startup.Initializer
import com.google.android.play.core.appupdate.d_2
import app.campaign2.SmartOrderManager
import core.DatabaseEntryPoint
import core.PreferencesEntryPoint

class SmartOrderInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val sharedPreferences = (d_2.P(context, PreferencesEntryPoint::class.java) as PreferencesEntryPoint).sharedPreferences()
        val database = (d_2.P(context, DatabaseEntryPoint::class.java) as DatabaseEntryPoint).database()
        SmartOrderManager.initializeSmartOrders(database, sharedPreferences)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Listing DatabaseInitializer makes App Startup run it before create, which reads the
        // database through its entry point.
        return listOf(DatabaseInitializer::class.java)
    }
}
