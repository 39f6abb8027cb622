package com.soltator.activities;

import android.widget.TextView;

/**
 * The personal cellar note editor; CharactersLeftWatcher keeps its characters-left counter.
 */
public class MyCellarNoteActivity extends BaseActivity {
    public int maxCharacters;
    public TextView charactersLeftView;
}
