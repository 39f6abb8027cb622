package app.jobs;

import com.soltator.jsonModels.TasteCharacteristics;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Loads the taste characteristics of a wine (for the vintage being shown) and posts them to the
 * wine page.
 */
public final class WineDetailsJob extends BaseJob {
    public final long wineId;
    public final long vintageId;

    public WineDetailsJob(long wineId, long vintageId) {
        super(2, WineDetailsJob.class.getSimpleName());
        this.wineId = wineId;
        this.vintageId = vintageId;
    }

    @Override
    public final void onRun() throws Throwable {
        Response<TasteCharacteristics> response = getRestClient().getTasteCharacteristics(wineId).execute();
        if (response.isSuccessful() && response.body() != null) {
            EventBus.getDefault().post(response.body());
        }
    }

    /** Runs the job on the calling thread. */
    public final void run() throws Throwable {
        onRun();
    }
}
