package com.soltator.activities;

import android.os.Bundle;
import android.widget.ListView;

/**
 * The ranking of a wine style ("style_id", "name", "rating_count") among the user's friends or
 * country ("from"). Rows are handled by WineStyleRankItemClickListener.
 */
public class WineStyleRankActivity extends BaseActivity {
    public final String logTag = WineStyleRankActivity.class.getSimpleName();
    public ListView listView;
    public long styleId;
    public String from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        styleId = getIntent().getLongExtra("style_id", 0L);
        from = getIntent().getStringExtra("from");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("name"));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        listView = new ListView(this);
        listView.setOnItemClickListener(new app.listeners2.WineStyleRankItemClickListener(this));
        setContentView(listView);
    }

    /** The "load more" row. */
    public void onRankRowTypeOneClick() {
    }

    /** The "retry" row. */
    public void onRankRowTypeTwoClick() {
    }
}
