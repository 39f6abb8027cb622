/*
 * Loads the image at a URI through Picasso and writes the bitmap to a file. When the view model
 * has no photoUri, a temporary URI is created and kept there first. Any exception clears photoUri.
 */
package app.viewmodel.jobs

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.soltator.viewModels.SiSuViewModel
import com.squareup.picasso.Picasso
import helpers.ReviewLaunchState
import java.io.File

class SaveProfileImageJob(private val imageUri: Uri, private val viewModel: SiSuViewModel) {
    fun execute() {
        try {
            if (!TextUtils.isEmpty(imageUri.toString())) {
                // Picasso's get() loads synchronously and must not run on the main thread.
                val imageBitmap = Picasso.get().load(imageUri).get()
                // An existing photoUri is reused, so each saved image goes to the same path.
                if (viewModel.photoUri == null) {
                    viewModel.photoUri = Uri.parse(ReviewLaunchState.createTempUri().toString())
                }
                val destinationFile = viewModel.photoUri?.path?.let { File(it) }
                ReviewLaunchState.saveBitmap(imageBitmap, destinationFile)
            }
        } catch (e: java.lang.Exception) {
            Log.e("SiSuViewModel", "error loading image", e)
            // No file was written, so no photo is offered to the sign-up.
            viewModel.photoUri = null
        }
    }
}
