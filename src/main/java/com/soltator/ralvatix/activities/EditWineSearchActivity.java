package com.soltator.ralvatix.activities;

import com.soltator.activities.WineListForChangeWine;

/**
 * The wine editor's search for the right wine when the matched wine has no winery to list: the
 * change-wine list with its search ("LOCAL_USER_VINTAGE_ID" names the user's wine).
 */
public class EditWineSearchActivity extends WineListForChangeWine {
    /** The search starts without a flag of its own. */
    public static final int DEFAULT_FLAG = 0;
}
