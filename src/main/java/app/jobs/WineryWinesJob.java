/*
 * Fetches a winery's wines, optionally including hidden ones, stores them in one transaction and
 * then posts an event carrying the winery id.
 */
package app.jobs;

import android.support.v4.media.c_2;

import com.soltator.restmanager.vivinomodels.WineBackend;

import java.util.List;

import app.compose.util.MathUtils;
import app.database.DatabaseHelper;
import events.TasteProfilePagerAdapter;
import network.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

public final class WineryWinesJob extends BaseJob {
    public final long wineryId;
    public final boolean includeHidden;

    public WineryWinesJob(long j, boolean z) {
        super(2, WineryWinesJob.class.getSimpleName());
        this.wineryId = j;
        this.includeHidden = z;
    }

    @Override
    protected final void onCancel(int reason, Throwable th) {
        EventBus.getDefault().post(MathUtils.INSTANCE);
    }

    @Override
    public final void onRun() throws Throwable {
        Response execute = c_2.e().getWineryWines(this.wineryId, this.includeHidden, 0).execute();
        if (execute.isSuccessful()) {
            List body = (List) execute.body();
            DatabaseHelper.beginNonExclusiveTransaction();
            // If any save throws, endTransaction in finally runs without success and the exception
            // leaves onRun.
            try {
                for (WineBackend wineBackend : (List<WineBackend>) body) {
                    NetworkUtils.saveWine(wineBackend, false);
                    // The winery id is set on each wine after saving and written with update, so
                    // stored wines carry the id this job was given.
                    wineBackend.setWinery_id(Long.valueOf(this.wineryId));
                    wineBackend.update();
                }
                DatabaseHelper.setTransactionSuccessful();
            } finally {
                DatabaseHelper.endTransaction();
            }
            // Posted only after a successful response and a committed transaction; an unsuccessful
            // response posts nothing, and cancellation posts MathUtils.INSTANCE instead.
            EventBus.getDefault().post(new TasteProfilePagerAdapter(this.wineryId));
        }
    }
}
