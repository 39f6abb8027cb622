/*
 * Turns a like toggle on a review row into a LikeSuccessCallback. The callback carries the new
 * checked state, the review, its statistics and the row holder, and is passed with the adapter's
 * activity to GuestVerificationGate.requireRegistration.
 */
package app.solbenor;

import android.widget.CompoundButton;

import app.campaign2.GuestVerificationGate;

import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;

/** Hands a review's like toggle to a LikeSuccessCallback through the GuestVerificationGate. */
public final class ReviewCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final ReviewsAdapter.ReviewViewHolder hostBinding;
    public final Review review;
    public final ReviewsAdapter host;
    public final ActivityStatistics activityStatistics;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ReviewsAdapter reviewsAdapter = host;
        Review review = this.review;
        ActivityStatistics activityStatistics = this.activityStatistics;
        ReviewsAdapter.ReviewViewHolder reviewHolder = this.hostBinding;
        // Nothing is changed here directly; any like update is left to the callback the gate
        // receives.
        GuestVerificationGate.requireRegistration(reviewsAdapter.activity, new LikeSuccessCallback(isChecked, review, activityStatistics, reviewHolder));
    }

    public ReviewCheckedListener(ReviewsAdapter host, Review review, ActivityStatistics activityStatistics, ReviewsAdapter.ReviewViewHolder hostBinding) {
        this.host = host;
        this.review = review;
        this.activityStatistics = activityStatistics;
        this.hostBinding = hostBinding;
    }
}
