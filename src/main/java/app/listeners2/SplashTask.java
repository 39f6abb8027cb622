/*
 * Runs one of three splash-screen jobs on whatever thread executes it, chosen by the task id given
 * at construction. Job 0 optionally compacts the database, starts the launch activities and
 * finishes the splash screen. It then may schedule job 1 on a new thread, and job 1 only enqueues
 * the user wine data download worker. Any other id asks the activity to prepare the launch.
 */
package app.listeners2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.content.Intent;

import app.analytics.EventTracker;
import app.database.DatabaseHelper;

import com.soltator.CoreApplication;
import com.soltator.activities.SplashActivity;
import com.soltator.workers.DownloadUserWineDataWorker;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SplashTask implements Runnable {
    public final int taskId;
    public final SplashActivity activity;

    public SplashTask(final SplashActivity activity, final int n) {
        this.taskId = n;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                final SplashActivity activity = this.activity;
                // VACUUM rebuilds the database file, which compacts it after an upgrade; the log
                // lines around it bracket the step in crash reports.
                if (DatabaseHelper.upgrading) {
                    FirebaseCrashlytics.getInstance().log("Vacuuming DB");
                    DatabaseHelper.getInstance();
                    DatabaseHelper.getInstance().database.execSQL("VACUUM");
                    FirebaseCrashlytics.getInstance().log("Done");
                }
                final ArrayList<Intent> launchIntents = activity.getLaunchIntents();
                final String stringExtra = activity.getIntent().getStringExtra("scan_mode");
                // The shortcut mode is tracked and passed only to the first launch intent, so the
                // list must hold at least one intent here or get(0) throws.
                if (stringExtra != null) {
                    activity.eventTracker.trackEvent(EventTracker.EventName.APP_LAUNCH_SHORTCUT, "mode", stringExtra);
                    launchIntents.get(0).putExtra("scan_mode", stringExtra);
                }
                launchIntents.forEach(intent -> activity.startActivity(intent));
                // The splash activity finishes right after starting the next screens, so it is not
                // left in the back stack.
                activity.finish();
                // A missing preference counts as true, so the download is scheduled only when the
                // flag was stored as false.
                if (!activity.preferences.getBoolean("downloading_user_wine_data", true)) {
                    final ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new SplashTask(activity, 1));
                    // shutdown still lets the queued job run but accepts no further jobs, so the
                    // thread ends once the enqueue is done.
                    executor.shutdown();
                }
                return;
            }
            case 1: {
                final SplashActivity activity2 = this.activity;
                DownloadUserWineDataWorker.enqueue();
                return;
            }
            default: {
                final SplashActivity activity3 = this.activity;
                activity3.prepareLaunch();
                return;
            }
        }
    }
}
