package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.ActivityConstants;
import com.soltator.activities.AverageRatingActivity;

/**
 * Click on the wine page's rating summary (kind 2, the one the page sets): opens the average rating
 * screen for the page's vintage and, when the user has one, their own wine.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final ActivityConstants activity;
    public final int kind;

    public ClickActionListener(ActivityConstants activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AverageRatingActivity.class);
        intent.putExtra("VINTAGE_ID", activity.vintageId);
        if (activity.userVintage != null && activity.userVintage.getLocal_id() != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", activity.userVintage.getLocal_id().longValue());
        }
        activity.startActivity(intent);
    }
}
