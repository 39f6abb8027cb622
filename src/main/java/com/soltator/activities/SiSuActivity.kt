/*
 * Hilt-enabled activity that adds nothing beyond its generated base class.
 */
package com.soltator.activities

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class SiSuActivity : Hilt_SiSuActivity()
