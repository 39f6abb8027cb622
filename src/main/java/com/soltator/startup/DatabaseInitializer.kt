package com.soltator.startup

import dagger.hilt.EntryPoints

import android.content.Context


import di.AppComponent

import n4.b_2

internal class DatabaseInitializer: b_2<Any> {
    override fun a() = emptyList<Class<out b_2<*>>>()

    /**
     * Returns the database so dependent initializers find it already created.
     */
    override fun b(context: Context): Any {
        val component: AppComponent = EntryPoints.get(context, AppComponent::class.java)
        return component.database()
    }
}
