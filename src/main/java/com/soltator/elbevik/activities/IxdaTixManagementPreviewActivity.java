/*
 * Adapts the shared preview flow of IxdaTixPreviewBaseActivity to changing the box of an existing
 * subscription. Its overrides supply the button label, price title, failure text, event names,
 * starting option index and the check for required extras. onCreate reads the subscription info
 * and tracks a show event. onContinueClicked turns the current mixedCase into a BoxPreview,
 * enqueues a subscription update whose result goes to IxdaTixUpdateCallback, and tracks the
 * action. showOptions reveals the confirm button, and showFooter reveals the footer.
 */
package com.soltator.elbevik.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import app.analytics.EventTracker;
import app.checkout3.DispatchingClickListener;
import app.campaign2.DialogHelper;
import app.market.IxdaTixUpdateCallback;

import com.soltator.jsonModels.BoxPreview;
import com.soltator.jsonModels.IxdaTixBody;
import com.soltator.jsonModels.IxdaTixItem;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.views.databinding.ProgressBarFullscreenBinding;

import java.util.ArrayList;

/**
 * Preview for changing the box of an existing subscription. The footer stays hidden until
 * showFooter runs.
 */
public class IxdaTixManagementPreviewActivity extends IxdaTixPreviewBaseActivity {
    /**
     * Read from the intent in onCreate; its status and box fields feed both tracked events.
     */
    public IxdaTixSubscriptionInfo subscriptionInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.footer.setVisibility(View.GONE);
        // A null viewModel from the base setup ends the screen before any extra is read.
        if (viewModel == null) {
            supportFinishAfterTransition();
        } else {
            viewModel.updateQuery(getIntent().getStringExtra("pref_key_state"), false);
            subscriptionInfo = (IxdaTixSubscriptionInfo) getIntent().getSerializableExtra("wine_club_subscription_info");

            // Every status is null-checked in steps, so a missing box or status is sent as null
            // instead of throwing.
            eventTracker.trackEvent(EventTracker.EventName.WINE_CLUB_MANAGEMENT_SHOW,
                    "Club ID", clubId,
                    "Subscription status", subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null,
                    "Previous box status", subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null ? subscriptionInfo.boxPrevious.status.getTrackingName() : null,
                    "Next box status", subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null ? subscriptionInfo.boxNext.status.getTrackingName() : null,
                    "Type", "Subscription management",
                    "Page", "Preview");
        }
    }

    /**
     * This screen has no error views of its own to clear, so the hook does nothing, like
     * hideSpinner below.
     */
    @Override
    public final void clearErrors() {
    }

    @Override
    public final void showFooter() {
        binding.footer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideSpinner() {
    }

    @Override
    public final int getContinueButtonLabel() {
        return R.string.confirm_change;
    }

    /**
     * Returning false tells the shared preview flow that this screen does not allow going back.
     */
    @Override
    public final boolean allowsBack() {
        return false;
    }

    @Override
    public final int getPriceTitle() {
        return R.string.wine_club_your_new_selection;
    }

    @Override
    public final int getInitialIndex(Bundle savedInstanceState) {
        // Falls back to option 0 when the index extra is absent.
        return getIntent().getIntExtra("selected_wine_club_option_index", 0);
    }

    @Override
    public final String getFailureMessage() {
        return getString(R.string.wine_club_preview_management_failure);
    }

    @Override
    public final boolean hasMissingExtras() {
        // True when there is no intent or when any one of the four required keys is missing.
        return getIntent() == null || !getIntent().hasExtra("wine_club_id") || !getIntent().hasExtra("wine_club_subscription_info") || !getIntent().hasExtra("selected_wine_club_option_index") || !getIntent().hasExtra("pref_key_state");
    }

    @Override
    public final EventTracker.EventName getActionEvent() {
        return EventTracker.EventName.WINE_CLUB_MANAGEMENT_ACTION;
    }

    @Override
    public final EventTracker.EventName getShowEvent() {
        return EventTracker.EventName.WINE_CLUB_MANAGEMENT_SHOW;
    }

    @Override
    public final void onContinueClicked() {
        // An empty or missing selection only shows a snackbar and sends no request; the action
        // event below is tracked in both branches.
        if (mixedCase == null
                || mixedCase.contents == null
                || mixedCase.contents.isEmpty()) {
            DialogHelper.showSnackbarResId(this, R.string.something_went_wrong_please_try_again_later);
        } else {
            ((ProgressBarFullscreenBinding) binding.progressOverlay).getRoot().setVisibility(View.VISIBLE);
            BoxPreview boxPreview = new BoxPreview();
            boxPreview.merchantId = mixedCase.merchantId;
            ArrayList<IxdaTixItem> items = new ArrayList<>();
            // Only entries with an item and a price are sent, each as its price id and quantity.
            // For example, contents of A (price id 7, quantity 2) and B (no price) become a single
            // item (7, 2).
            for (MixedContent mixedContent : mixedCase.contents) {
                if (mixedContent != null && mixedContent.item != null && mixedContent.item.price != null)
                    items.add(new IxdaTixItem(mixedContent.item.price.id, mixedContent.quantity));
            }
            boxPreview.items = items;

            IxdaTixBody body = new IxdaTixBody(boxPreview);
            // The club id comes from the loaded club, not from clubId, and the result goes to
            // the callback.
            android.support.v4.media.c_2.e().updateIxdaTixSubscription(ixdaTix.id, subscriptionInfo.id, body).enqueue(new IxdaTixUpdateCallback(this));
        }
        // Runs after either branch, so a failed confirmation is still tracked as "Confirm change".
        eventTracker.trackEvent(EventTracker.EventName.WINE_CLUB_MANAGEMENT_ACTION,
                "Club ID", clubId,
                "Subscription status", subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null,
                "Previous box status", subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null ? subscriptionInfo.boxPrevious.status.getTrackingName() : null,
                "Next box status", subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null ? subscriptionInfo.boxNext.status.getTrackingName() : null,
                "Type", "Subscription management",
                "Page", "Preview",
                "Action", "Confirm change");
    }

    @Override
    public final void showOptions() {
        ((Button) (binding.confirmButton)).setVisibility(View.VISIBLE);
        ((Button) (binding.confirmButton)).setOnClickListener(new DispatchingClickListener(this, 25));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen the same way, instead of passing the item to
        // the base class.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
