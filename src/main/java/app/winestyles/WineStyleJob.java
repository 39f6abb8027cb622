package app.winestyles;

import com.soltator.restmanager.vivinomodels.WineStyleBackend;

import java.util.ArrayList;
import java.util.List;

import com.soltator.databasemanager.vivinomodels.WineStyle;

import app.database.DatabaseHelper;
import app.jobs.BaseJob;
import retrofit2.Response;

/**
 * Syncs the wine styles into the local database. A sync runs once until reset() asks for another.
 */
public final class WineStyleJob extends BaseJob {
    public static volatile boolean synced;

    public WineStyleJob() {
        super(1, WineStyleJob.class.getSimpleName());
    }

    /** The next job syncs again. */
    public static void reset() {
        synced = false;
    }

    @Override
    public final void onRun() throws Throwable {
        if (synced) {
            return;
        }
        Response<List<WineStyleBackend>> response = getRestClient().getWineStylesNoStream().execute();
        if (response.isSuccessful() && response.body() != null) {
            DatabaseHelper.getWineStyleDao().insertOrReplaceInTx(new ArrayList<WineStyle>(response.body()));
            synced = true;
        }
    }

    /** Runs the job on the calling thread. */
    public final void run() throws Throwable {
        onRun();
    }
}
