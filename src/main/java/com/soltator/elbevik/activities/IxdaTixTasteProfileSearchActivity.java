package com.soltator.elbevik.activities;

import android.content.Intent;

import app.analytics.EventTracker;

import searchdata.TasteSearchData;

/**
 * The wine club's taste search, opened by Personalize's Add (request 9004). A pick opens the club's
 * preference screen; the picked styles, regions and grapes go back under "taste profile search
 * data" when the search closes.
 */
public class IxdaTixTasteProfileSearchActivity extends TasteProfileSearchActivity {

    @Override
    public final EventTracker.EventName getActionType() {
        return EventTracker.EventName.WINE_CLUB_TASTE_ACTION;
    }

    @Override
    public final EventTracker.EventName getShowType() {
        return EventTracker.EventName.WINE_CLUB_TASTE_SHOW;
    }

    @Override
    public final Intent createSearchSignalIntent() {
        return new Intent(this, EditSelectionTasteProfileUserWinePreferenceActivity.class);
    }

    /** Done, back and up all end here; with nothing picked the result stays cancelled. */
    @Override
    public final void finish() {
        if (!selectedWineStyleIds.isEmpty() || !selectedRegionIds.isEmpty() || !selectedGrapeIds.isEmpty()) {
            TasteSearchData searchData = new TasteSearchData();
            searchData.styleIds.addAll(selectedWineStyleIds);
            searchData.regionIds.addAll(selectedRegionIds);
            searchData.grapeIds.addAll(selectedGrapeIds);
            setResult(RESULT_OK, new Intent().putExtra("taste profile search data", searchData));
        }
        super.finish();
    }
}
