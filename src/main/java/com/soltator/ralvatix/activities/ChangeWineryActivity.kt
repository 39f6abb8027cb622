/*
 * Activity marked for Hilt injection; it adds no members to its Hilt_ChangeWineryActivity base.
 */
package com.soltator.ralvatix.activities

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangeWineryActivity : Hilt_ChangeWineryActivity() {
}
