package ui;

import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.activities.CreateNewAccountActivity;

import app.analytics.EventTracker;
import network.NetworkUtils;

/** "Need help" on the sign-up screen opens the help center (section 1), as sign-in does. */
public final class NeedHelpClickListener extends SingleClickListener {
    public final CreateNewAccountActivity activity;

    public NeedHelpClickListener(CreateNewAccountActivity activity) {
        super(2000L);
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View view) {
        activity.analytics.trackEvent(EventTracker.EventName.CREATE_ACCOUNT_BUTTON_NEED_HELP);
        NetworkUtils.openHelpCenter(activity, 1);
    }
}
