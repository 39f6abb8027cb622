/*
 * Builds the FlavorGroupDetector singleton at startup. DatabaseInitializer is declared as a
 * dependency, so the database exists before getInstance runs.
 */
package com.soltator.startup

import android.content.Context

import app.campaign2.FlavorGroupDetector

import androidx.startup.Initializer

class ReviewColorCodeHelperInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(DatabaseInitializer::class.java)

    override fun create(context: Context) {
        FlavorGroupDetector.getInstance(context)
    }
}
