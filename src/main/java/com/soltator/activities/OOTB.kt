package com.soltator.activities

import dagger.hilt.android.AndroidEntryPoint

/**
 * The onboarding ("out of the box") entry: the sign-up/sign-in flow of SiSuActivity, opened where
 * the "new_app_sisu" setting does not pick SiSuActivity itself. Takes the same extras
 * (start_sign_in) and deep-link data.
 */
@AndroidEntryPoint
class OOTB : SiSuActivity()
