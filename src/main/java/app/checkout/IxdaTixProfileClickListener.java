/*
 * Handles the "to profile" button on the club subscription success screen. It logs a signup action
 * event with the club id, opens the main activity by class name with the extra show_tab set to 4,
 * then finishes the success screen with its transition.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;

import app.analytics.EventTracker;

import com.soltator.checkout.activities.IxdaTixSubscriptionSuccessActivity;

public final class IxdaTixProfileClickListener implements View.OnClickListener {
  public final IxdaTixSubscriptionSuccessActivity activity;
  public final long clubId;

  public IxdaTixProfileClickListener(IxdaTixSubscriptionSuccessActivity activity,
      long clubId) {
    this.activity = activity;
    this.clubId = clubId;
  }

  @Override
  public void onClick(View v) {
    activity.eventTracker.trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION, "Club ID", clubId, "Type",
        "Success subscription", "Action", "To profile");
    Intent intent = new Intent();
    // The Context overload resolves the class name within this app's own package.
    intent.setClassName(activity, "com.soltator.activities.MainActivity");
    intent.putExtra("show_tab", 4);
    activity.startActivity(intent);
    // Finishing after the start removes the success screen, so pressing back does not return to
    // it.
    activity.supportFinishAfterTransition();
  }
}
