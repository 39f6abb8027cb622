/*
 * Extends the Google Maps support fragment. onCreate turns a vector drawable into a winery marker
 * bitmap. onCreateView lays a transparent full-size overlay over the map, makes every SurfaceView
 * in the map's view tree transparent, and initializes the Maps SDK if the fragment is added.
 * onResume asks for the map with a MapReadyCallback bound to this fragment, and place and
 * wineryBitmap are public fields open to that callback and other code.
 */
package com.soltator.fragmentactivities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.views.IndicatorRatingBar;

import app.maps.MapReadyCallback;
import com.google.android.gms.maps.MapsInitializer;
import androidx.appcompat.content.res.AppCompatResources;

import soltator.web.app.R;

public class GoogleMapFragment extends SupportMapFragment {
    public static final int NO_COLOR = 0;

    public Bitmap wineryBitmap;
    public Place place;

    /**
     * Walks the tree depth-first: nested ViewGroups are recursed into, so a SurfaceView at any
     * depth gets color 0, which is fully transparent. SurfaceView is not a ViewGroup, so the else
     * branch only sees views without children.
     */
    public static void clearSurfaceViews(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);

            if (childAt instanceof ViewGroup) {
                clearSurfaceViews((ViewGroup) childAt);
            } else if (childAt instanceof SurfaceView) {
                childAt.setBackgroundColor(NO_COLOR);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create a Bitmap for the winery marker
        wineryBitmap = IndicatorRatingBar.getBitmapFromVectorDrawable(AppCompatResources.getDrawable(
                getActivity(),
                R.drawable.ic_winery_32dp
        ));
    }

    @Override
    public final View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState)
    {
        ViewGroup viewGroup2 = (ViewGroup) super.onCreateView(
                layoutInflater,
                viewGroup,
                savedInstanceState
        );

        // add a transparent overlay as the top-most view
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // The overlay covers the map. It is added last, so it is drawn above the map's own views.
        viewGroup2.addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // clear the background of all surface views
        clearSurfaceViews(viewGroup2);

        // Check if fragment is added
        if (isAdded()) {
            // Any initialization exception is only logged, so the view is returned either way.
            try {
                MapsInitializer.initialize(getActivity().getApplicationContext());
            } catch (Exception e) {
                Log.e("GoogleMapFragment", "Exception: ", e);
            }
        }

        return viewGroup2;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the map is requested again each time the fragment returns to
        // the foreground.
        getMapAsync(new MapReadyCallback (this));
    }
}
