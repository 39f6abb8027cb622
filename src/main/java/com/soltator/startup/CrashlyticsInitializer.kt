package com.soltator.startup

import android.content.Context

import rb.e_2

import wb.h_2

import n4.b_2

internal class CrashlyticsInitializer: b_2<Unit> {
    override fun a() = emptyList<Class<out b_2<*>>>()

    override fun b(context: Context) {
        val preferences = context.getSharedPreferences("wine_list", Context.MODE_PRIVATE)
        val userId = preferences.getLong("userId", 0)
        // Guests (userId 0) leave the crash reporter's user id untouched.
        if (userId != 0L) {
            // Store the user id in the crash reporter's metadata, only persisting it when it changed
            val userMetadata = e_2.a().a.g.d
            val userIdValue = wb.b_2.a(1024, userId.toString())
            // Compare and set under the reference's own lock so concurrent writers agree on
            // whether it changed.
            val changed = synchronized(userMetadata.f) {
                val reference = userMetadata.f.reference
                if (userIdValue == reference) {
                    false
                } else {
                    userMetadata.f.set(userIdValue, true)
                    true
                }
            }
            if (changed) {
                // Persisting is queued only when the value changed, avoiding repeated writes on
                // every start.
                userMetadata.b.a(h_2(userMetadata, 0))
            }
        }
        val size = context.getResources().getDisplayMetrics().densityDpi
        val stringResource: String
        // Standard density buckets map to names; 420 keeps its constant name, and any other
        // density is reported with its raw value.
        when (size) {
            120 -> stringResource = {
                "ldpi"
            }()
            160 -> stringResource = {
                "mdpi"
            }()
            240 -> stringResource = {
                "hdpi"
            }()
            320 -> stringResource = {
                "xhdpi"
            }()
            420 -> stringResource = {
                "DENSITY_420"
            }()
            480 -> stringResource = {
                "xxhdpi"
            }()
            640 -> stringResource = {
                "xxxhdpi"
            }()
            else -> stringResource = {
                "unknown: ${context.getResources().getDisplayMetrics().densityDpi}"
            }()
        }
        // Sent on every start, whether or not a user id was stored.
        e_2.a().e("dpi", stringResource)
    }
}
