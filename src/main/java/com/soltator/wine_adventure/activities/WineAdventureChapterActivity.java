package com.soltator.wine_adventure.activities;

import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.soltator.activities.BaseActivity;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;

/**
 * One adventure chapter full screen (opened from its card with a shared element transition that
 * waits for the chapter image; extras ARG_ADVENTURE_ID, ARG_CHAPTER_NUMBER, ARG_CHAPTER_ID).
 */
public class WineAdventureChapterActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.postponeEnterTransition(this);
            long adventureId = getIntent().getLongExtra("ARG_ADVENTURE_ID", -1L);
            int chapterNumber = getIntent().getIntExtra("ARG_CHAPTER_NUMBER", 0);
            long chapterId = getIntent().getLongExtra("ARG_CHAPTER_ID", -1L);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content,
                            WineAdventureChapterFragment.newInstance(chapterNumber, adventureId, chapterId, true))
                    .commit();
        }
    }
}
