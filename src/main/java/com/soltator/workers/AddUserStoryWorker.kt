/*
 * Uploads a locally saved story's image as a multipart JPEG together with its text, keyed by the
 * activity_item_id input. On success it deletes the local story row and hands the server story to
 * j_2.r0. The activity with the same id then gets the server story id, and a status job is queued
 * for it. An IOException makes WorkManager retry the whole upload.
 */
package com.soltator.workers

import android.content.Context
import android.util.Log
import androidx.appcompat.widget.j_2
import androidx.work.WorkerParameters
import com.soltator.jsonModels.StoryBackend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException
import java.util.Random

class AddUserStoryWorker(val context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
	override fun performWork(): Result {
		val id = getLong("activity_item_id")
		val story = daoSession.storyDao.load(id)
		// The file path is taken from the placeholder URI of the story's wine image.
		val file = File(android.net.Uri.parse(story.wineImage.placeholder).path)
		val body = file.asRequestBody("image/jpeg".toMediaType())
		val part = MultipartBody.Part.createFormData("image", file.getName(), body);
		try {
			val response = restInterface.createStory(story.text, part).execute()
			if (response.isSuccessful) {
				val body = response.body() as StoryBackend?
				daoSession.storyDao.deleteByKey(id)
				if (body != null) {
					j_2.r0(body)
				}
				daoSession.activityDao.load(id)?.let {
					// object_id becomes null when the response has no body.
					it.object_id = body?.id
					it.update()
					StoryStatusWorker.StoryStatusEnqueuer.enqueue(context, it)
				}
			}
		} catch (e: IOException) {
			Log.e("AddUserStoryWorker", "IOException", e)
			return Result.retry()
		}
		return reportProgress()
	}

	companion object {
		val random = Random()
	}
}
