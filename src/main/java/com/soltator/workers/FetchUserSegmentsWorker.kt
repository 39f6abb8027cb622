/*
 * Fetches the current user's segments from the server and stores them in two preference stores:
 * one through the Hilt-provided prefs helper and one in the default shared preferences. Network
 * errors and unsuccessful responses are swallowed. The worker returns success in every case, so it
 * never retries.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.soltator.restmanager.vivinomodels.SegmentBackend
import dagger.hilt.android.EntryPointAccessors
import java.io.IOException
import java.util.HashSet
import entrypoints.PreferencesComponent
import di.AppComponent

class FetchUserSegmentsWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    override fun performWork(): Result {
        val userId = inputData.getLong("user_id", 0L)
        // A missing user_id reads as 0, so ids of 0 or below skip the request entirely.
        if (userId > 0) {
            var userSegments: SegmentBackend? = null
            try {
                val userSegmentsResponse = restInterface.getUserSegments(userId).execute()
                if (userSegmentsResponse.isSuccessful) {
                    userSegments = userSegmentsResponse.body()
                }
            } catch (_: IOException) {
            }

             if (userSegments != null) {
                 val hiltWorkerEntryPoint = EntryPointAccessors.fromApplication(applicationContext, AppComponent::class.java)
                 val prefsHelper = hiltWorkerEntryPoint.prefsHelper()

                 val defaultSharedPrefsEntryPoint =
                     EntryPointAccessors.fromApplication(applicationContext, PreferencesComponent::class.java)
                 val defaultSharedPrefs = defaultSharedPrefsEntryPoint.preferences()

                 // The helper receives the value even when segments is null, while the default
                 // preferences below are written only for a non-null list.
                 prefsHelper.putValue(userSegments.segments, "segments")
                // Also keep the current segments in the default preferences
                if (userSegments.segments != null) {
                    // putStringSet takes a Set, so the segments are copied into a HashSet, which
                    // also drops duplicates.
                    defaultSharedPrefs.edit().putStringSet("segments", HashSet(userSegments.segments)).apply()
                }
            }

        }

        // Success even after an IOException or an error response.
        return Result.success()
    }
}
