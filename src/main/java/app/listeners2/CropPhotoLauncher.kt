/*
 * Takes a UCropRequest and shows it as a UCropFragment inside the crop activity's own fragment
 * container, instead of starting a separate crop activity. The request's options are merged into
 * its intent, and the fragment is stored on the activity so later crop events can reach it.
 */
package app.listeners2

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import nr.UCropRequest
import com.soltator.activities.CropPhotoActivity
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.UCropFragment

class CropPhotoLauncher(private val activity: CropPhotoActivity) : (UCropRequest) -> Unit {
    override fun invoke(uCrop: UCropRequest) {
        // Only the target class is set here; the intent is never started and serves to carry the
        // merged extras.
        uCrop.intent.setClass(activity, UCropActivity::class.java)
        uCrop.intent.putExtras(uCrop.options)
        // Falls back to the original options when the intent has no extras.
        uCrop.options = uCrop.intent.extras ?: uCrop.options
        val args: Bundle? = uCrop.options
        val uCropFragment = UCropFragment()
        uCropFragment.arguments = args
        activity.cropFragment = uCropFragment
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val fragmentTransactionC = fragmentManager.beginTransaction()
        val activityPostCapturePhotoBinding = activity.binderView
        // The "UCropFragment" tag lets the fragment be looked up again through the fragment
        // manager.
        fragmentTransactionC.add(activityPostCapturePhotoBinding.fragmentContainer.id, uCropFragment, "UCropFragment")
        fragmentTransactionC.commit()
    }
}
