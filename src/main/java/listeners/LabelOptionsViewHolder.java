package listeners;

import android.view.View;
import android.widget.CheckBox;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;

import java.util.Locale;

import app.campaign2.GuestVerificationGate;
import app.labelscan.ReviewViewHolder;
import locale.LocaleProvider;

/**
 * Click handler of a review row's like box (kind 28, owner a ReviewViewHolder, item its Review).
 * Once the registration gate lets it through, the like or unlike of the review's activity is
 * queued and the count shown in the box, kept in its tag, moves by one.
 */
public final class LabelOptionsViewHolder implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public LabelOptionsViewHolder(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ReviewViewHolder holder = (ReviewViewHolder) this.owner;
        Review review = (Review) this.item;
        CheckBox likes = (CheckBox) view;
        boolean liked = likes.isChecked();
        GuestVerificationGate.requireRegistration(holder.activity3, () -> {
            if (liked) {
                ActivityLikeWorker.enqueue(review.getActivityId());
            } else {
                // Unliking needs the activity object; without one nothing is queued.
                Activity reviewActivity = review.getReview_activity();
                if (reviewActivity != null) {
                    ActivityUnlikeWorker.enqueue(reviewActivity, reviewActivity.getId(), null);
                }
            }
            int count = likes.getTag() instanceof Integer ? (Integer) likes.getTag() : 0;
            count += liked ? 1 : -1;
            likes.setTag(count);
            Locale locale = LocaleProvider.getInstance().getLocale();
            likes.setText(String.format(locale, "%d", count));
        });
    }
}
