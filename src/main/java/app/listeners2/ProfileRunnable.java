/*
 * Deferred step on an ActivityConstants screen. Mode 0 hides the logomark; any other mode fetches
 * review content from ReviewRepository for the screen's reviewSource, stores it in reviewData and
 * binds it.
 */
package app.listeners2;

import com.soltator.activities.ActivityConstants;
import reviews.ReviewRepository;

public final class ProfileRunnable implements Runnable
{
    public final int mode;
    public final ActivityConstants activity;

    public ProfileRunnable(ActivityConstants activity, int i)
    {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        switch (this.mode)
        {
        case 0:
            this.activity.binding.logomarkView.setVisibility(8);
            return;
        default:
            ActivityConstants activityConstants = this.activity;
            // The content is stored before bindReview, so the bind sees the fetched value.
            activityConstants.reviewData.content = ReviewRepository.fetch(activityConstants.reviewSource);
            activityConstants.bindReview(activityConstants.reviewData);
            return;
        }
    }
}
