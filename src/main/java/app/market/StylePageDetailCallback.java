/*
 * Receives the style page detail activity through onStylePageDetail.
 */
package app.market;

import com.soltator.elbevik.activities.StylePageDetailActivity;

public interface StylePageDetailCallback {
    void onStylePageDetail(StylePageDetailActivity stylePageDetailActivity);
}
