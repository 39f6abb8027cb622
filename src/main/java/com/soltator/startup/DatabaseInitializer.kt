/*
 * Opens the app database through the Hilt entry point and returns it. The analysis and review
 * color initializers list this as a dependency, so it runs before them.
 */
package com.soltator.startup

import dagger.hilt.EntryPoints

import android.content.Context


import di.AppComponent

import androidx.startup.Initializer

internal class DatabaseInitializer: Initializer<Any> {
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

    override fun create(context: Context): Any {
        val component: AppComponent = EntryPoints.get(context, AppComponent::class.java)
        return component.database()
    }
}
