package app.campaign2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.Tasks;

/**
 * The device's position for background jobs, from the fused location provider. Callers check
 * the location permission first.
 */
public final class LocationProvider {

    private final FusedLocationProviderClient client;

    public LocationProvider(Context context) {
        client = LocationServices.getFusedLocationProviderClient(context);
    }

    /** Starts updates delivered to callback on the main looper; with no callback nothing is started. */
    @SuppressLint("MissingPermission")
    public void start(LocationCallback callback) {
        if (callback != null) {
            LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L).build();
            client.requestLocationUpdates(request, callback, Looper.getMainLooper());
        }
    }

    /** The last known fix, or null; blocks until the provider answers (not on the main thread). */
    @SuppressLint("MissingPermission")
    public Location getLastLocation(Context context) throws Exception {
        return Tasks.await(client.getLastLocation());
    }
}
