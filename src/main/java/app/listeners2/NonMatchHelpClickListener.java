/*
 * Click handler on the unmatched preview screen that logs a help-feedback analytics event carrying
 * the cached match status. It then opens the non-match scanning help article through a view
 * intent.
 */
package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import analytics.Analytics;
import app.analytics.EventTracker;

import com.soltator.EventOccurrenceTracker;
import com.soltator.SingleClickListener;
import com.soltator.activities.UnmatchedPreviewActivity;

import java.io.Serializable;

public final class NonMatchHelpClickListener extends SingleClickListener {
    public final UnmatchedPreviewActivity activity;

    public NonMatchHelpClickListener(UnmatchedPreviewActivity unmatchedPreviewActivity) {
        super(2000L);
        this.activity = unmatchedPreviewActivity;
    }

    @Override
    public final void onSingleClick(View view) {
        // The event property pairs the key name with the value cached under that same key in the
        // occurrence tracker.
        Serializable[] serializables = {"API - Match status", (Serializable) EventOccurrenceTracker.cache.get("API - Match status")};
        Analytics.trackEvent(EventTracker.EventName.CAMERA_FLOW_ANALYZING_FEEDBACK_HELP, serializables);
        UnmatchedPreviewActivity unmatchedPreviewActivity = this.activity;
        unmatchedPreviewActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("vivinocustomerservice://faq?article=NON_MATCH_SCANNING")));
    }
}
