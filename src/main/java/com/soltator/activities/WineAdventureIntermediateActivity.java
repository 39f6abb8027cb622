package com.soltator.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.soltator.wine_adventure.activities.WineAdventureActivity;

/**
 * Opens an adventure link (https://soltator.com/adventures/<id>?intro=<true|false>): the
 * adventure with its intro flag, or the adventure library when the link names no adventure.
 */
public class WineAdventureIntermediateActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        Long adventureId = null;
        boolean showIntro = false;
        if (data != null) {
            try {
                adventureId = Long.valueOf(data.getLastPathSegment());
            } catch (NumberFormatException ignored) {
            }
            String intro = data.getQueryParameter("intro");
            if (!TextUtils.isEmpty(intro)) {
                showIntro = Boolean.valueOf(intro);
            }
        }
        Intent intent;
        if (adventureId != null) {
            intent = new Intent(this, WineAdventureActivity.class);
            intent.putExtra("ARG_ADVENTURE_ID", adventureId);
            intent.putExtra("ARG_ADVENTURE_INTRO", showIntro);
        } else {
            intent = new Intent(this, WineAdventureLibraryActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
