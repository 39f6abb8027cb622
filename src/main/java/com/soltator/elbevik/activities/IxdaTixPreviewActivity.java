/*
 * Shows a preview screen for a club, where the user picks a price tier and continues to the order
 * summary. The base activity supplies shared state (ixdaTix, currentIndex, mixedCase, clubId,
 * binding, viewModel, eventTracker) and calls the overridden hooks here. onCreate subscribes to
 * the view model's preview and load-state data, and tracks the show event. Each resume rechecks
 * the states and re-runs the query. currentIndex is saved across recreation and sent with the club
 * when the user continues.
 */
package com.soltator.elbevik.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.elbevik.R;
import com.soltator.views.databinding.ShipToWhiteBinding;

import app.analytics.EventTracker;
import app.campaign2.BandSource;
import app.campaign2.ImpressionTracker;
import app.checkout3.IxdaTixViews;
import app.market.DelegatingCallbacks;
import app.net.interceptors.SessionManager;

public class IxdaTixPreviewActivity extends IxdaTixPreviewBaseActivity {

  public static final int DEFAULT_INDEX = 0;
  /**
   * Kept for the activity's lifetime; updateStates uses it to show the state picker.
   */
  public final ImpressionTracker stateSelector = new ImpressionTracker();

  @Override
  public final void showFooter() {
    binding.footer.setVisibility(View.VISIBLE);
  }

  @Override
  public final void showOptions() {
    // A club with fewer tiers than the starting index starts on its last tier.
    if (ixdaTix.options != null && currentIndex >= ixdaTix.options.size()) {
      // With one option and index 1 this gives max(0, 0) = 0; an empty list gives max(0, -1) = 0.
      currentIndex = Math.max(0, ixdaTix.options.size() - 1);
    }
    ((Group) binding.optionsGroup).setVisibility(View.VISIBLE);
    // currentIndex is the tier the pickers start on; callbacks are routed back to this activity.
    IxdaTixViews.setupPricePickers((CoordinatorLayout) binding.coordinator, ixdaTix.options, currentIndex,
        new DelegatingCallbacks(this));
  }

  @Override
  public final int getPriceTitle() {
    return R.string.wine_club_set_your_price;
  }

  @Override
  public final int getContinueButtonLabel() {
    return R.string.continue_button;
  }

  @Override
  public final void clearErrors() {
    // not supported here
  }

  @Override
  public final void hideSpinner() {
    // not supported here
  }

  @Override
  public final String getFailureMessage() {
    // Returns null until a club with at least one option is loaded; the message uses the first
    // option's bottleCount.
    if (ixdaTix != null) {
      if (ixdaTix.options != null && !ixdaTix.options.isEmpty()) {
        return getResources().getString(R.string.wine_club_preview_failure, ixdaTix.options.get(0).bottleCount);
      }
    }
    return null;
  }

  @Override
  public final EventTracker.EventName getShowEvent() {
    return EventTracker.EventName.WINE_CLUB_SIGNUP_SHOW;
  }

  @Override
  public final EventTracker.EventName getActionEvent() {
    return EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION;
  }

  @Override
  public final boolean hasMissingExtras() {
    // Extras count as missing when there is no launch intent, or the intent carries no
    // "wine_club_id" extra.
    return getIntent() == null || !getIntent().hasExtra("wine_club_id");
  }

  @Override
  public final void onContinueClicked() {
    // The summary gets the club object itself and the chosen tier index, not just the id.
    Intent intent = new Intent(this, IxdaTixOrderSummaryActivity.class);
    intent.putExtra("wine_club_id", ixdaTix.id);
    intent.putExtra("wine_club", ixdaTix);
    intent.putExtra("mixed_case", mixedCase);
    intent.putExtra("price_tier", currentIndex);
    startActivity(intent);
    // Finishing after the launch takes this preview off the back stack.
    supportFinishAfterTransition();
    // The event reports clubId, not the ixdaTix.id passed in the intent.
    eventTracker.trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION, "Club ID", clubId, "Type", "Signup", "Page",
        "Preview", "Action", "Continue");
  }

  @Override
  public final int getInitialIndex(final Bundle savedInstanceState) {
    // Without saved state this starts on the tier at index 1, not DEFAULT_INDEX, as the order
    // summary's default does; showOptions moves it onto a club's only tier. A restore reads
    // the index that onSaveInstanceState wrote.
    return (savedInstanceState != null) ? savedInstanceState.getInt("current_index") : DEFAULT_INDEX + 1;
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a view model there is nothing to observe, so the screen closes instead of
    // subscribing.
    if (viewModel == null) {
      supportFinishAfterTransition();
    } else {
      viewModel.previewLookup.observe(this, materialResource -> handleIxdaTixEndpoint(materialResource));
      viewModel.loadState.observe(this, this::onLoadState);
      eventTracker.trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_SHOW, "Club ID", clubId, "Type", "Signup", "Page",
          "Preview");
    }
  }

  public final void updateStates(final IxdaTix club) {
    ((ShipToWhiteBinding) binding.shipTo).getRoot().setVisibility(View.GONE);
    if (club != null && club.states != null && club.states.size() > 1) {
      stateSelector.showStates(BandSource.WINE_CLUB, this, null, (CoordinatorLayout) binding.coordinator, null,
          club.states);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Runs on every resume, so the query uses the session's state code as it is now.
    updateStates(ixdaTix);
    viewModel.updateQuery(SessionManager.getStateCode(), false);
  }

  @Override
  public final void onSaveInstanceState(final Bundle outState) {
    // Same key that getInitialIndex reads back on restore.
    outState.putInt("current_index", currentIndex);
    super.onSaveInstanceState(outState);
  }

  @Override
  public final boolean allowsBack() {
    // Back navigation is always allowed on this screen.
    return true;
  }
}
