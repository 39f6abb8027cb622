package com.soltator.startup

import android.content.Context

import x10.c_2
import x10.d_2

import n4.b_2

/**
 * Initializes the default eventbus instance with our global setting.
 */
@Suppress("unused")
class EventBusInitializer : b_2<Unit> {
    override fun a() = emptyList<Class<out b_2<*>>>()

    /**
     * The default instance may be set only once; a second attempt throws and the exception is
     * swallowed.
     */
    override fun b(context: Context) {
        try {
            val builder = c_2().apply {
                a = false
            }
            synchronized(x10.b_2::class.java) {
                if (x10.b_2.r != null) {
                    throw d_2("Default instance already exists. It may be only set once before it's used the first time to ensure consistent behavior.")
                }
                x10.b_2.r = x10.b_2(builder)
            }
        } catch(e: Exception) {}
    }
}
