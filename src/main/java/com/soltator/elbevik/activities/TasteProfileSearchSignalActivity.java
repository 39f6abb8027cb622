/*
 * Asks for a like or dislike of one item found by search, and gives the base screen the analytics
 * names and "Preference" category to use. On either choice it records the answer in the launching
 * intent and queues the signal for the background worker. It then hands that intent back as the
 * result, finishes with the shared-element transition, and logs the action.
 */
package com.soltator.elbevik.activities;

import android.content.Intent;

import app.analytics.EventTracker;

import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.workers.SendSignalWorker;

public class TasteProfileSearchSignalActivity extends TasteProfileSearchSignalBaseActivity {

    @Override
    public final String getSourceName() {
        return "Search";
    }

    @Override
    public final String getSignalCategory() {
        return "Preference";
    }

    @Override
    public final EventTracker.EventName getShowEventName() {
        return EventTracker.EventName.MARKET_ONBOARDING_SHOW;
    }

    @Override
    public final EventTracker.EventName getActionEventName() {
        return EventTracker.EventName.MARKET_ONBOARDING_ACTION;
    }

    @Override
    public final void onDislike() {
        SignalType.Name typeName = dislikeSignal;
        Intent intent = getIntent();
        // The search screen reads this as isLike. Returning getIntent() also sends back the search
        // type and id extras it was started with.
        intent.putExtra("taste profile search signal type", false);
        sendSignalAndFinish(typeName, intent);
        trackSignalAction("Dislike");
    }

    @Override
    public final void onLike() {
        SignalType.Name typeName = likeSignal;
        Intent intent = getIntent();
        intent.putExtra("taste profile search signal type", true);
        sendSignalAndFinish(typeName, intent);
        trackSignalAction("Like");
    }

    /**
     * Acts only when the signal name is non-null and the target id is 0 or more. Otherwise no
     * signal is queued, no result is set and the screen stays open, but the caller still logs the
     * action.
     */
    public final void sendSignalAndFinish(SignalType.Name signalTypeName, Intent intent) {
        if (signalTypeName != null && signalTargetId >= 0) {
            SendSignalWorker.enqueueSignal(this, new SignalInput(signalTypeName, signalTargetId));
            setResult(RESULT_OK, intent);
            supportFinishAfterTransition();
        }
    }

    public final void trackSignalAction(String actionName) {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ONBOARDING_ACTION, "Type", "Search, signal", "Action", actionName,
                "Category", searchType.trackingName, "Name", trackedName);
    }
}
