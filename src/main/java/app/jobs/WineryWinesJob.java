package app.jobs;

import android.support.v4.media.c_2;

import com.soltator.restmanager.vivinomodels.WineBackend;

import java.util.List;

import app.compose.util.MathUtils;
import app.database.DatabaseHelper;
import events.TasteProfilePagerAdapter;
import network.NetworkUtils;

import w20.z_2;
import x10.b_2;

/**
 * Stores all wines of a winery and then posts an event carrying the winery id.
 */
public final class WineryWinesJob extends BaseJob {
    public final long wineryId;
    public final boolean includeHidden;

    public WineryWinesJob(long j, boolean z) {
        super(2, WineryWinesJob.class.getSimpleName());
        this.wineryId = j;
        this.includeHidden = z;
    }

    @Override
    protected final void onCancel(int i, Throwable th) {
        b_2.b().g(new MathUtils());
    }

    @Override
    public final void onRun() throws Throwable {
        z_2 execute = c_2.e().getWineryWines(this.wineryId, this.includeHidden, 0).b();
        if (execute.a()) {
            List body = (List) execute.b;
            DatabaseHelper.beginNonExclusiveTransaction();
            try {
                for (WineBackend wineBackend : (List<WineBackend>) body) {
                    NetworkUtils.saveWine(wineBackend, false);
                    // The winery id is set after saving and written with update, so every stored
                    // wine carries this winery.
                    wineBackend.setWinery_id(Long.valueOf(this.wineryId));
                    wineBackend.update();
                }
                DatabaseHelper.setTransactionSuccessful();
            } finally {
                DatabaseHelper.endTransaction();
            }
            // Posted after the transaction ends. Nothing is posted when the request check fails.
            b_2.b().g(new TasteProfilePagerAdapter(this.wineryId));
        }
    }
}
