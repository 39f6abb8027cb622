/*
 * Sets the taste-profile preference screen's tracking events, page name and type name to the club
 * "Personalize"/"Taste" values that EditYourSelectionActivity logs, so both screens report under
 * the same labels.
 */
package com.soltator.elbevik.activities;

import app.analytics.EventTracker;

public class EditSelectionTasteProfileUserWinePreferenceActivity extends TasteProfileSearchUserWinePreferenceActivity {

    @Override
    public final EventTracker.EventName getTrackingAction() {
        return EventTracker.EventName.WINE_CLUB_TASTE_ACTION;
    }

    @Override
    public final EventTracker.EventName getTrackingShow() {
        return EventTracker.EventName.WINE_CLUB_TASTE_SHOW;
    }

    @Override
    public final String getPageName() {
        return "Personalize";
    }

    @Override
    public final String getTypeName() {
        return "Taste";
    }
}
