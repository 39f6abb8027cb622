/*
 * Declares one inject method that takes a DecimalReviewActivity.
 */
package app.listeners2;

import com.soltator.activities.DecimalReviewActivity;

public interface DecimalReviewInjector {
   void inject(DecimalReviewActivity activity);
}
