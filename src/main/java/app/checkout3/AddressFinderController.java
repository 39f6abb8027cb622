package app.checkout3;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.soltator.checkout.activities.AddressFinderActivity;

import java.io.IOException;
import java.util.List;

import app.campaign2.DialogHelper;
import app.checkout.AddressFinderCallback;
import app.dispatch.CallbackDispatcher;

/**
 * Finds the address at the device's location for the address finder: checks the location
 * settings (a fixable problem is resolved through the activity under request code 1), takes the
 * current location, looks up its address and fills the address form with it.
 */
public final class AddressFinderController {
    /** Request code of the location permission request. */
    public static final int requestCode = 123;

    public final AddressFinderListener callback;

    /** Who receives the results; AddressFinderCallback holds the address finder screen. */
    public interface AddressFinderListener {
    }

    public AddressFinderController(AddressFinderListener callback) {
        this.callback = callback;
    }

    public final AddressFinderActivity getActivity() {
        return ((AddressFinderCallback) callback).activity;
    }

    /** Needs the location permission; the result fills the form or shows an error. */
    public final void requestLocation() {
        AddressFinderActivity activity = getActivity();
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L).build();
        LocationSettingsRequest settings = new LocationSettingsRequest.Builder().addLocationRequest(request).build();
        LocationServices.getSettingsClient(activity).checkLocationSettings(settings)
                .addOnSuccessListener(activity, response -> findCurrentAddress())
                .addOnFailureListener(activity, new CallbackDispatcher(this, 22));
    }

    @SuppressWarnings("MissingPermission")
    public final void findCurrentAddress() {
        AddressFinderActivity activity = getActivity();
        activity.setLoading(true);
        LocationServices.getFusedLocationProviderClient(activity)
                .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnSuccessListener(activity, location -> {
                    if (location == null) {
                        activity.setLoading(false);
                        showError(com.soltator.checkout.R.string.soltator_needs_permission_to_use_your_location);
                    } else {
                        new Thread(() -> lookUpAddress(location)).start();
                    }
                })
                .addOnFailureListener(activity, error -> {
                    activity.setLoading(false);
                    showError(com.soltator.checkout.R.string.soltator_needs_permission_to_use_your_location);
                });
    }

    /** Runs off the main thread: the geocoder blocks. */
    public final void lookUpAddress(Location location) {
        AddressFinderActivity activity = getActivity();
        List<Address> addresses = null;
        try {
            addresses = new Geocoder(activity).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException | IllegalArgumentException e) {
            // no address for this location
        }
        if (addresses != null && !addresses.isEmpty()) {
            AddressFinderActivity.populateAddressFields(activity, addresses.get(0));
        }
        activity.runOnUiThread(() -> activity.setLoading(false));
    }

    public final void showError(int message) {
        DialogHelper.showSnackbarResId(getActivity(), message);
    }
}
