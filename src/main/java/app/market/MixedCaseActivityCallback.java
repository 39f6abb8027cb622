/*
 * Single-method callback that receives a MixedCaseActivity when reported ready.
 */
package app.market;

import com.soltator.elbevik.activities.MixedCaseActivity;

public interface MixedCaseActivityCallback {

    /**
     * @param mixedCaseActivity The activity.
     */
    public void onMixedCaseReady(MixedCaseActivity mixedCaseActivity);
}
