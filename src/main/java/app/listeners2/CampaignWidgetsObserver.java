package app.listeners2;

import androidx.lifecycle.Observer;

import com.soltator.activities.ActivityConstants;
import com.soltator.restmanager.vivinomodels.ContentWidget;

import app.campaign2.Result;

/**
 * Observes the wine page's campaign widget stream (a Result carrying one ContentWidget). A
 * successful widget is handed to the page as its take-over; failures change nothing.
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
        Result result = (Result) obj;
        if (result instanceof Result.Success) {
            this.activity.showTakeOver((ContentWidget) ((Result.Success) result).body);
        }
    }
}
