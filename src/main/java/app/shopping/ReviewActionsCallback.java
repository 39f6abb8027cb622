/*
 * Declares one method through which an implementer receives a ReviewActionsFragment.
 */
package app.shopping;

import com.soltator.fragments.ReviewActionsFragment;

public interface ReviewActionsCallback {
    void bindReviewActions(ReviewActionsFragment reviewActionsFragment);
}
