package com.soltator.activities;

import app.listeners2.BaseMainActivity;

/**
 * The app's main screen (tabs). Has no members of its own; all behaviour comes from
 * MainTabActivity, and BaseMainActivity injects it.
 */
public class MainActivity extends BaseMainActivity {
}
