/*
 * Base for full-screen mixed-case screens that share one startup sequence and leave the details to
 * subclasses. onCreate sets the subclass layout, lets the subclass look up its views, sets the
 * toolbar navigation icon, then chooses a start path. An intent with a data URI goes to
 * handleDataUri. Otherwise the serialized "mixed_case" extra must be present or the screen
 * finishes, and bindExtras runs only after mixedCase has been set.
 */
package com.soltator.elbevik.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import app.solbenor.ActionClickListener;
import com.soltator.activities.BaseActivity;
import com.soltator.elbevik.ParallaxViewPager;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.MixedCase;

import java.util.ArrayList;

public abstract class BaseMixedCaseActivity extends BaseActivity {
    public static final int PAGE_START = 0;

    public ParallaxViewPager viewPager;
    public MixedCase mixedCase;
    public ContentLoadingProgressBar loadingBar;
    public ArrayList wines = new ArrayList<>();
    public String sourceName;
    public String source;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Lets the content draw under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        source = getIntent().getStringExtra("source");

        viewPager = (ParallaxViewPager) findViewById(R.id.mixed_case_content);

        // Runs after the pager lookup and before any start path, so the subclass's views already
        // exist when bindExtras or handleDataUri runs.
        initViews();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        loadingBar = (ContentLoadingProgressBar)findViewById(R.id.loading);

        //Setup toolbar
        toolbar.setNavigationIcon(getNavigationIconResId());
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 23));
        // A data URI takes precedence, so any extras on the same intent are not read here.
        if (getIntent().getData() != null) {
            handleDataUri();
        } else {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("mixed_case")) {
                    mixedCase = (MixedCase) getIntent().getSerializableExtra("mixed_case");
                }

                // Covers both a missing key and a null value. The return keeps bindExtras from
                // ever seeing a null mixedCase.
                if (mixedCase == null) {
                    supportFinishAfterTransition();
                    return;
                }
                bindExtras(extras);
            } else {
                // An intent with neither data nor extras has nothing to show, so the screen
                // closes.
                supportFinishAfterTransition();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Hides any open keyboard whenever the screen leaves the foreground.
        hideSoftKeyboard();
    }

    public abstract int getLayoutResId();

    public abstract void initViews();

    /**
     * Receives the launch extras. It is called only when mixedCase is non-null and no data URI was
     * given.
     */
    public abstract void bindExtras(Bundle extras);

    public abstract void handleDataUri();

    public abstract int getNavigationIconResId();
}
