package app.vintage.model;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.SendSettingsWorker;

import java.util.HashMap;

import app.jobs.BaseJob;

/**
 * Syncs the user's settings (after a language change) by queueing the settings upload.
 */
public final class SyncSettingsJob extends BaseJob {
    /** When the settings were last queued; 0 when never. */
    public static long lastSync;

    public SyncSettingsJob() {
        super(1, SyncSettingsJob.class.getSimpleName());
    }

    /** Forgets the last sync, so the next job queues the upload again. */
    public static void resetAll() {
        lastSync = 0L;
    }

    @Override
    public void onRun() throws Throwable {
        lastSync = System.currentTimeMillis();
        ConnectedWorker.enqueueWork("queue_settings", new Data(new HashMap<>()), SendSettingsWorker.class, ExistingWorkPolicy.REPLACE);
    }
}
