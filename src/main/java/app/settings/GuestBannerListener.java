/*
 * Handles the three actions of the guest-account banner in settings: each logs an
 * App_Banner_Action event with the same banner name and action key and a per-action value. Create
 * account and tell me more then start a screen from the fragment, while dismiss only logs.
 */
package app.settings;

import android.content.Intent;

import com.soltator.activities.GuestUserSiSuActivity;
import com.soltator.activities.WhyCreateAccountActivity;
import com.soltator.settings.SettingsBaseFragment2;

import app.analytics.EventTracker;
import app.vintage.model.BannerActionListener;

public final class GuestBannerListener implements BannerActionListener {

    public final SettingsBaseFragment2 fragment;

    public GuestBannerListener(SettingsBaseFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreateAccount() {
        // Event arguments are banner, banner name, action key and action value; only the value
        // differs between the three handlers.
        fragment.analyticsLogger.trackEvent(EventTracker.EventName.App_Banner_Action
                , "Banner"
                , "Guest account alert"
                , "Action"
                , "Create an account");

        Intent intent = new Intent(fragment.getActivity(), GuestUserSiSuActivity.class);
        // IS_ANONYMOUS_USER_SISU set to true is the only extra handed to the sign-in screen.
        intent.putExtra("IS_ANONYMOUS_USER_SISU", true);
        fragment.startActivity(intent);
    }

    @Override
    public final void onDismiss() {
        // Dismiss only logs the event; this listener starts no screen and changes no state.
        fragment.analyticsLogger.trackEvent(EventTracker.EventName.App_Banner_Action
                , "Banner"
                , "Guest account alert"
                , "Action"
                , "Dismiss");
    }

    @Override
    public final void onTellMeMore() {
        fragment.analyticsLogger.trackEvent(EventTracker.EventName.App_Banner_Action
                , "Banner"
                , "Guest account alert"
                , "Action"
                , "Tell me more");

        // WhyCreateAccountActivity is started with no extras.
        Intent intent = new Intent(fragment.getActivity(), WhyCreateAccountActivity.class);
        fragment.startActivity(intent);
    }
}
