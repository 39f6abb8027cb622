/*
 * Lets a user review and extend the taste preferences behind a club's mixed case. onCreate binds
 * views by hand, requires the "mixed_case" extra and a club id, collects vintage, style and region
 * ids from the case contents, and requests those vintages through VintageMapCallback while showing
 * progress. The id lists are shared state: setupTasteAdapter passes them to TasteSearchAdapter's
 * static query, and results from the taste search screen are appended to them before the cursor is
 * rebuilt. loadTasteItems fills the adapter with the user's saved style, region and grape
 * preferences. Leaving through back or Done sets a result that reports whether anything changed.
 */
package com.soltator.elbevik.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.solbenor.ActionClickListener;
import app.analytics.EventTracker;
import app.market.VintageMapCallback;
import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;
import com.soltator.views.databinding.ProgressBarFullscreenBinding;

import bindings.EditYourSelectionBinding;

import search.SearchType;

import searchdata.TasteSearchData;

import java.util.ArrayList;
import java.util.Objects;

import app.campaign.WinePreferenceQueries;
import app.net.interceptors.SessionManager;
import androidx.core.app.ActivityOptionsCompat;
import app.ui.ClickHandler;

import app.market2.TasteSearchAdapter;

import androidx.viewbinding.ViewBindings;

public class EditYourSelectionActivity extends BaseActivity implements TasteSearchAdapter.TasteSearchListener {
    public static final int PAGE_START = 0;

    public EditYourSelectionBinding binding;
    public TasteSearchAdapter tasteAdapter;
    public long ixdaTixId;
    /**
     * Vintage ids are collected without removing duplicates. Style and region ids are kept unique
     * while collected in onCreate, but ids appended from the taste search result in
     * onActivityResult are not checked and may repeat.
     */
    public final ArrayList vintageIds = new ArrayList<>();
    public final ArrayList styleIds = new ArrayList<>();
    public final ArrayList regionIds = new ArrayList<>();
    public final ArrayList grapeIds = new ArrayList<>();
    /**
     * Set by any RESULT_OK from either child screen and reported to the caller by sendResult.
     */
    public boolean preferencesUpdated;

    /**
     * The order matters: updateQuery must run before loadDefaultCursor so the cursor reflects the
     * ids, and tasteAdapter must be assigned before loadTasteItems, which calls into it.
     */
    public static void setupTasteAdapter(EditYourSelectionActivity activity, ArrayList styleIds, ArrayList regionIds, ArrayList grapeIds) {
        TasteSearchAdapter.updateQuery(styleIds, regionIds, grapeIds);
        activity.tasteAdapter = new TasteSearchAdapter(TasteSearchAdapter.loadDefaultCursor(), activity);
        activity.loadTasteItems();
        ((RecyclerView) activity.binding.recyclerView).setAdapter(activity.tasteAdapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent because the binding root is passed to setContentView
        // afterwards.
        View root = getLayoutInflater().inflate(R.layout.activity_edit_your_selection, null, false);
        // holds the id of the view looked up last, which names the missing one on failure
        int viewId = R.id.btn_what_you_like;
        Button button = (Button) ViewBindings.findChildViewById(root, viewId);
        if (button != null) {
            viewId = R.id.progress_container;
            View progressContainer = ViewBindings.findChildViewById(root, viewId);
            if (progressContainer != null) {
                ProgressBarFullscreenBinding progressBinding = ProgressBarFullscreenBinding.bind(progressContainer);
                viewId = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
                if (recyclerView != null) {
                    viewId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, viewId);
                    if (toolbar != null) {
                        viewId = R.id.txt_header;
                        // The header is only checked for presence; it is not kept in the binding.
                        if ((TextView) ViewBindings.findChildViewById(root, viewId) != null) {
                            viewId = R.id.txt_hint;
                            TextView hint = (TextView) ViewBindings.findChildViewById(root, viewId);
                            if (hint != null) {
                                viewId = R.id.txt_sub_header;
                                SpannableTextView subHeader = (SpannableTextView) ViewBindings.findChildViewById(root, viewId);
                                if (subHeader != null) {
                                    // The binding is created only when every required view was
                                    // found; otherwise it stays null and the check below throws.
                                    binding = new EditYourSelectionBinding((ConstraintLayout) root, button, progressBinding,
                                            recyclerView, toolbar, hint, subHeader);
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId still holds the lookup that failed. For example, if the recycler view is missing,
        // the message names the recycler_view resource.
        if (binding == null) {
            String resourceName = root.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        setContentView(binding.getRoot());
        MixedCase mixedCase = (MixedCase) getIntent().getSerializableExtra("mixed_case");
        ixdaTixId = getIntent().getLongExtra("wine_club_id", -1);
        // Both the case and the club id are required; without either the screen finishes at once.
        if (mixedCase != null && ixdaTixId != -1) {
            setSupportActionBar((Toolbar) binding.toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setElevation(0);
            }
            ViewUtils.setActionBarTypeface(this, (Toolbar) binding.toolbar);
            tracker.trackEvent(EventTracker.EventName.WINE_CLUB_TASTE_SHOW,
                    "Club ID", ixdaTixId,
                    "Type", "Taste",
                    "Page", "Personalize");

            // The query is static and shared across instances, so it is cleared before this screen
            // builds its own.
            TasteSearchAdapter.sqlQuery = null;

            if (mixedCase.contents != null) {
                for (MixedContent content : mixedCase.contents) {
                    // Entries with no item, vintage or wine are skipped. Two wines of the same
                    // style add two vintage ids but only one style id.
                    if (content.item == null) continue;
                    VintageBackend vintage = content.item.vintage;
                    if (vintage == null || vintage.wine == null) continue;
                    vintageIds.add(vintage.getId());
                    if (!styleIds.contains(content.item.vintage.wine.getStyle_id())) {
                        styleIds.add(content.item.vintage.wine.getStyle_id());
                    }
                    if (!regionIds.contains(content.item.vintage.wine.getRegion_id())) {
                        regionIds.add(content.item.vintage.wine.getRegion_id());
                    }
                }
            }

            // A case with no usable vintages closes the screen. Finishing does not return, so the
            // listener setup below still runs.
            if (vintageIds.isEmpty()) {
                supportFinishAfterTransition();
            } else {
                showProgress(true);
                VintageMapCallback callback = new VintageMapCallback(this);
                SessionManager.getInstance().getRestService()
                        .getVintages(vintageIds)
                        .enqueue(callback);
            }

            binding.button.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    tracker.trackEvent(EventTracker.EventName.WINE_CLUB_TASTE_ACTION,
                            "Club ID", ixdaTixId,
                            "Type", "Taste",
                            "Page", "Personalize",
                            "Action", "Add");

                    Intent intent = new Intent(EditYourSelectionActivity.this, IxdaTixTasteProfileSearchActivity.class);
                    intent.putExtra("wine_club_id", ixdaTixId);
                    // Request code 9004 tells onActivityResult to merge the returned search data
                    // into the id lists.
                    startActivityForResult(intent, 9004);
                }
            });

            ((SpannableTextView) binding.subHeader).addMultiOnTextClickedListener(new ClickHandler(this, 1));
            ((SpannableTextView) binding.subHeader).setOnClickListener(new ActionClickListener(this, 24));
            ((SpannableTextView) binding.subHeader).setText(R.string.each_wine_was_chosen);
        } else {
            supportFinishAfterTransition();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                // Once something has changed, the up arrow is hidden, leaving Done and back, both
                // of which call sendResult.
                supportActionBar.setDisplayHomeAsUpEnabled(false);
            }

            preferencesUpdated = true;

            if (requestCode == 9004 && data != null) {
                TasteSearchData searchData = (TasteSearchData) data.getSerializableExtra("taste profile search data");

                if (searchData != null) {
                    styleIds.addAll(searchData.styleIds);
                    grapeIds.addAll(searchData.grapeIds);
                    regionIds.addAll(searchData.regionIds);
                    TasteSearchAdapter.updateQuery(styleIds, regionIds, grapeIds);
                    tasteAdapter.changeCursor(TasteSearchAdapter.loadDefaultCursor());
                }
            }
            loadTasteItems();
        }
    }

    /**
     * Combines the current user's saved preferences in the order style, region, grape, replaces
     * the adapter's list and redraws every row.
     */
    public final void loadTasteItems() {
        ArrayList preferences = new ArrayList<>();
        preferences.addAll(WinePreferenceQueries.listWinePreferences(ObjectTypeId.STYLE, CoreApplication.getUserId()));
        preferences.addAll(WinePreferenceQueries.listWinePreferences(ObjectTypeId.REGION, CoreApplication.getUserId()));
        preferences.addAll(WinePreferenceQueries.listWinePreferences(ObjectTypeId.GRAPE, CoreApplication.getUserId()));

        tasteAdapter.setPreferences(preferences);
        tasteAdapter.notifyDataSetChanged();
    }

    public final void openTasteProfile() {
        tracker.trackEvent(EventTracker.EventName.WINE_CLUB_TASTE_ACTION,
                "Club ID", ixdaTixId,
                "Type", "Taste",
                "Page", "Personalize",
                "Action", "Show taste profile");

        Intent intent = new Intent(EditYourSelectionActivity.this, UserPreferenceActivity.class);

        startActivity(intent);
    }

    /**
     * Sets the result only and does not finish; each caller finishes afterwards, so the result is
     * already in place when the screen closes.
     */
    public final void sendResult() {
        tracker.trackEvent(EventTracker.EventName.WINE_CLUB_TASTE_ACTION,
                "Club ID", ixdaTixId,
                "Type", "Taste",
                "Page", "Personalize",
                "Action", "Done",
                "Updated", preferencesUpdated);

        Intent intent = new Intent();
        intent.putExtra("preferences_updated", preferencesUpdated);
        setResult(RESULT_OK, intent);
    }

    @Override
    public final void onBackPressed() {
        // Runs before super.onBackPressed finishes the activity, so the caller receives the flag.
        sendResult();
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            sendResult();
            supportFinishAfterTransition();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onTasteSelected(SearchType type, long id, TypeOf typeOf, String name) {
        tracker.trackEvent(EventTracker.EventName.WINE_CLUB_TASTE_ACTION,
                "Club ID", ixdaTixId,
                "Type", "Taste",
                "Page", "Personalize",
                "Action", "Show taste profile");

        Objects.toString(getLifecycle().getCurrentState());
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            Intent intent = new Intent(this, EditSelectionTasteProfileUserWinePreferenceActivity.class);
            intent.putExtra("wine_club_id", ixdaTixId);
            intent.putExtra("taste profile search type", type);
            intent.putExtra("taste profile search type id", id);
            intent.putExtra("type_of", typeOf);
            Boolean signal = this.tasteAdapter.selectionByName.get(type.name() + id);
            if (signal != null) {
                intent.putExtra("signal", signal);
            }

            startActivityForResult(intent, 1009, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
            // Hides the keyboard as the next screen opens.
            hideSoftKeyboard();
        }
    }

    /**
     * Toggles the full-screen overlay that onCreate shows while the vintage request is pending.
     */
    public final void showProgress(boolean show) {
        if (show) {
            ((ProgressBarFullscreenBinding) binding.progressBinding).progressBarContainer.setVisibility(View.VISIBLE);
        } else {
            ((ProgressBarFullscreenBinding) binding.progressBinding).progressBarContainer.setVisibility(View.GONE);
        }
    }
}
