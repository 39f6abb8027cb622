package app.countries

import android.net.Uri
import android.util.Log
import com.soltator.CoreApplication
import com.soltator.viewmodels.CapturePostPhotoViewModel
import java.io.File
import java.net.URL

/**
 * Downloads the image a story link names ("user_story_image_url") into the cache and hands the
 * file to the capture screen as if it had been taken. A failed download is only logged.
 */
class UserStoryImageLoader(private val uri: Uri, private val viewModel: CapturePostPhotoViewModel) : Runnable {
    override fun run() {
        try {
            val file = File(CoreApplication.instance.cacheDir, "user_story_image_" + System.currentTimeMillis() + ".jpg")
            URL(uri.toString()).openStream().use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
            viewModel.capturedFile.postValue(file)
        } catch (e: Exception) {
            Log.e("UserStoryImageLoader", "Exception", e)
        }
    }
}
