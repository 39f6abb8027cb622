package com.soltator.startup

import android.content.Context

import app.campaign2.FlavorGroupDetector

import n4.b_2

class ReviewColorCodeHelperInitializer : b_2<Unit> {
    /**
     * Runs only after the database initializer has finished.
     */
    override fun a() = listOf(DatabaseInitializer::class.java)

    override fun b(context: Context) {
        // Called for its side effect; the returned instance is discarded.
        FlavorGroupDetector.getInstance(context)
    }
}
