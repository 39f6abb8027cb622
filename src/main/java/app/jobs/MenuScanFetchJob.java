package app.jobs;

import com.soltator.restmanager.jsonModels.MenuScanFull;

import events.MenuScanLoadedEvent;
import retrofit2.Response;

/**
 * Job which polls the backend for the result of a menu scan.
 */
public final class MenuScanFetchJob extends BaseJob {

    public int scanId;

    private static q5.n_2 createParams() {
        q5.n_2 params = new q5.n_2(10);
        params.a();
        params.c = true;
        params.b = MenuScanFetchJob.class.getSimpleName();
        return params;
    }

    public MenuScanFetchJob(int scanId) {
        super(createParams());
        this.scanId = scanId;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void run() throws Throwable {
        Response<MenuScanFull> response = getRestClient().getMenuScan(scanId).execute();
        if (response.isSuccessful()) {
            final okhttp3.Response rawResponse = response.raw();
            if (rawResponse.code() == 204) {
                throw new Throwable("Photo matching is still pending...");
            }
            MenuScanFull menuScan = response.body();
            postEvent(new MenuScanLoadedEvent(menuScan));
        }
    }

    @Override
    public final void onRunFailed(int i, Throwable throwable) {

    }
}
