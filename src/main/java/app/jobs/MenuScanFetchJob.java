/*
 * Polls the server for the result of a menu scan and posts MenuScanLoadedEvent with the full scan
 * once it is ready. A 204 reply or an error status is turned into a throwable so the queue can run
 * the job again. Like the upload job, it is persisted and grouped by class name.
 */
package app.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;

import com.soltator.restmanager.jsonModels.MenuScanFull;

import events.MenuScanLoadedEvent;
import retrofit2.Response;

/**
 * Job which polls the backend for the result of a menu scan.
 */
public final class MenuScanFetchJob extends BaseJob {

    /**
     * Scan id returned by the upload; it is the only state the job needs.
     */
    public int scanId;

    private static Params createParams() {
        Params params = new Params(10);
        params.requireNetwork();
        params.persist();
        params.groupBy(MenuScanFetchJob.class.getSimpleName());
        return params;
    }

    public MenuScanFetchJob(int scanId) {
        super(createParams());
        this.scanId = scanId;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        Response<MenuScanFull> response = getRestClient().getMenuScan(scanId).execute();
        if (response.isSuccessful()) {
            final okhttp3.Response rawResponse = response.raw();
            // A successful 204 reply means matching is still pending; throwing here, before body()
            // is read, keeps an empty scan from being posted.
            if (rawResponse.code() == 204) {
                throw new Throwable("Photo matching is still pending...");
            }
            MenuScanFull menuScan = response.body();
            postEvent(new MenuScanLoadedEvent(menuScan));
        } else {
            throw new Throwable("Menu scan request failed with status " + response.code());
        }
    }

    @Override
    protected final void onCancel(int i, Throwable throwable) {

    }
}
