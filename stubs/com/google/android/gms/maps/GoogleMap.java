// Stand-in for Google Maps' GoogleMap (play-services-maps, replaced by this stand-in): the map of
// one MapView. The camera keeps its target and zoom (moves are immediate), markers are kept until
// cleared, and the view's taps reach the listeners.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(0.0, 0.0);
    float zoom;
    private OnCameraMoveListener cameraMoveListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(target, zoom, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = Math.max(0f, Math.min(21f, update.zoom));
        view.invalidate();
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
    }

    /** Moves are immediate, so no animation is ever running. */
    public void stopAnimation() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    /** The map shows the my-location button while the user's location may be shown. */
    public void setMyLocationEnabled(boolean enabled) {
        view.myLocationButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * A tap on a marker goes to the marker listener; unless it takes the tap, the camera centres on
     * the marker and the map toolbar is offered. A tap elsewhere goes to the map listener.
     */
    void tap(Marker marker, float x, float y) {
        if (marker == null) {
            view.mapToolbar.setVisibility(View.GONE);
            if (mapClickListener != null) {
                mapClickListener.onMapClick(getProjection().fromScreenLocation(x, y));
            }
        } else if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoom));
            view.toolbarMarker = marker;
            view.mapToolbar.setVisibility(uiSettings.mapToolbarEnabled ? View.VISIBLE : View.GONE);
        }
    }
}
