package location;

import android.Manifest;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.util.Map;

/**
 * Answer to the location permission request of the pickup location picker: once fine location is
 * granted the map shows the user's position, and without an initial location the map is centred
 * on the last known one.
 */
public final class LocationPermissionCallback implements ActivityResultCallback<Map<String, Boolean>> {

    public final LocationPickerFragment2 fragment;

    public LocationPermissionCallback(LocationPickerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        if (!Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION)) || fragment.map == null) {
            return;
        }
        try {
            fragment.map.setMyLocationEnabled(true);
            if (!fragment.hasInitialLocation && fragment.fusedLocationClient != null) {
                fragment.fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
                    if (location != null && fragment.map != null) {
                        fragment.map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(location.getLatitude(), location.getLongitude()), 14));
                    }
                });
            }
        } catch (SecurityException e) {
            // The permission was withdrawn meanwhile: the map stays as it is.
        }
    }
}
