package com.soltator.startup

import android.content.Context

import com.soltator.views.PicassoHelper

import n4.b_2

internal class PicassoHelperInitializer : b_2<Unit> {
    override fun a() = emptyList<Class<out b_2<*>>>()

    override fun b(context: Context) {
        // Passes the application context so no shorter-lived context is kept.
        PicassoHelper.setup(context.applicationContext, false)
    }
}
