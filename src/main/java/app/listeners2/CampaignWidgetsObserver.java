package app.listeners2;

import androidx.lifecycle.Observer;

import com.soltator.activities.ActivityConstants;

/**
 * Observes the wine page's campaign widget stream (a Result carrying one ContentWidget). A
 * successful editorial take-over opens over the page (VintageDetailsObserver 1); failures and
 * other campaigns change nothing.
 */
public final class CampaignWidgetsObserver implements Observer<Object> {
    public final ActivityConstants activity;
    public final int kind;

    public CampaignWidgetsObserver(ActivityConstants activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object obj) {
        new VintageDetailsObserver(this.activity, 1).onChanged(obj);
    }
}
