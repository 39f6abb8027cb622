package com.soltator.activities;

import app.listeners2.LikesBaseActivity;

/**
 * The list of users who liked an activity; its body is LikesListActivity, injected through
 * LikesBaseActivity.
 */
public class LikesActivity extends LikesBaseActivity {
}
