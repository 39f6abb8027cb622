/*
 * On click, records positive match feedback for one wine. It enqueues an MFY_WINE_POS signal
 * through SendSignalWorker with the wine id and extras map, tells the activity that feedback was
 * sent, and then tracks a WINE_SCREEN_ACTION event with the match percentage.
 */
package app.listeners2;

import android.view.View;

import app.analytics.EventTracker;
import com.soltator.activities.ExplainMatchForYouActivity;
import com.soltator.databasemanager.vivinomodels.MatchPercentage;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.workers.SendSignalWorker;

import java.util.HashMap;
import java.util.Map;

public final class MatchFeedbackClickListener implements View.OnClickListener {

    public final ExplainMatchForYouActivity activity;

    public final long wineId;

    public final Map extras;

    public final MatchPercentage matchPercentage;

    /**
     * The map is stored by reference, so changes made to it before the click appear in the signal
     * that is sent.
     */
    public MatchFeedbackClickListener(ExplainMatchForYouActivity explainMatchForYouActivity, long j, HashMap hashMap, MatchPercentage matchPercentage) {
        this.activity = explainMatchForYouActivity;
        this.wineId = j;
        this.extras = hashMap;
        this.matchPercentage = matchPercentage;
    }

    @Override
    public final void onClick(View view) {
        ExplainMatchForYouActivity explainMatchForYouActivity = this.activity;
        // The signal is enqueued first, so it is already queued if the later activity callback or
        // tracking throws.
        SendSignalWorker.enqueueSignal(explainMatchForYouActivity, new SignalInput(SignalType.Name.MFY_WINE_POS, Long.valueOf(this.wineId), this.extras));
        explainMatchForYouActivity.onFeedbackSent();
        explainMatchForYouActivity.eventTracker.trackEvent(EventTracker.EventName.WINE_SCREEN_ACTION, "Type", "Positive Match feedback", "Match percentage", this.matchPercentage.matchPercentage);
    }
}
