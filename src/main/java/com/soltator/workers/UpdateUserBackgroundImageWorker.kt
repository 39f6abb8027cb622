/*
 * Uploads a new profile background. The input "uri" is resolved to a file, decoded to a bitmap,
 * re-encoded as JPEG, Base64-encoded and sent as the background_image field of the current user's
 * settings. On success, the returned image location is stored as an https URL under
 * preference_profile_background. The preference is removed when the backend returns no image or
 * the default one. A blank uri fails and an IOException retries. A file or bitmap that cannot be
 * resolved ends quietly in reportProgress().
 */
package com.soltator.workers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.gson.JsonObject
import com.soltator.CoreApplication
import com.soltator.restmanager.vivinomodels.UserBackend
import java.io.ByteArrayOutputStream
import java.io.IOException
import retrofit2.Response
import utils.ImageFileUtils
import android.net.Uri
import app.campaign2.UrlUtils

class UpdateUserBackgroundImageWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
    override fun performWork(): ListenableWorker.Result {
        val inputUri: String? = inputData.getString("uri")
        if (!TextUtils.isEmpty(inputUri)) {

            try {
                val file = ImageFileUtils.toFile(Uri.parse(inputUri))
                file?.let {
                    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                    bitmap?.let {
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        // Quality 80 on the 0–100 scale shrinks the payload, since the whole image
                        // travels inside the JSON body.
                        it.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
                        val byteArray = byteArrayOutputStream.toByteArray()
                        val object1 = JsonObject()
                        // Base64.DEFAULT wraps the output with line breaks, and the whole string
                        // goes into one JSON property.
                        object1.addProperty("background_image", Base64.encodeToString(byteArray, Base64.DEFAULT))
                        val response: Response<UserBackend?> = restInterface.updateUserSettings(CoreApplication.getUserId(), object1).execute()
                        if (response.isSuccessful) {
                            val user = response.body()!!
                            // The default background is not stored as a custom one
                            user.background_image?.takeIf {
                                "//images.app.example/users/backgrounds/default_1.jpg" != user.background_image.location
                            }?.let {
                                // putString(...).apply() returns Unit, which is non-null, so the
                                // elvis removal that follows runs only when takeIf yields null: no
                                // image, or the default location.
                                preferences.edit().putString("preference_profile_background", UrlUtils.toHttpsUrl(user.background_image.location)).apply()
                            } ?: preferences.edit().remove("preference_profile_background").apply()
                        }
                    }
                }

            } catch (e: IOException) {
                return ListenableWorker.Result.retry()
            }

            return reportProgress()
        }

        return ListenableWorker.Result.failure()
    }
}
