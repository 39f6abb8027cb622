/*
 * Reacts to the three actions of the guest account banner on the main tab screen. Each action is
 * logged as an App_Banner_Action event through the activity's tracker. Create account opens the
 * guest sign-up screen, tell me more opens the explanation screen, and dismiss only logs the
 * event.
 */
package app.listeners2;

import android.content.Intent;

import app.analytics.EventTracker;
import app.vintage.model.BannerActionListener;

import com.soltator.activities.GuestUserSiSuActivity;
import com.soltator.activities.MainTabActivity;
import com.soltator.activities.WhyCreateAccountActivity;

public final class GuestAccountBannerListener implements BannerActionListener {
    public final MainTabActivity activity;

    public GuestAccountBannerListener(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override // app.vintage.model.BannerActionListener
    public final void onCreateAccount() {
        EventTracker eventTracker = this.activity.tracker;
        eventTracker.trackEvent(EventTracker.EventName.App_Banner_Action, "Banner", "Guest account alert", "Action", "Create an account");
        Intent intent = new Intent(this.activity, GuestUserSiSuActivity.class);
        // Sets the IS_ANONYMOUS_USER_SISU flag for the sign-up screen.
        intent.putExtra("IS_ANONYMOUS_USER_SISU", true);
        this.activity.startActivity(intent);
    }

    @Override // app.vintage.model.BannerActionListener
    public final void onDismiss() {
        // Only logs; this listener does not hide the banner itself.
        this.activity.tracker.trackEvent(EventTracker.EventName.App_Banner_Action, "Banner", "Guest account alert", "Action", "Dismiss");
    }

    @Override // app.vintage.model.BannerActionListener
    public final void onTellMeMore() {
        EventTracker eventTracker = this.activity.tracker;
        eventTracker.trackEvent(EventTracker.EventName.App_Banner_Action, "Banner", "Guest account alert", "Action", "Tell me more");
        this.activity.startActivity(new Intent(this.activity, WhyCreateAccountActivity.class));
    }
}
