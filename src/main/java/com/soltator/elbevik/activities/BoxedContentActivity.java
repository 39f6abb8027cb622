/*
 * Shows the contents of a mixed case as swipeable pages, as one step of a club signup or
 * subscription-management flow. It fills the base class hooks with its layout, a close icon and
 * two buttons. bindExtras reads the club id, club object, price tier and source name, attaches the
 * pager adapter with tracking arguments, logs the show event and wires the buttons. Both tracking
 * event names come from intent extras, and the "Type" label is derived from the action event.
 * handleDataUri does nothing, so a launch carrying a data URI leaves the pager empty.
 */
package com.soltator.elbevik.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.market2.MixedCasePagerAdapter;
import app.analytics.EventTracker;
import app.checkout3.DispatchingClickListener;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.elbevik.R;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import app.checkout2.ClickDispatcher;
import app.listeners.CallbackDispatcher;

import java.util.ArrayList;

public class BoxedContentActivity extends BaseMixedCaseActivity {

    /**
     * Registered while the activity is being constructed, since the activity result API requires
     * registration before the activity starts.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new StartActivityForResult(), new CallbackDispatcher(this, 26));
    public static final int PAGE_START2 = 0;
    public IxdaTix ixdaTix;
    public long ixdaTixId;
    public View continueButton;
    public int priceTier;
    public View whyTheseWinesButton;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_boxed_content;
    }

    @Override
    public final int getNavigationIconResId() {
        return R.drawable.ic_close_smoke_24dp;
    }

    @Override
    public final void initViews() {
        continueButton = findViewById(R.id.txt_continue);
        whyTheseWinesButton = findViewById(R.id.btn_why_these_wines);
    }

    @Override
    public final void bindExtras(Bundle extras) {
        // -1 marks a missing club id; the check below finishes the screen in that case.
        ixdaTixId = extras.getLong("wine_club_id", -1);
        ixdaTix = (IxdaTix)extras.getSerializable("wine_club");
        // Defaults to tier 1 when the extra is absent.
        priceTier = extras.getInt("price_tier", 1);
        sourceName = extras.getString("mixed_case_source", "Mixed-case");

        if (ixdaTixId != -1 && mixedCase != null) {
            // Alternating key and value entries, matching the pairs logged by trackEvent below, so
            // the pager's pages can report the same club, type and page.
            ArrayList args = new ArrayList();
            args.add("Club ID");
            args.add(ixdaTixId);
            args.add("Type");
            args.add(getTrackingType());
            args.add("Page");
            args.add("Box content");
            viewPager.setAdapter(new MixedCasePagerAdapter(getSupportFragmentManager(), mixedCase, source, getTrackingAction(), args));
        } else {
            // Finishing does not return, so return here to skip the show event and the click
            // listeners below.
            supportFinishAfterTransition();
            return;
        }

        // The show event name comes from the launcher rather than being fixed, so the same screen
        // can log under different flows.
        EventTracker.EventName trackingEvent = (EventTracker.EventName)getIntent().getSerializableExtra("TRACKING_EVENT_SHOW");
        tracker.trackEvent(trackingEvent, "Club ID", ixdaTixId, "Type", getTrackingType(), "Page", "Box content");

        continueButton.setOnClickListener(new DispatchingClickListener(this, 18));
        whyTheseWinesButton.setOnClickListener(new ClickDispatcher(this, 19));
    }

    @Override
    public final void handleDataUri() {
    }

    /**
     * Returns null when the launching intent carries no "TRACKING_EVENT_ACTION" extra.
     */
    public final EventTracker.EventName getTrackingAction() {
        return (EventTracker.EventName) this.getIntent().getSerializableExtra("TRACKING_EVENT_ACTION");
    }

    public final String getTrackingType() {
        // The constant is on the left of each equals, so a null action falls through to "". For
        // example, WINE_CLUB_SIGNUP_ACTION gives "Signup", WINE_CLUB_MANAGEMENT_ACTION gives
        // "Subscription management", and any other value gives "".
        return EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION.equals(this.getTrackingAction()) ? "Signup" : (EventTracker.EventName.WINE_CLUB_MANAGEMENT_ACTION.equals(this.getTrackingAction()) ? "Subscription management" : "");
    }
}
