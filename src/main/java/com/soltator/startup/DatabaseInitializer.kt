package com.soltator.startup

import android.content.Context

import com.google.android.play.core.appupdate.d_2

import di.AppComponent

import n4.b_2

internal class DatabaseInitializer: b_2<Any> {
    override fun a() = emptyList<Class<out b_2<*>>>()

    /**
     * Returns the database so dependent initializers find it already created.
     */
    override fun b(context: Context): Any {
        val component: AppComponent = d_2.P(context, AppComponent::class.java)
        return component.database()
    }
}
