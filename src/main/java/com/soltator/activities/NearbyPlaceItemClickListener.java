/*
 * Handles taps in the nearby places list, whose rows include a header, a show more row, a not
 * listed footer and an add place footer as well as the places. Tapping a place shows its name,
 * stores it as the selected place and marks its adapter position. Tapping the not listed footer
 * clears the selection and shows its check mark, and show more hands the full nearby list to the
 * adapter. While the activity is loading, only the add place footer and the tagged not listed view
 * react.
 */
package com.soltator.activities;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import app.ui.PlaceAdapter;

import soltator.web.app.R;

public final class NearbyPlaceItemClickListener implements AdapterView.OnItemClickListener {
    public final NearbyPlacesActivity host;

    public NearbyPlaceItemClickListener(NearbyPlacesActivity host) {
        this.host = host;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A view tagged as the not listed footer clears the selection before any other check, so
        // this runs even while loading.
        if ("notListFooterView".equals(view.getTag(R.layout.scanning_activity_nearby_places_not_listed_footerview))) {
            int counter = NearbyPlacesActivity.counter;
            ((ImageView) host.notListedFooterView.findViewById(R.id.imgCheckMark)).setVisibility(View.VISIBLE);

            host.locationNameText.setVisibility(View.INVISIBLE);
            host.placeAdapter.selectedPosition = -1;
            host.selectedPlace = null;
            host.placesListView.smoothScrollToPosition(0);
        }
        if (view.getId() == host.addPlaceFooterView.getId()) {
            host.addPlaceButton.performClick();
            return;
        }
        if (host.isLoading()) {
            return;
        }

        if (view.getId() == host.headerView.getId()) {
            return;
        }

        // The check mark is hidden for every remaining tap and shown again only when the not
        // listed footer itself was tapped.
        ImageView imageView = (ImageView) host.notListedFooterView.findViewById(R.id.imgCheckMark);
        imageView.setVisibility(View.GONE);

        if (view.getId() == host.showMoreView.getId()) {
            if (host.nearbyPlaces != null && !host.nearbyPlaces.isEmpty()) {
                NearbyPlacesActivity activity = host;
                PlaceAdapter adapter = activity.placeAdapter;
                adapter.places = activity.nearbyPlaces;
                adapter.notifyDataSetChanged();
            }
            host.showMoreView.setVisibility(View.GONE);
        } else {
            host.headerView.setVisibility(View.GONE);
            host.headerDivider.setVisibility(View.GONE);
            if (view.getId() == host.notListedFooterView.getId()) {
                imageView.setVisibility(View.VISIBLE);
                host.locationNameText.setVisibility(View.INVISIBLE);
                host.placeAdapter.selectedPosition = -1;
                host.selectedPlace = null;
            } else {
                host.locationNameText.setVisibility(View.VISIBLE);
                // List positions are offset by two from nearbyPlaces indexes; e.g. position 2
                // reads index 0, and the same index is stored as selectedPosition.
                host.locationNameText.setText(Html.fromHtml(String.format(host.getString(R.string.at_the_location_name_change), host.nearbyPlaces.get(position - 2).getName())));
                host.selectedPlace = host.nearbyPlaces.get(position - 2);
                host.placeAdapter.selectedPosition = position - 2;
            }
            host.placeAdapter.notifyDataSetChanged();
            // Scrolling is posted so it runs after the list has handled the data change above.
            host.placesListView.post(new Runnable() {
                public final void run() {
                    host.placesListView.smoothScrollToPosition(0);
                }
            });
        }
    }
}
