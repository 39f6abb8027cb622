/*
 * Shows the regions, grapes or styles a user has rated, picked by the object_type extra, in a
 * tried-items fragment. It sets the bar title for the chosen kind, checks the matching local list,
 * and closes itself when the type is missing or the list is empty. Any type other than REGION or
 * GRAPE falls through to styles.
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
import com.soltator.elbevik.fragments.TriedFragment;
import com.soltator.views.ViewUtils;

import app.campaign.WinePreferenceQueries;

import java.util.List;

import org.json.JSONObject;

import soltator.web.app.R;

public class TasteProfileListActivity extends BaseFragmentActivity {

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
		long userId = i.getLongExtra("arg_user_id", 0L);
		// Used only to test emptiness; the fragment receives the type and user id, not the list.
		List<?> listToShow = null;

		ObjectTypeId type = (ObjectTypeId) getIntent().getSerializableExtra("object_type");
		// Without a type there is nothing to pick, so the activity closes before the switch, which
		// would throw on a null enum.
		if (type == null) {
			supportFinishAfterTransition();
			return;
		}

		switch (type) {

		case REGION:
		    if (actionBar != null) {
                actionBar.setTitle(R.string.regions);
                ViewUtils.setActionBarTypeface(this);
            }
            listToShow = WinePreferenceQueries.listUserRatedRegions(userId);
		    break;
	      case GRAPE:
            if (actionBar != null) {
                actionBar.setTitle(R.string.grapes);
                ViewUtils.setActionBarTypeface(this);
            }
            listToShow = WinePreferenceQueries.listUserRatedGrapes(userId);
            break;
		  default:
	            if (actionBar != null) {
	                actionBar.setTitle(R.string.styles);

	                ViewUtils.setActionBarTypeface(this);
	            }
	            listToShow = WinePreferenceQueries.listUserWineStyles(userId);
	            break;
		}

		// Checked before committing so an empty list closes the screen rather than showing a blank
		// fragment.
		if (!listToShow.isEmpty()) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			Bundle args = new Bundle();
			args.putSerializable("object_type_id", type);
			args.putLong("arg_user_id", userId);
			Fragment taste_profile = new TriedFragment();
			taste_profile.setArguments(args);
			fragmentTransaction.replace(R.id.fragment_container_view, taste_profile, null);
			fragmentTransaction.commit();
		} else {
			supportFinishAfterTransition();
		}
	}

	/**
	 * Ignores JSON responses; the content comes from the local queries in onCreate.
	 */
	@Override
	public final void handleJsonResponse(JSONObject data, boolean success) {

	}


}
