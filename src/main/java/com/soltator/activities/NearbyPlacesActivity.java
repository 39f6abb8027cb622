/*
 * Lets the user pick a place from the locally stored places. The list starts with two headers, the
 * first three places, and three footers: "show more", "not listed" and an "add place" button.
 * NearbyPlaceItemClickListener handles taps and works on the fields held here. Done returns
 * RESULT_OK with the chosen place's local id when one is selected, and a place added through
 * AddPlaceActivity is passed straight back to the caller.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Place;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;
import app.ui.PlaceAdapter;

import soltator.web.app.R;

/**
 * Picks where a wine was had from the known places: a header, the first three places and a "show
 * more" row (NearbyPlaceItemClickListener puts in the rest), a "not listed" footer and an "add
 * place" footer (AddPlaceActivity). The chosen place's local id is returned as "localLocationId"
 * with RESULT_OK.
 */
public class NearbyPlacesActivity extends BaseActivity {
    public static int counter;

    public ListView placesListView;
    public PlaceAdapter placeAdapter;
    public List<Place> nearbyPlaces = new ArrayList<>();
    public Place selectedPlace;
    public TextView locationNameText;
    public TextView headerView;
    public View headerDivider;
    public TextView showMoreView;
    public View notListedFooterView;
    public View addPlaceFooterView;
    public Button addPlaceButton;
    public boolean loading;

    public final boolean isLoading() {
        return loading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        locationNameText = new TextView(this);
        locationNameText.setVisibility(View.INVISIBLE);
        placesListView = new ListView(this);
        Button doneButton = new Button(this);
        doneButton.setText(android.R.string.ok);
        // With no place selected, Done still returns RESULT_OK but with no "localLocationId"
        // extra.
        doneButton.setOnClickListener(v -> {
            Intent intent = new Intent();
            if (selectedPlace != null) {
                intent.putExtra("localLocationId", selectedPlace.getLocal_id());
            }
            setResult(RESULT_OK, intent);
            finish();
        });
        layout.addView(locationNameText);
        // A height of zero with weight 1 lets the list take all space left between the name text
        // and the Done button.
        layout.addView(placesListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(doneButton);
        setContentView(layout);

        headerView = new TextView(this);
        // Each header and footer gets its own generated id so it can be told apart from the place
        // rows.
        headerView.setId(View.generateViewId());
        headerDivider = new View(this);
        showMoreView = new TextView(this);
        showMoreView.setId(View.generateViewId());
        showMoreView.setText(R.string.show_more);
        notListedFooterView = LayoutInflater.from(this).inflate(R.layout.scanning_activity_nearby_places_not_listed_footerview, placesListView, false);
        notListedFooterView.setId(View.generateViewId());
        // The footer is tagged with its layout id as key, so a holder of the view can recognise
        // it.
        notListedFooterView.setTag(R.layout.scanning_activity_nearby_places_not_listed_footerview, "notListFooterView");
        addPlaceButton = new Button(this);
        addPlaceButton.setText(R.string.add_a_place);
        // Request code 1; the result comes back in onActivityResult.
        addPlaceButton.setOnClickListener(v -> startActivityForResult(new Intent(this, AddPlaceActivity.class), 1));
        addPlaceFooterView = addPlaceButton;
        addPlaceFooterView.setId(View.generateViewId());

        nearbyPlaces = DatabaseHelper.getPlaceDao().loadAll();
        // Only the first three places are shown, e.g. 5 stored places give positions 0 to 2 and 2
        // places give both. The sublist is copied into a new list so changes to the adapter's list
        // do not pass through to nearbyPlaces.
        placeAdapter = new PlaceAdapter(this, new ArrayList<>(nearbyPlaces.subList(0, Math.min(3, nearbyPlaces.size()))));
        // Both headers come before the places, so a list position is two more than the place's
        // index in the adapter.
        placesListView.addHeaderView(headerView);
        placesListView.addHeaderView(headerDivider);
        placesListView.addFooterView(showMoreView);
        placesListView.addFooterView(notListedFooterView);
        placesListView.addFooterView(addPlaceFooterView);
        // The headers and footers are added before the adapter is set.
        placesListView.setAdapter(placeAdapter);
        placesListView.setOnItemClickListener(new NearbyPlaceItemClickListener(this));
    }

    /** A place added with AddPlaceActivity is the one picked. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK with data is forwarded unchanged and this screen closes; the request code
        // is not checked.
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
