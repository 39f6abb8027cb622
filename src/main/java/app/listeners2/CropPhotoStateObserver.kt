/*
 * Maps each crop event from the view model to an action on the crop activity: finish with an OK
 * result, finish with a cancel result, or ask the stored crop fragment to crop and save.
 */
package app.listeners2

import com.soltator.activities.CropPhotoActivity
import com.soltator.viewmodels.CropPhotoViewModel.CropPhotoEvent

class CropPhotoStateObserver(private val activity: CropPhotoActivity) : (CropPhotoEvent) -> Unit {
    override fun invoke(cropPhotoState: CropPhotoEvent) {
        when (cropPhotoState) {
            CropPhotoEvent.FinishTransitionWithResultOk -> {
                // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED.
                activity.setResult(-1)
                activity.supportFinishAfterTransition()
            }
            CropPhotoEvent.FinishTransitionWithResultCancel -> {
                activity.setResult(0)
                activity.supportFinishAfterTransition()
            }
            CropPhotoEvent.CropAndSaveImage -> {
                val uCropFragment = activity.cropFragment
                // cropFragment is null until CropPhotoLauncher has run, and a fragment that is not
                // attached is skipped, so the event is dropped in either case.
                if (uCropFragment != null && uCropFragment.isAdded) {
                    uCropFragment.cropAndSaveImage()
                }
            }
        }
    }
}
