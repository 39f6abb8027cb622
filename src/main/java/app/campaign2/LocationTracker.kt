/*
 * Finds the device location for an activity and turns location outcomes into calls on a
 * LocationTrackerCallback. With fine location permission, construction asks the fused provider for
 * its last known location. If there is none, it subscribes to high-accuracy updates through a
 * LocationResultCallback until the activity is destroyed. Every location found is kept in
 * lastLocation, which LOCATION_FOUND and DOWNLOAD_LOCATION_LIST later read, while
 * checkLocationState and handleAction route screen states from outside.
 */
package app.campaign2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LocationTracker(
    private val activity: AppCompatActivity,
    val callback: LocationTrackerCallback
) : android.location.LocationListener {

    var lastLocation: Location? = null

    private val locationManager by lazy {
        activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    private val locationRequest by lazy {
        LocationRequestFactory.create()
    }

    private val locationCallback by lazy {
        LocationResultCallback(this)
    }

    init {
        // Without the permission no location is requested here, and lastLocation stays null until
        // onLocationChanged sets it.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val clientLocation = LocationServices.getFusedLocationProviderClient(activity)
            // Registered with the activity, so the listener is dropped when the activity stops.
            clientLocation.lastLocation.addOnSuccessListener(activity) { location: Location? ->
                if(location != null) {
                    lastLocation = location
                    callback.onLocationFound(location)
                } else {
                    clientLocation.requestLocationUpdates(locationRequest, locationCallback, null)
                    // Updates continue until ON_DESTROY, when the same callback instance is
                    // removed; the lazy property keeps it a single instance.
                    activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            clientLocation.removeLocationUpdates(locationCallback)
                        }
                    })
                }
            }
        }
    }

    fun checkLocationState() {
        // With both GPS and network providers off, the permission screen is shown. With a provider
        // on but location mode not high accuracy, consent counts as disagreed. Otherwise nothing
        // happens.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ) {
            handleAction(LocationAction.NO_LOCATION_PERMISSION_SCREEN)
         }else if(!isLocationModeEnabled(activity)){
            handleAction(LocationAction.LOCATION_CONSENT_DISAGREED)
        }
    }

    fun handleAction(locationAction: LocationAction) {
        when (locationAction) {
            LocationAction.NO_LOCATION_SCREEN -> {
                callback.showNoLocationScreen()
            }
            LocationAction.LOCATION_FOUND -> {
                // May pass null when no location has been found yet.
                callback.onLocationFound(lastLocation)
            }
            LocationAction.NO_INTERNET_SCREEN -> {
                callback.showNoInternetScreen()
            }
            LocationAction.LATLNG_NOT_FOUND -> {
                callback.onLatLngNotFound()
            }
            LocationAction.DOWNLOAD_LOCATION_LIST -> {
                // Skipped while no location is known.
                lastLocation?.let {
                    callback.onDownloadLocationList(it.latitude, it.longitude)
                }
            }
            LocationAction.NO_LOCATION_PERMISSION_SCREEN -> {
                callback.showNoLocationPermissionScreen()
            }
            LocationAction.SET_SEARCH_BUTTON_DISABLED -> {
                callback.disableSearchButton()
            }
            LocationAction.SET_SEARCH_BUTTON_ENABLE -> {
                callback.enableSearchButton()
            }
            LocationAction.LOCATION_CONSENT_DISAGREED -> {
            callback.onLocationConsentDisagreed()
        }
        }
    }

    /**
     * Stores the new fix, enables search first, then reports the location.
     */
    override fun onLocationChanged(location: Location) {
        lastLocation = location
        handleAction(LocationAction.SET_SEARCH_BUTTON_ENABLE)
        handleAction(LocationAction.LOCATION_FOUND)
    }
    enum class LocationAction {
        LOCATION_CONSENT_DISAGREED,
        LOCATION_FOUND,
        LATLNG_NOT_FOUND,
        DOWNLOAD_LOCATION_LIST,
        NO_LOCATION_SCREEN,
        NO_LOCATION_PERMISSION_SCREEN,
        NO_INTERNET_SCREEN,
        SET_SEARCH_BUTTON_ENABLE,
        SET_SEARCH_BUTTON_DISABLED
    }

    object LocationRequestFactory {
        fun create(): LocationRequest {
            // High accuracy with a 5000 ms update interval.
            return LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 5000)
                .build()
        }
    }

    companion object {
        /**
         * True only when the secure LOCATION_MODE setting equals high accuracy. Other modes and a
         * missing setting give false.
         */
        fun isLocationModeEnabled(context: Context): Boolean {
            try {
                return Settings.Secure.getInt(
                    context.contentResolver,
                    Settings.Secure.LOCATION_MODE
                ) == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
            return false
        }
    }
}
