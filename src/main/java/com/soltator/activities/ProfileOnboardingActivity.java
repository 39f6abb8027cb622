/*
 * Hosts a pager of onboarding pages whose adapter is built from the onboarding type in the
 * launching intent and opened at the requested page. Each page shown, including the initial one,
 * is handed as a DispatchRunnable to a single-thread executor. Dispatches therefore run one at a
 * time, in order, off the main thread. The executor is shut down with the activity.
 */
package com.soltator.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.campaign2.OnboardingStep;

import app.listeners2.DispatchRunnable;

import app.ui.OnboardingPagerAdapter;

import soltator.web.app.R;

public class ProfileOnboardingActivity extends BaseActivity {

    public static final int DEFAULT_POSITION = 0;

    public ViewPager viewPager;
    public CirclePageIndicator pageIndicator;
    public OnboardingPagerAdapter pagerAdapter;
    public OnboardingStep.Type onboardingType;
    /**
     * One worker thread keeps page dispatches sequential; it lives until onDestroy.
     */
    private final ExecutorService dispatchExecutor = Executors.newSingleThreadExecutor();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_onboarding);

        // Without extras the activity closes at once and the view fields stay null.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing initial page falls back to 0. A missing type is null and is passed to the
            // adapter as it is.
            final int initialPage =  extras.getInt("initial page",DEFAULT_POSITION);
            onboardingType = (OnboardingStep.Type) extras.getSerializable("onboarding type");

            viewPager = findViewById(R.id.view_pager);
            pageIndicator = findViewById(R.id.indicator);

            pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager(), onboardingType);

            viewPager.setAdapter(pagerAdapter);
            pageIndicator.setViewPager(viewPager);
            // The page is set before the listener is attached, so the listener does not fire for
            // it; the explicit dispatch below covers the initial page instead.
            viewPager.setCurrentItem(initialPage);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(final int position) {
                    dispatchExecutor.execute(new DispatchRunnable(position, 0, ProfileOnboardingActivity.this));
                }

                @Override
                public void onPageScrollStateChanged(final int state) {

                }
            });

            dispatchExecutor.execute(new DispatchRunnable(initialPage, 0, ProfileOnboardingActivity.this));


            findViewById(R.id.close).setOnClickListener(new com.facebook.internal.j_2(this, 14));

        } else {
            supportFinishAfterTransition();
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current page under the same key name that onCreate reads from the intent
        // extras.
        outState.putInt("initial page", viewPager.getCurrentItem());
    }

    @Override
    protected void onDestroy() {
        // shutdown lets dispatches already queued run to completion but rejects new ones.
        dispatchExecutor.shutdown();
        super.onDestroy();
    }
}
