package com.soltator.activities;

import app.listeners2.MagicLinkBaseActivity;

/**
 * The magic-link account screen; its body is AccountActivityBase, injected through
 * MagicLinkBaseActivity.
 */
public class MagicLinkActivity extends MagicLinkBaseActivity {
}
