/*
 * Configures crash reporting at startup. It tags reports with the stored user id when one exists,
 * and with a label for the screen density. Both calls are skipped when no Crashlytics instance is
 * available.
 */
package com.soltator.startup

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics

import androidx.startup.Initializer

internal class CrashlyticsInitializer: Initializer<Unit> {
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

    override fun create(context: Context) {
        // Without an initialised FirebaseApp (no google-services setup, tests) there is no
        // Crashlytics instance and nothing is reported.
        val crashlytics = try { FirebaseCrashlytics.getInstance() } catch (e: IllegalStateException) { null }
        val preferences = context.getSharedPreferences("wine_list", Context.MODE_PRIVATE)
        val userId = preferences.getLong("userId", 0)
        // A stored id of 0, the default when the key is missing, means no user, so no id is set.
        if (userId != 0L) {
            // Store the user id in the crash reporter's metadata; Crashlytics persists it only
            // when it changed.
            crashlytics?.setUserId(userId.toString())
        }
        val size = context.getResources().getDisplayMetrics().densityDpi
        val stringResource: String
        // Maps the exact densityDpi value to a label; each branch invokes its lambda at once, so
        // the result is just the string. Any other value, such as 440, yields "unknown: 440".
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
        crashlytics?.setCustomKey("dpi", stringResource)
    }
}
