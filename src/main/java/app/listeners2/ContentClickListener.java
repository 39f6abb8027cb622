package app.listeners2;

import android.view.View;

import com.soltator.activities.ActivityConstants;

import navigation.FriendProfileNavigator;

/**
 * Click on the wine page's action button when the rating buttons did not bind it (kind 1, the one
 * the page sets): opens the rating screen for the page's wine.
 */
public final class ContentClickListener implements View.OnClickListener {
    public final ActivityConstants activity;
    public final int kind;

    public ContentClickListener(ActivityConstants activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FriendProfileNavigator.openRating(activity, activity.userVintage, activity.vintage, null, null, null, false);
    }
}
