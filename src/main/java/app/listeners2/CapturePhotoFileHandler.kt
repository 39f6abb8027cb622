/*
 * Forwards each captured photo file to the activity's onPhotoCaptured, as a function object that
 * can be passed wherever a (File) -> Unit callback is taken.
 */
package app.listeners2

import com.soltator.activities.CapturePostPhotoActivity
import java.io.File

class CapturePhotoFileHandler(private val activity: CapturePostPhotoActivity) : (File) -> Unit {
    override fun invoke(file: File) {
        activity.onPhotoCaptured(file)
    }
}
