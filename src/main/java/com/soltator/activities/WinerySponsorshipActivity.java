package com.soltator.activities;

import android.os.Bundle;

/**
 * A winery's sponsored page, opened with the sponsorship in "ARG_WINERY_SPONSORSHIP_BACKEND".
 */
public class WinerySponsorshipActivity extends BaseActivity {
    public java.io.Serializable sponsorship;

    /** Tells the page's bands whether this window has the focus. */
    public interface WindowFocusSupplier {
        boolean hasWindowFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sponsorship = getIntent().getSerializableExtra("ARG_WINERY_SPONSORSHIP_BACKEND");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
