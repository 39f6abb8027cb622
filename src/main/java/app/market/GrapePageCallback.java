/*
 * Single-method callback that receives a GrapePageDetailActivity when the grape page is reported
 * ready.
 */
package app.market;

import com.soltator.elbevik.activities.GrapePageDetailActivity;

public interface GrapePageCallback {

    /**
     * @param grapePageDetailActivity The activity.
     */
    public void onGrapePageReady(GrapePageDetailActivity grapePageDetailActivity);
}
