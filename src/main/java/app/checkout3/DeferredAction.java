/*
 * A Runnable that holds one of three deferred jobs, chosen by type, for example when it is posted
 * to a view. Type 0 animates the checkout price marker and type 1 inserts an item into a home feed
 * adapter. Any other type finishes a batch of downloaded user wines: it prefetches images inside a
 * database transaction, then asks for price availability for their vintage ids, and unless the
 * count argument is 100 it records tracking data, posts a UserWineDataDownloadedEvent and updates
 * a flag. The untyped fields are cast according to type, so each caller must pass objects that
 * match the branch it selects.
 */
package app.checkout3;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.campaign2.ResultsParser;
import app.database.DatabaseHelper;
import app.events.UserWineDataDownloadedEvent;
import app.market.bands.BaseBandAdapter;
import app.market2.HomeFeedAdapter;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.workers.DownloadUserWineDataWorker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeferredAction implements Runnable {
    /**
     * Selects the branch in run: 0 and 1 are explicit cases, and every other value takes the wine
     * download path.
     */
    public final int type;
    public final Object target;
    /**
     * Holds the adapter position for types 0 and 1 but the number of wine lists for the download
     * path.
     */
    public final int selectedMaxPricePosition;
    public final Object argument;
    public final Object extra;

    /**
     * Always type 0. The offset is kept as the AtomicInteger itself, so run reads whatever value
     * scrollSelectedIntoView stored last.
     */
    public DeferredAction(RecyclerView recyclerView, View selectedPriceView, int selectedMaxPricePosition, AtomicInteger offset) {
        this.type = 0;
        this.target = recyclerView;
        this.argument = selectedPriceView;
        this.selectedMaxPricePosition = selectedMaxPricePosition;
        this.extra = offset;
    }

    public DeferredAction(Object target, int selectedMaxPricePosition, Object argument, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.selectedMaxPricePosition = selectedMaxPricePosition;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public void run()
    {
        switch(type) {
            case 0:
                IxdaTixViews.animatePriceMarker((RecyclerView)target, (View)argument, selectedMaxPricePosition, ((AtomicInteger)extra).get());
                break;
            case 1:
                HomeFeedAdapter.PostCallback callback = (HomeFeedAdapter.PostCallback)target;
                int position = selectedMaxPricePosition;
                BaseBandAdapter adapter = (BaseBandAdapter)argument;
                Object[] args = (Object[])extra;
                int defaultValue = HomeFeedAdapter.DEFAULT_VALUE;
                // If the position is past the adapter's end, the insertion is dropped silently and
                // no change is notified.
                try {
                    callback.adapter.addItem(position, adapter.getBandTrackingType(), args[0]);
                    callback.adapter.notifyItemInserted(position);
                } catch (IndexOutOfBoundsException ignored) {
                }
                break;
            default:
                List batch = (List)target;
                int wineListsToDownloadCount = selectedMaxPricePosition;
                EventTracker eventTracker = (EventTracker)argument;
                Context context = (Context)extra;
                ExecutorService executor = DownloadUserWineDataWorker.executor;
                DatabaseHelper.beginNonExclusiveTransaction();
                try {
                    long start = System.currentTimeMillis();
                    // The transaction is marked successful only when prefetchImages returns
                    // normally; endTransaction in the finally block closes it either way.
                    DownloadUserWineDataWorker.prefetchImages(batch);
                    long stop = System.currentTimeMillis();
                    DatabaseHelper.setTransactionSuccessful();
                } finally {
                    DatabaseHelper.endTransaction();
                }

                ArrayList<Long> unique = new ArrayList<>(batch.size());
                Iterator iterator = batch.iterator();

                while(iterator.hasNext()) {
                    // Each element must be a UserVintageBackend or the cast throws. Entries
                    // without a vintage id are skipped, and duplicate ids are kept.
                    UserVintage vintage = (UserVintageBackend)iterator.next();
                    if (vintage.getVintage_id() != null) {
                        unique.add(vintage.getVintage_id());
                    }
                }

                ResultsParser.fetchPriceAvailability(unique);
                // The completion steps run only when the count differs from 100.
                if (wineListsToDownloadCount != 100) {
                    eventTracker.setTrackingUserData(CoreApplication.instance.getWineListPreferences(), context, CoreApplication.getUserId());
                    EventBus.getDefault().post(new UserWineDataDownloadedEvent());
                    android.support.v4.media.b_2.n(CoreApplication.instance, "downloading_user_wine_data", false);
                }
        }
    }
}
