/*
 * Taste-profile search screen that fills the inherited adapter with the user's saved wine
 * preferences for the inherited objectType and opens a preference editor for a chosen taste. The
 * list is loaded in onCreate and reloaded whenever the editor, started with request code 9004,
 * returns RESULT_OK.
 */
package com.soltator.elbevik.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.Lifecycle;

import app.analytics.EventTracker;
import app.campaign.WinePreferenceQueries;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.TypeOf;

import search.SearchType;

import java.util.ArrayList;
import java.util.Objects;

public class UserPreferenceStyleSearchActivity extends TasteProfileSearchBaseActivity {
    @Override
    public final void onTasteSelected(SearchType type, long id, TypeOf t, String name) {

        // Tracked on every selection, including selections for which the editor is not opened
        // below.
        EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_TASTE_ACTION, "Action", "Select", "Tab", type.trackingName, "Page", "Search", "Name", name);

        Objects.toString(getLifecycle().getCurrentState());

        // Only open the preference screen while resumed
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            Intent i = new Intent(this, TasteProfileSearchUserWinePreferenceActivity.class);
            i.putExtra("taste profile search type", type);
            i.putExtra("taste profile search type id", id);
            i.putExtra("type_of", t);
            // Request code 9004 ties the editor's result to onActivityResult below.
            startActivityForResult(i, 9004, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());

            applyForwardTransition();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the editor triggers a reload; a cancelled edit keeps the current
        // list.
        if (resultCode == RESULT_OK && requestCode == 9004) {
            // refresh the wine preference list
            if (objectType != null) {
                final long userId = CoreApplication.getUserId();

                // Reloads the preferences for the current user and swaps the whole list into the
                // adapter, which is why notifyDataSetChanged follows.
                ArrayList prefList = WinePreferenceQueries.listWinePreferences(objectType, userId);
                adapter.setPreferences(prefList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // objectType and adapter come from the base class; when objectType is null, the list is
        // not filled.
        if (objectType != null) {
            final long userId = CoreApplication.getUserId();

            ArrayList prefList = WinePreferenceQueries.listWinePreferences(objectType, userId);
            adapter.setPreferences(prefList);
            adapter.notifyDataSetChanged();
        }
    }
}
