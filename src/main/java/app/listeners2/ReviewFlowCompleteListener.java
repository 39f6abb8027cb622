/*
 * Receives the result of the in-app review request for MainTabActivity. A successful task launches
 * the review flow with the ReviewManager given at construction; a failed task leads to nothing
 * visible. The flow is skipped when the activity is finishing.
 */
package app.listeners2;
import com.google.android.gms.tasks.Task;

import android.text.TextUtils;

import com.google.android.play.core.review.ReviewInfo;
import com.soltator.activities.MainTabActivity;

public final class ReviewFlowCompleteListener implements com.google.android.gms.tasks.OnCompleteListener {
    public final MainTabActivity activity;
    public final com.google.android.play.core.review.ReviewManager manager;

    public ReviewFlowCompleteListener(MainTabActivity mainTabActivity, com.google.android.play.core.review.ReviewManager reviewManager) {
        this.activity = mainTabActivity;
        this.manager = reviewManager;
    }

    @Override
    public final void onComplete(Task task) {
        MainTabActivity mainTabActivity = this.activity;
        com.google.android.play.core.review.ReviewManager reviewManager = this.manager;
        mainTabActivity.getClass();
        // When task.isSuccessful() holds, the ReviewInfo from task.getResult() goes to reviewManager.launchReviewFlow with the
        // activity, unless the activity is finishing. Otherwise only the exception message is
        // read.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            // Launching is skipped on a finishing activity, because the flow needs a live activity
            // to show over.
            if (!mainTabActivity.isFinishing()) {
                // The flow's completion is ignored, so the empty listener does nothing.
                reviewManager.launchReviewFlow(mainTabActivity, reviewInfo).addOnCompleteListener(flow -> { });
                return;
            }
            return;
        }
        if (task.getException() == null || TextUtils.isEmpty(task.getException().getMessage())) {
            return;
        }
        task.getException().getMessage();
    }
}
