package app.maps;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.soltator.fragmentactivities.GoogleMapFragment;

/**
 * Shows the winery on the map of its page: one marker with the winery icon at the fragment's
 * place, the camera centred on it. Without a place (or its coordinates) the map stays as it is.
 */
public final class MapReadyCallback implements OnMapReadyCallback {
    public static final float ZOOM = 10f;

    public final GoogleMapFragment fragment;

    public MapReadyCallback(GoogleMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        if (fragment.place == null || fragment.place.getLat() == null || fragment.place.getLng() == null) {
            return;
        }
        LatLng position = new LatLng(fragment.place.getLat(), fragment.place.getLng());
        googleMap.clear();
        MarkerOptions marker = new MarkerOptions().position(position);
        if (fragment.wineryBitmap != null) {
            marker.icon(BitmapDescriptorFactory.fromBitmap(fragment.wineryBitmap));
        }
        googleMap.addMarker(marker);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM));
    }
}
