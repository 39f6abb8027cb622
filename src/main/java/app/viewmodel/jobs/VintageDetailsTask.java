/*
 * Runs one of two background jobs for the vintage details screen and then counts down the view
 * model's loadLatch. Mode 0 shows the cached match percentage, refreshes it from the API and
 * stores the result. Mode 1 runs a cellar sync for the vintage. Each mode counts the latch down
 * once its request or sync ends, even when that step fails.
 */
package app.viewmodel.jobs;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.MatchPercentage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.MatchPercentageBackend;
import com.soltator.viewModels.VintageDetailsViewModel;

import java.io.IOException;

import app.database.DatabaseHelper;
import app.jobs.CellarSyncJob;
import retrofit2.Response;

public final class VintageDetailsTask implements Runnable {

    public final Vintage vintage;
    public final VintageDetailsViewModel viewModel;
    /**
     * Only the constructor sets this; the two constructors take the same arguments in swapped
     * order.
     */
    public final int mode;

    /**
     * Putting the vintage first selects mode 0, the match percentage refresh; for example, new
     * VintageDetailsTask(vintage, model) gives mode 0.
     */
    public VintageDetailsTask(final Vintage vintage, final VintageDetailsViewModel viewModel) {
        this.mode = 0;
        this.vintage = vintage;
        this.viewModel = viewModel;
    }

    /**
     * Putting the view model first selects mode 1, the cellar sync.
     */
    public VintageDetailsTask(final VintageDetailsViewModel viewModel, final Vintage vintage) {
        this.mode = 1;
        this.viewModel = viewModel;
        this.vintage = vintage;
    }

    @Override
    public final void run() {

        switch (mode) {

            case 0: {

                Vintage vintage = this.vintage;
                VintageDetailsViewModel viewModel = this.viewModel;

                MatchPercentage matchPercentage = DatabaseHelper.getDaoSession().getMatchPercentageDao().load(vintage.getId());
                // The stored value is posted before the network call so the screen can show
                // something at once; it is null when no row exists for this id.
                viewModel.matchPercentageLive.postValue(matchPercentage);
                final long id = vintage.getId();
                try {
                    Response response = viewModel.getApi().getMatchPercentage(CoreApplication.getUserId(), id).execute();
                    if (response.isSuccessful()) {
                        MatchPercentageBackend item = (MatchPercentageBackend) response.body();
                        // A successful response without a body stores 0 and a null status,
                        // replacing any earlier row for the same id.
                        DatabaseHelper.getDaoSession().getMatchPercentageDao().insertOrReplace(new MatchPercentage(id, item != null ? item.matchPercentage : 0, item != null ? item.status : null));
                        // The row is reloaded after the write, so observers get the stored entity
                        // rather than the one built here.
                        viewModel.matchPercentageLive.postValue(DatabaseHelper.getDaoSession().getMatchPercentageDao().load(id));
                    }
                } catch (IOException ignored) {
                } finally {
                    // Reached after success, an HTTP error or an IOException alike. Other exceptions
                    // also pass through this countdown.
                    viewModel.loadLatch.countDown();
                }
                return;
            }

            default: {

                VintageDetailsViewModel viewModel = this.viewModel;
                Vintage vintage = this.vintage;
                try {
                    CellarSyncJob cellarSyncJob = new CellarSyncJob(vintage);
                    // Every Throwable from the sync is swallowed, so the countdown below is
                    // reached.
                    cellarSyncJob.onRun();
                } catch (Throwable ignored) {
                }
                viewModel.loadLatch.countDown();
                break;
            }
        }
    }
}
