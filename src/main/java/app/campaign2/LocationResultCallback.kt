/*
 * Forwards fused location updates to its LocationTracker. Every non-null location in a result is
 * stored as lastLocation and reported, so the last one in the batch stays stored.
 */
package app.campaign2

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationResultCallback(
    private val outer: LocationTracker
) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        for (location in result.locations) {
            if (location != null) {
                outer.lastLocation = location
                outer.callback.onLocationFound(location)
            }
        }
    }
}
