/*
 * Opens a screen listing the wine-style achievements of the user passed as arg_user_id, or closes
 * itself when that user has no ranked styles. The achievements fragment gets the style type, the
 * user's country from the locally stored user, the user id and an order flag, and is placed in the
 * layout's container.
 */
package com.soltator.profile;
import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltator.activities.BaseFragmentActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.elbevik.fragments.AchievementsFragment;

import app.campaign.WinePreferenceQueries;
import app.database.DatabaseHelper;

import org.json.JSONObject;

import soltator.web.app.R;

public class TasteProfileAchievementsListActivity extends BaseFragmentActivity {

    public ActionBar actionBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taste_profile_list_activity);

        actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent i = getIntent();
        // A missing extra gives 0, which is then counted like any other id.
        long userId = i.getLongExtra("arg_user_id", 0L);

        // Counted from local data before anything is built; zero closes the activity with its exit
        // transition instead of showing an empty list.
        long nrRegions = WinePreferenceQueries.countRankedWineStyles(userId);

        if (nrRegions > 0L) {
            User user = DatabaseHelper.getUserDao2().load(userId);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            String country = user.getAddress().country;
            Bundle args = new Bundle();
            args.putSerializable("object_type_id", ObjectTypeId.STYLE);
            args.putSerializable("country_code", country);
            args.putLong("arg_user_id", userId);
            args.putBoolean("order", true);
            Fragment taste_profile = new AchievementsFragment();
            taste_profile.setArguments(args);
            fragmentTransaction.replace(R.id.fragment_container_view, taste_profile, null);
            fragmentTransaction.commit();
        } else {
            supportFinishAfterTransition();
        }
    }

    /**
     * Responses are ignored; the screen's content comes only from local queries.
     */
    @Override
    public final void handleJsonResponse(JSONObject data, boolean success) {
    };

}
