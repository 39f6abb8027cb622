package com.soltator.ralvatix.activities;

import com.soltator.activities.BaseActivity;

/**
 * The wine search opened from the edit-wine screen (extra LOCAL_USER_VINTAGE_ID) to pick the wine
 * a scan should have matched; dismissing its dialogs goes back.
 */
public class EditWineSearchActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
}
