/*
 * Handles the button that opens user preferences from the club subscription success screen. It
 * logs a signup show event with the club id, then starts the preference activity by class name.
 * Unlike the profile button, it leaves the success screen open.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;

import app.analytics.EventTracker;

import com.soltator.checkout.activities.IxdaTixSubscriptionSuccessActivity;

public final class IxdaTixUppClickListener implements View.OnClickListener {
  public final IxdaTixSubscriptionSuccessActivity activity;
  public final long clubId;

  public IxdaTixUppClickListener(IxdaTixSubscriptionSuccessActivity activity,
      long clubId) {
    this.activity = activity;
    this.clubId = clubId;
  }

  @Override
  public void onClick(View v) {
    activity.eventTracker.trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_SHOW, "Club ID", clubId, "Type",
        "Success subscription", "Action", "To UPP");
    Intent intent = new Intent();
    // The package name comes from the running app, so the target class must be part of this app.
    intent.setClassName(activity.getPackageName(), "com.soltator.elbevik.activities.UserPreferenceActivity");
    activity.startActivity(intent);
  }
}
