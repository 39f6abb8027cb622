package app.listeners2

import com.soltator.activities.CropPhotoActivity
import com.soltator.viewmodels.CropPhotoViewModel.CropPhotoEvent

class CropPhotoStateObserver(private val activity: CropPhotoActivity) : (CropPhotoEvent) -> Unit {
    override fun invoke(cropPhotoState: CropPhotoEvent) {
        when (cropPhotoState) {
            CropPhotoEvent.FINISH_RESULT_OK -> {
                // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. Both cases finish after any
                // exit transition.
                activity.setResult(-1)
                activity.supportFinishAfterTransition()
            }
            CropPhotoEvent.FINISH_RESULT_CANCEL -> {
                activity.setResult(0)
                activity.supportFinishAfterTransition()
            }
            CropPhotoEvent.FINISH_WITHOUT_CROPPING -> {
                // Runs only if the crop fragment exists and is attached. Otherwise the event is
                // ignored and the activity stays open.
                val uCropFragment = activity.cropFragment
                if (uCropFragment != null && uCropFragment.isAdded) {
                    uCropFragment.N1.isClickable = true
                    uCropFragment.a.K1(true)
                    uCropFragment.s.k(uCropFragment.O1, uCropFragment.P1, com.yalantis.ucrop.a_2(uCropFragment))
                }
            }
        }
    }
}
