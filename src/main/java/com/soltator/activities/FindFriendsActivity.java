/*
 * Hosts FindFriendsFragment and drives it from an action-bar SearchView. Text changes go through a
 * Debouncer, whose callback either runs a search in the fragment or resets the fragment's adapter
 * to show every user. Expanding the search item reveals the fragment's source pills, and
 * collapsing it may hide them and restore the list. The activity also answers the search
 * controllers' host calls (the current query, clearing it, an empty-list message), and forwards
 * activity results and Facebook JSON replies to the fragment.
 */
package com.soltator.activities;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import app.campaign2.Debouncer;
import app.search.ReviewController;
import app.search.ShareController;
import network.NetworkUtils;

import com.soltator.fragments.FindFriendsFragment;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import org.json.JSONObject;

import soltator.web.app.R;

/**
 * Activity to find new friends.
 */
public class FindFriendsActivity extends BaseFragmentActivity implements ShareController.SearchHost, ReviewController.SearchHost {

	private SearchView searchView;
	private MenuItem searchMenuItem;
	public FindFriendsFragment friendsFragment;
	private Debouncer searchHandler;

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Every result is also passed on to the fragment after the activity's own handling.
		friendsFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(soltator.web.app.R.layout.activity_find_friends);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			ViewUtils.setActionBarTypeface(this);
		}

		// The fragment comes from the layout, so it exists only after setContentView. The other
		// methods assume it is not null.
		friendsFragment = (FindFriendsFragment) getSupportFragmentManager().findFragmentById(soltator.web.app.R.id.find_friends);

		// The debouncer receives the query (on its timer's thread). It searches when a
		// source is selected or the text is non-empty. Otherwise it resets the list to show
		// everything. Both are posted with runOnUiThread so adapter changes happen on the UI thread.
		searchHandler = new Debouncer((String query) -> {
			if (friendsFragment.selectedSource != null || !query.isEmpty()) {
				runOnUiThread(() -> friendsFragment.loadForQuery(query));
			} else {
				runOnUiThread(() -> {
					friendsFragment.usersAdapter.setShowAll(true);
					friendsFragment.usersAdapter.setShowEmpty(true);
					friendsFragment.usersAdapter.refresh();
				});
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {

		getMenuInflater().inflate(soltator.web.app.R.menu.new_find_friends, menu);

		searchMenuItem = menu.findItem(R.id.action_search);
		searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
			@Override public boolean onMenuItemActionExpand(final MenuItem item) {
				// The pills are shown only when they are hidden, so the show animation is not
				// replayed.
				if (friendsFragment.pillsRecyclerView.getVisibility() == View.GONE) {
					AnimationUtils.showView(friendsFragment.pillsRecyclerView);
				}
				return true;
			}

			@Override public boolean onMenuItemActionCollapse(final MenuItem item) {

				// When the sources are kept visible, collapsing leaves both the pills and the
				// adapter's enabled state as they are.
				if (!NetworkUtils.keepsSourcesVisible()) {

					if (friendsFragment.pillsRecyclerView.getVisibility() == View.VISIBLE) {
						AnimationUtils.hideView(friendsFragment.pillsRecyclerView);
					}

					friendsFragment.usersAdapter.setEnabled(true);
				}

				// With no source selected, the list returns to showing every user. Otherwise the
				// query is rerun for that source with the current text, which may be empty.
				if (friendsFragment.selectedSource == null) {
					friendsFragment.usersAdapter.setShowAll(true);
					friendsFragment.usersAdapter.setShowEmpty(true);
					friendsFragment.usersAdapter.refresh();
				} else {
					friendsFragment.loadForQuery(searchView.getQuery().toString());
				}

				return true;
			}
		});
		searchView = (SearchView) searchMenuItem.getActionView();
		// The inner text field is looked up by id only to set its text colour.
		SearchView.SearchAutoComplete et = (SearchView.SearchAutoComplete) searchView.findViewById(com.facebook.R.id.search_src_text);
		et.setTextColor(getResources().getColor(soltator.web.app.R.color.glass_bright_247));
		searchView.setQueryHint(getString(R.string.search_friends));
		// Keeps the field expanded inside the action view instead of collapsing it to an icon.
		searchView.setIconifiedByDefault(false);

		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		// Connects the view to the searchable configuration registered for this activity.
		SearchableInfo info = searchManager.getSearchableInfo(getComponentName());
		searchView.setSearchableInfo(info);
		// Prevents the field from taking focus at once and opening the keyboard.
		searchView.clearFocus();

		ImageView closeIv = (ImageView) searchView.findViewById(com.facebook.R.id.search_close_btn);
		closeIv.setImageResource(soltator.web.app.R.drawable.ic_close_gray_24dp);

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override public boolean onQueryTextSubmit(final String query) {
				// Returning true consumes the submit; searching happens only through the debounced
				// text changes.
				return true;
			}

			@Override public boolean onQueryTextChange(final String newText) {
				// Every change is passed on together with whether a source is selected. Returning
				// false leaves the SearchView's default handling in place.
				searchHandler.debounce(newText, friendsFragment.selectedSource != null);
				return false;
			}
		});

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		if (android.R.id.home == item.getItemId()) {
			supportFinishAfterTransition();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override public void handleJsonResponse(final JSONObject object, final boolean isSuccessful) {
		friendsFragment.loadFacebookFriends(object, isSuccessful);
	}

	@Override public void clearSearchText() {
		if (null != searchView) {
			// Submitting the empty query also fires onQueryTextChange, so the debouncer receives
			// "" and resets the list when no source is selected.
			searchView.setQuery("", true);
		}
	}

	@Override public String getSearchText() {
		// Returns "" rather than null when the view is not built yet or holds no text.
		return searchView != null && !TextUtils.isEmpty(searchView.getQuery())
				? searchView.getQuery().toString()
				: "";
	}

	@Override public String getEmptyMessage() {
		// The empty-list message is the label of the selected source, or "" when no source is
		// selected.
		return friendsFragment.selectedSource != null
				? getString(friendsFragment.selectedSource.labelRes)
				: "";
	}
}
