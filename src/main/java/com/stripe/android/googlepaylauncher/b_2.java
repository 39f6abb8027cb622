package com.stripe.android.googlepaylauncher;

import androidx.lifecycle.Observer;

import com.soltator.activities.ActivityConstants;
import com.soltator.databasemanager.othermodels.Statistics;

import app.dispatch4.ActionRunnable;

/**
 * The app's merged LiveData observers, told apart by kind. target and arg are cast to what the
 * kind's screen captured.
 */
public final class b_2 implements Observer {
    public final Object target;
    public final Object arg;
    public final int kind;

    public b_2(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 2: {
                // The user's count of wines: someone who has wines needs no rating guide, so it
                // is marked dismissed; anyone else sees the explainer of the page's average rating.
                ActivityConstants activity = (ActivityConstants) this.target;
                Long count = (Long) value;
                if (count != null && count > 0) {
                    activity.preferences.edit().putBoolean("rating_guide_dismissed", true).apply();
                } else {
                    activity.handler.post(new ActionRunnable(13, activity, (Statistics) this.arg));
                }
                return;
            }
            default:
                return;
        }
    }
}
