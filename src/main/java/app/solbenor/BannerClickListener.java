/*
 * Handles clicks on the wine page adapter: kind 0 asks the adapter's callback to retry, and any
 * other kind logs a banner action and opens the mixed case screen with the adapter's mixed case.
 */
package app.solbenor;

import android.content.Intent;
import android.view.View;

import app.analytics.EventTracker;

import com.soltator.elbevik.activities.MixedCaseActivity;

/** Click listener on the wine page: kind 0 calls the owner's callback, any other kind opens the mixed case. */
public final class BannerClickListener implements View.OnClickListener {

    public final int kind;
    public final VintageDetailsAdapter owner;

    public BannerClickListener(VintageDetailsAdapter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                owner.callback.onRetry();
                break;
            default: {
                // The same source string is sent as the tracked banner name and as the screen's
                // source extra.
                EventTracker.getInstance().trackEvent(EventTracker.EventName.App_Banner_Action, "Banner", "mixed_case_wine_page");
                Intent intent = new Intent(owner.host.getActivity(), MixedCaseActivity.class);
                intent.putExtra("mixed_case", owner.mixedCase);
                intent.putExtra("mixed_case_source", "mixed_case_wine_page");
                owner.host.getActivity().startActivity(intent);
                break;
            }
        }
    }
}
