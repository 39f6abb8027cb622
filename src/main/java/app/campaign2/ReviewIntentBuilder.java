package app.campaign2;

import android.app.Activity;

/** What the rating screen is opened with: a new rating when hasReview is false, else an edit. */
public final class ReviewIntentBuilder {
    public final Activity activity;
    public Long localUserVintageId;
    public Long localLabelId;
    public Long vintageId;
    public boolean hasReview;
    public Float rating;

    public ReviewIntentBuilder(Activity activity) {
        this.activity = activity;
    }
}
