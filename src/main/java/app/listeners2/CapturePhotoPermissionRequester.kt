/*
 * Requests each permission in the given list from the capture activity under request code 1, so
 * the activity receives the outcome in onRequestPermissionsResult with that code.
 */
package app.listeners2

import androidx.core.app.ActivityCompat
import com.soltator.activities.CapturePostPhotoActivity

// Requests the given runtime permissions from the activity
class CapturePhotoPermissionRequester(
    val activity: CapturePostPhotoActivity
) : (ArrayList<String>) -> Unit {
    override fun invoke(permissionRequestList: ArrayList<String>) {
        ActivityCompat.requestPermissions(
            activity,
            permissionRequestList.toTypedArray<String>(),
            1
        )
    }
}
