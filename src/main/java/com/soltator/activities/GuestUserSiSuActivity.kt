/*
 * Hosts guest signup fragments and changes the status bar color to match the current back stack.
 */
package com.soltator.activities

import androidx.core.content.ContextCompat
import soltator.web.app.R

/**
 * Activity to host guest user signup fragments.
 */
class GuestUserSiSuActivity : Hilt_GuestUserSiSuActivity() {
    /**
     * The status bar is transparent only when GuestUserSignupFragment is the single back-stack
     * entry.
     */
    override val statusBarUpdater: () -> Unit = {
        if (supportFragmentManager.backStackEntryCount == 1 &&
            supportFragmentManager.getBackStackEntryAt(0).name == "GuestUserSignupFragment"
        ) {
            window?.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        } else {
            window?.statusBarColor = ContextCompat.getColor(this, R.color.primary_a)
        }
    }
}
