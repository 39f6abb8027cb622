/*
 * Sets up the shared image loader through PicassoHelper with the application context, so no
 * activity context is held, and with the flag set to false.
 */
package com.soltator.startup

import android.content.Context

import com.soltator.views.PicassoHelper

import androidx.startup.Initializer

internal class PicassoHelperInitializer : Initializer<Unit> {
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

    override fun create(context: Context) {
        PicassoHelper.setup(context.applicationContext, false)
    }
}
