package app.listeners2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ReviewContextAvailableCallback implements OnContextAvailableListener {
    public final DecimalReviewActivityBase activity;

    public ReviewContextAvailableCallback(DecimalReviewActivityBase activity) {
        this.activity = activity;
    }

    /**
     * The activity's injection is triggered once a Context is available. The context itself is not
     * used.
     */
    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectActivity();
    }
}
