/*
 * Performs a one-time migration of the wine_list preferences. On the first run it clears the
 * stored next-update keys for the cached lists. It also copies two per-user settings to keys
 * without the user id. It then sets upgrade_done so later launches skip the whole block.
 */
package com.soltator.startup

import android.content.Context
import androidx.startup.Initializer

class UpgradeSettingsManagerInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val preferences = context.getSharedPreferences("wine_list", Context.MODE_PRIVATE)
        // A missing flag reads as false, so a fresh install also takes this path once.
        if (!preferences.getBoolean("upgrade_done", false)){
            val editor = preferences.edit()
            editor.remove("winestyles_next_update")
            editor.remove("wineexperience_next_update")
            editor.remove("foods_next_update")
            editor.remove("next_update")
            editor.remove("grapes_next_update")
            editor.remove("volumes_next_update")
            editor.remove("currencies_next_update")
            editor.remove("countries_next_update")
            editor.remove("userstyles_next_update");
            // A userId of 0, the default when none is stored, skips the copy; for userId 42,
            // save_photo42 is copied to save_photo.
            val userId = preferences.getLong("userId", 0L)
            if (userId > 0) {
                editor.putBoolean("save_photo", preferences.getBoolean("save_photo$userId", false))
                editor.putBoolean(
                    "prefs_fb_autofollow_friends",
                    preferences.getInt("prefs_fb_autofollow_friends$userId", 1) == 1
                )
            }
            editor.putBoolean("upgrade_done", true)
            // All removals, copies and the upgrade_done flag go through one editor, so apply
            // writes them together in a single asynchronous commit.
            editor.apply()
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
