/*
 * Reacts to capture permission events from the view model, where only RequestPhotoTabPermissions
 * does anything: it is forwarded to the media store fragment held by the activity's pager adapter.
 */
package app.listeners2

import com.soltator.activities.CapturePostPhotoActivity
import com.soltator.fragments.MediaStoreFragment
import com.soltator.viewmodels.CapturePostPhotoViewModel

// Handles capture activity state emissions
class CapturePhotoStateHandler(
    val activity: CapturePostPhotoActivity
) : (CapturePostPhotoViewModel.CapturePermissionEvent) -> Unit {
    override fun invoke(activityStates: CapturePostPhotoViewModel.CapturePermissionEvent) {
        when (activityStates) {
            CapturePostPhotoViewModel.CapturePermissionEvent.RequestPhotoTabPermissions -> {
                // If the pager adapter or its fragment is still null, the request is dropped and
                // not retried.
                activity.pagerAdapter?.mediaStoreFragment?.requestPhotoPermissions()
            }
            else -> {}
        }
    }
}
