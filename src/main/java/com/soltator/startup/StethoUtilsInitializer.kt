/*
 * App Startup initializer with no dependencies; create reads the application context and sets
 * nothing else up.
 */
package com.soltator.startup

import android.content.Context
import androidx.startup.Initializer

class StethoUtilsInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val applicationContext = context.applicationContext
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
