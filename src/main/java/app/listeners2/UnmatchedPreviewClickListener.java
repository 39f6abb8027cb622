/*
 * Handles the two buttons of the unmatched-photo preview, and the constructor's type chooses the
 * action. Type 0 records an analytics event carrying the cached match status and opens the wine
 * list to pick a different wine; any other type asks the activity to retake the picture.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.soltator.EventOccurrenceTracker;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.activities.WineListForChangeWine;

import java.io.Serializable;

import app.analytics.EventTracker;

public final class UnmatchedPreviewClickListener implements View.OnClickListener {
    public final int type;

    public final UnmatchedPreviewActivity activity;

    public UnmatchedPreviewClickListener(UnmatchedPreviewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UnmatchedPreviewActivity previewActivity;
        switch(this.type) {
            case 0:
                previewActivity = this.activity;
                String matchStatusKey = "API - Match status";
                Serializable[] eventData = new Serializable[]{matchStatusKey, (Serializable)EventOccurrenceTracker.cache.get(matchStatusKey)};
                EventTracker.EventName eventName = EventTracker.EventName.CAMERA_FLOW_ANALYZING_FEEDBACK_SEARCH;
                EventTracker.getInstance().trackEvent(eventName, eventData);
                Intent intent = new Intent(previewActivity, WineListForChangeWine.class);
                // The local label id is passed only when the activity holds a user vintage; the
                // vintage-mask flag is always set.
                if(previewActivity.userVintage != null) {
                    intent.putExtra("local_label_id", previewActivity.userVintage.getLocal_label_id());
                }

                intent.putExtra("ARG_HANDLE_VINTAGE_MASK", true);
                // Request code 5 identifies this result when it comes back to the preview
                // activity.
                previewActivity.startActivityForResult(intent, 5);
                break;
            default:
                previewActivity = this.activity;
                previewActivity.retakePicture();
        }

    }
}
