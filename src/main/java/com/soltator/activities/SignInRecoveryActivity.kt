package com.soltator.activities

import dagger.hilt.android.AndroidEntryPoint

/**
 * Sign-in for a user whose session could not be recovered; the login fix hands it the email
 * ("recovered_email") of the lost account.
 */
@AndroidEntryPoint
class SignInRecoveryActivity : SiSuActivity()
