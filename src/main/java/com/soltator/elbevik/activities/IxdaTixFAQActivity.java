/*
 * Displays a swipeable set of FAQ pages, passed in the launching Intent, with a dot indicator
 * beneath the pager and a close button in the toolbar. onCreate binds the views by hand, opens the
 * pager at the FAQ that was selected, and sends an analytics event for that page and for each page
 * the user swipes to afterwards. When either the FAQ list or the selected FAQ is absent, the
 * activity closes instead of showing an empty pager.
 */
package com.soltator.elbevik.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.market2.IxdaTixFaqPagerAdapter;
import app.analytics.EventTracker;

import com.soltator.activities.BaseActivity;
import com.soltator.elbevik.R;

import databinding.ActivityWineClubFaqBinding;

import ixdatix.IxdaTixFaq;

import java.util.List;

import me.relex.circleindicator.CircleIndicator3;

import androidx.viewbinding.ViewBindings;

public class IxdaTixFAQActivity extends BaseActivity {
    /**
     * Fallback for the "wine_club_id" extra, so a launch without it passes club ID 0 to the
     * adapter and to analytics.
     */
    public static final int DEFAULT_VALUE = 0;

    public ActivityWineClubFaqBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_wine_club_faq, null, false);
        // Look up the required views, keeping the id of the one being checked for the error message
        int viewId = R.id.indicator;
        CircleIndicator3 indicator = (CircleIndicator3) ViewBindings.findChildViewById(view, viewId);
        // Each lookup runs only after the previous one succeeds, so viewId always holds the ID of
        // the first view not found; for example, a layout lacking view_pager reaches the throw
        // with viewId equal to R.id.view_pager.
        if (indicator != null) {
            viewId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, viewId);
            if (toolbar != null) {
                viewId = R.id.view_pager;
                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, viewId);
                if (viewPager != null) {
                    binding = new ActivityWineClubFaqBinding((ConstraintLayout) view, indicator, toolbar, viewPager, 0);
                    setContentView(binding.getRoot());

                    setSupportActionBar((Toolbar) binding.fToolbar);

                    final ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayHomeAsUpEnabled(true);
                        actionBar.setDisplayShowHomeEnabled(true);
                        // The home button shows a close icon rather than an arrow, and pressing it
                        // is handled in onOptionsItemSelected, which finishes the screen.
                        actionBar.setHomeAsUpIndicator(com.soltator.checkout.R.drawable.ic_close_smoke_24dp);
                    }

                    final long ixdaTixId = getIntent().getLongExtra("wine_club_id", DEFAULT_VALUE);
                    List<IxdaTixFaq> ixdaTixFaqs = (List<IxdaTixFaq>) getIntent().getSerializableExtra("WINE_CLUB_FAQS");
                    IxdaTixFaq selectedIxdaTixFaq = (IxdaTixFaq) getIntent().getSerializableExtra("SELECTED_WINE_CLUB_FAQ");

                    // Both extras are required; if either is missing, control goes to the else
                    // branch below.
                    if (ixdaTixFaqs != null && selectedIxdaTixFaq != null) {

                        // The adapter keeps the list in faqs, and both the starting page and the
                        // per-page tracking read that list. The starting index is found with
                        // IxdaTixFaq.equals, and a selection that is not in the list gives -1.
                        final IxdaTixFaqPagerAdapter adapter = new IxdaTixFaqPagerAdapter(ixdaTixId, this, ixdaTixFaqs);
                        ((ViewPager2) binding.fViewPager).setAdapter(adapter);
                        ((ViewPager2) binding.fViewPager).setCurrentItem(adapter.faqs.indexOf(selectedIxdaTixFaq));

                        ((CircleIndicator3) binding.fIndicator).setViewPager((ViewPager2) binding.fViewPager);

                        // Analytics
                        trackFaqShown(ixdaTixId, selectedIxdaTixFaq);

                        // Analytics
                        ((ViewPager2) binding.fViewPager).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                            @Override
                            public void onPageSelected(int position) {
                                // Runs after each page change, so the first page is reported by
                                // the direct call above and every later swipe reports the FAQ at
                                // the new position.
                                trackFaqShown(ixdaTixId, adapter.faqs.get(position));
                            }
                        });

                    } else {
                        // Closes without showing anything when the list or the selection extra is
                        // missing.
                        supportFinishAfterTransition();
                    }
                    // Both branches return here, so the exception below is reached only when a
                    // required view was not found.
                    return;
                }
            }
        }
        // Turns the failing ID into its resource name, in the form package:type/entry, so the
        // message names the missing view.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the toolbar's up button, which shows the close icon set in
        // onCreate.
        if (android.R.id.home == item.getItemId()) {
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * faq must be non-null because its title becomes part of the Page value; for example, a title
     * of Shipping gives "FAQ - Shipping".
     */
    public static void trackFaqShown(long ixdaTixId, IxdaTixFaq faq) {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_SHOW, "Club ID", ixdaTixId, "Type", "Signup", "Page", "FAQ - " + faq.title);
    }
}
