package app.campaign2

import android.location.Location

/**
 * The screen a LocationTracker reports to: the location found, or which state to show instead.
 */
interface LocationTrackerCallback {
    fun onLocationFound(location: Location?)

    fun showNoLocationScreen()

    fun showNoInternetScreen()

    fun onLatLngNotFound()

    fun onDownloadLocationList(latitude: Double, longitude: Double)

    fun showNoLocationPermissionScreen()

    fun disableSearchButton()

    fun enableSearchButton()

    fun onLocationConsentDisagreed()
}
