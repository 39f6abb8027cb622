/*
 * Handles two click actions, chosen by the `action` value, and `owner` is cast to a different type
 * on each path. When `action` is nonzero, `owner` must be a `ReviewViewHolder`: the click logs a
 * translate analytics event and opens `TranslationActivity` for the review's note, anchored to the
 * clicked view. When `action` is zero, `owner` must be a `VintageActionDialog`: the click asks the
 * dialog's listener to reload reviews, then dismisses the dialog.
 */
package app.labelscan;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.soltator.activities.TranslationActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.Review;
import app.analytics.EventTracker;

public final class ReviewActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Review review;

    public ReviewActionClickListener(Object obj, Review review, int i) {
        this.action = i;
        this.owner = obj;
        this.review = review;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Review item;
        // Any nonzero action takes the translate path; the cast throws `ClassCastException` if
        // `owner` is not a `ReviewViewHolder`.
        if (i != 0) {
            ReviewViewHolder reviewViewHolder = (ReviewViewHolder) this.owner;
            item = this.review;
            try {
                // The event name depends on the host activity, so the same button reports as the
                // wine screen or the reviews screen.
                if (reviewViewHolder.activity3 instanceof VintageDetailsActivity) {
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_BUTTON_TRANSLATE, "Wine - Button - Translate");
                } else {
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.REVIEW_BUTTON_TRANSLATE, "Reviews - Button - Translate");
                }
            } catch (Exception e) {
                Log.e("ReviewItemViewHolder", "Exception : ", e);
            }
            int[] iArr = new int[2];
            view.getLocationInWindow(iArr);
            Intent intent = new Intent(reviewViewHolder.activity3, TranslationActivity.class);
            intent.putExtra("BUNDLE_KEY_TEXT_TO_TRANSLATE", item.getNote());
            intent.putExtra("BUNDLE_KEY_FROM", item.getLanguage());
            // Horizontal centre of the view minus its left padding, e.g. x=100, paddingLeft=8,
            // width=40 gives 100-8+20=112.
            intent.putExtra("BUNDLE_KEY_ANCHOR_LEFT", (iArr[0] - view.getPaddingLeft()) + (view.getWidth() / 2));
            intent.putExtra("BUNDLE_KEY_ANCHOR_TOP", iArr[1]);
            intent.putExtra("BUNDLE_KEY_ANCHOR_HEIGHT", view.getHeight() + view.getPaddingTop());
            reviewViewHolder.activity3.startActivity(intent);
            return;
        }
        VintageActionDialog vintageActionDialog = (VintageActionDialog) this.owner;
        item = this.review;
        // The third flag tells the listener whether a review was supplied to this listener.
        boolean z = item != null;
        vintageActionDialog.listener.loadReviews(null, true, z, true);
        vintageActionDialog.dismiss();
    }
}
