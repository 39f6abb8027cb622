/*
 * Holds the state of the post-photo capture screen in LiveData: the captured file, image paths and
 * permission events. handleIntent reads a user_story_image_url query parameter from the incoming
 * intent's data Uri. When that parameter is present and non-empty, its parsed Uri goes to a
 * UserStoryImageLoader, which runs on a newly started thread and receives this view model.
 */
package com.soltator.viewmodels

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.countries.UserStoryImageLoader
import java.io.File

class CapturePostPhotoViewModel : ViewModel() {

    val capturedFile = MutableLiveData<File>()
    val imagePaths = MutableLiveData<ArrayList<String>>()
    val events = MutableLiveData<CapturePermissionEvent>()


    fun handleIntent(intent: Intent?) {
        intent?.data?.let {
            try {
                val externalImageUrl =
                    it.getQueryParameter("user_story_image_url")
                var imageUri: Uri? = null
                if (externalImageUrl != null && externalImageUrl.isNotEmpty()) {
                    imageUri = Uri.parse(externalImageUrl)
                }
                imageUri?.run {
                    val downLoader = UserStoryImageLoader(uri = this, viewModel = this@CapturePostPhotoViewModel)
                    val thread = Thread(downLoader)
                    thread.start()

                }

            } catch (e: Exception) {
                //swallow
            }


        }
    }

    enum class CapturePermissionEvent {
        StoragePermissionSuccess,
        CameraPermissionSuccess,
        RequestPhotoTabPermissions
    }

}
