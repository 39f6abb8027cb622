/*
 * App Startup initializer that does no work and depends on no other initializer.
 */
package com.soltator.startup

import android.content.Context
import androidx.startup.Initializer

class SalesforceInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Nothing to set up.
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
