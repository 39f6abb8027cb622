/*
 * Receives lifecycle events for activities: on creation it logs the activity's simple class name
 * to the error reporter and sets the orientation, full sensor for VideoPlayActivity and portrait
 * for any other activity, while pause and resume are forwarded to Adjust so its session tracking
 * follows the foreground activity.
 */
package com.soltator

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.soltator.activities.VideoPlayActivity
import reporting.ErrorReporter

class AppActivityCallbacks : Application.ActivityLifecycleCallbacks {

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ErrorReporter.getInstance().log(activity.javaClass.simpleName)
        // Any exception thrown while setting the orientation is swallowed, so a failure here never
        // stops the activity from being created.
        try {
            if (activity is VideoPlayActivity)
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            else
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {

        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        // This runs for every activity, so Adjust sees a pause at each switch between activities
        // as well as when the app leaves the foreground.
        Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
