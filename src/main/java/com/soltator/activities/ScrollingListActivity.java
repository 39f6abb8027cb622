package com.soltator.activities;

import android.widget.ListView;

/**
 * A screen around one list; ScrollToPositionTask scrolls it.
 */
public class ScrollingListActivity extends BaseActivity {
    public ListView listView;
}
