package com.soltator.elbevik.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.analytics.EventTracker;
import app.campaign.WinePreferenceQueries;

import click.dispatch.DispatchingClickListener;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.elbevik.R;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.workers.SendSignalWorker;

import search.SearchType;

/**
 * The user's wine preference for one style, region or grape (opened from a detail page with request
 * 9005, or from the club's taste selection): like or dislike queues the matching preference
 * signal and returns RESULT_OK so the opener reloads its preferences. Subclasses report under
 * their own events, page and type names.
 */
public class TasteProfileSearchUserWinePreferenceActivity extends TasteProfileSearchSignalBaseActivity {

    /** The name of the style, region or grape, for tracking; null while unknown. */
    public String preferenceName;

    /**
     * Callers pass "type_of" only for an item with a stored preference: the stored like or dislike
     * shows as set, and Remove (dispatcher case 19) deletes it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceName = trackedName;
        if (searchType == null || getIntent().getSerializableExtra("type_of") == null) {
            return;
        }
        ObjectTypeId objectType = searchType == SearchType.GRAPE ? ObjectTypeId.GRAPE
                : searchType == SearchType.REGION ? ObjectTypeId.REGION : ObjectTypeId.STYLE;
        for (UserWinePreference preference : WinePreferenceQueries.listWinePreferences(objectType, CoreApplication.getUserId())) {
            if (preference.getObjectId() == signalTargetId) {
                WinePreferenceGroup group = preference.getWinePreferenceGroup();
                if (group == WinePreferenceGroup.INTERESTED || group == WinePreferenceGroup.UNINTERESTED) {
                    boolean liked = group == WinePreferenceGroup.INTERESTED;
                    Button set = findViewById(liked ? R.id.like : R.id.dislike);
                    set.setSelected(true);
                    set.setText(liked ? R.string.you_like_this : R.string.not_for_you);
                }
                View remove = findViewById(R.id.remove);
                remove.setVisibility(View.VISIBLE);
                remove.setOnClickListener(new DispatchingClickListener(19, this, preference));
                return;
            }
        }
    }

    public EventTracker.EventName getTrackingAction() {
        return EventTracker.EventName.PROFILE_TASTE_ACTION;
    }

    public EventTracker.EventName getTrackingShow() {
        return EventTracker.EventName.PROFILE_TASTE_SHOW;
    }

    public String getPageName() {
        return "Preference";
    }

    public String getTypeName() {
        return "Taste";
    }

    /** Removing the preference reports under the screen's action event. */
    public final EventTracker.EventName getRemoveEvent() {
        return getTrackingAction();
    }

    public final String getTypeValue() {
        return getTypeName();
    }

    public final String getExtraKey() {
        return "Category";
    }

    public final String getExtraValue() {
        return searchType != null ? searchType.trackingName : null;
    }

    @Override
    public final String getSourceName() {
        return getPageName();
    }

    @Override
    public final String getSignalCategory() {
        return getTypeName();
    }

    @Override
    public final EventTracker.EventName getShowEventName() {
        return getTrackingShow();
    }

    @Override
    public final EventTracker.EventName getActionEventName() {
        return getTrackingAction();
    }

    @Override
    public final void onLike() {
        sendPreference(likeSignal, "Like");
    }

    @Override
    public final void onDislike() {
        sendPreference(dislikeSignal, "Dislike");
    }

    /** Queues the preference signal, then closes with the choice; without a signal the screen stays. */
    public final void sendPreference(SignalType.Name signalTypeName, String action) {
        EventTracker.getInstance().trackEvent(getTrackingAction(), "Type", getTypeName(), "Page", getPageName(),
                "Action", action, "Category", getExtraValue(), "Name", preferenceName);
        if (signalTypeName != null && signalTargetId >= 0) {
            SendSignalWorker.enqueueSignal(this, new SignalInput(signalTypeName, signalTargetId));
            getIntent().putExtra("taste profile search signal type", "Like".equals(action));
            setResult(RESULT_OK, getIntent());
            supportFinishAfterTransition();
        }
    }
}
