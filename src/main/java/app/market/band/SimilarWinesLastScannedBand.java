/*
 * Builds a band of wines similar to the user's most recently scanned vintage, by id, from the last
 * 15 days that has a label scan and no review yet. handleError finds that vintage and stores it in
 * lastScannedVintage, runs SimilarVintagesJob for its vintage id, and reports a ScannedResult that
 * wraps a VintageListAdapter. If there is no such vintage or no similar ids, it reports an error
 * instead. The stored vintage also drives the band's images and whether the image is clickable.
 * Subclasses replace the query through handleError.
 */
package app.market.band;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.LoadCallback;
import app.campaign.ElbeVikBinder;
import app.campaign2.BandSource;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.jobs.SimilarVintagesJob;
import app.market.bands.MarketBandBase;
import app.market.context.BandContext;
import app.reviews.ReviewLoader;
import app.ui.VintageListAdapter;
import click.dispatch.DispatchingClickListener;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.elbevik.R;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SimilarWinesLastScannedBand extends MarketBandBase {
    public final FragmentActivity activity;

    /**
     * Null until handleError runs, and set back to null when its query finds nothing; the image
     * URI methods and getImageClickListener read it.
     */
    public UserVintage lastScannedVintage;

    public SimilarWinesLastScannedBand(BandContext context, final FragmentActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public BandSource getBandTrackingType() {
        return BandSource.SIMILAR_WINES_FOR_THE_LAST_WINE_SCANNED;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.similar_to_the_last_wine_you_scanned);
    }

    @Override
    public int getImageResId() {
        return R.drawable.ruby_bold_background;
    }

    @Override
    public Uri getBackgroundImageUri() {
        return getProfileImageUri();
    }

    @Override
    public Uri getProfileImageUri() {
        if (lastScannedVintage != null) {
            // For a vintage loaded by this class's handleError, the inner join on a non-null label
            // scan id means getLabelScan is present.
            return VintageImageUtils.wineImageUri(lastScannedVintage.getLabelScan().getWineImage());
        }
        return null;
    }

    /**
     * Reports exactly one of onLoaded or onError per call, and runs SimilarVintagesJob synchronously
     * on the calling thread. synchronized keeps concurrent loads from interleaving their writes to
     * lastScannedVintage.
     */
    @Override
    public synchronized void handleError(LoadCallback callback) throws IOException {
        // Latest scanned, not yet reviewed wine of the current user from the last 15 days
        QueryBuilder<UserVintage> qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
        // The inner join limits results to vintages that have a label scan.
        qb.join(UserVintageDao.Properties.Local_label_id, LabelScan.class)
                .where(LabelScanDao.Properties.Id.isNotNull());
        // Requires the current user, a creation time within the last 15 days (1,296,000,000 ms)
        // and no review id.
        qb.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                UserVintageDao.Properties.Created_at.gt(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15L)),
                UserVintageDao.Properties.Review_id.isNull());

        qb.orderDesc(UserVintageDao.Properties.Id);
        qb.limit(1);
        lastScannedVintage = qb.unique();
        // Also rejects a vintage that already has a local review object, even though its review id
        // is null.
        if (lastScannedVintage != null && lastScannedVintage.getVintage_id() != null && lastScannedVintage.getLocal_review() == null) {

            long lastScannedWineId = lastScannedVintage.getVintage_id();
            SimilarVintagesJob marketJob = new SimilarVintagesJob(lastScannedWineId);

            try {
                marketJob.onRun();
            } catch (IOException e) {
                // an empty result is handled below
            }
            ArrayList<Long> wineIds = marketJob.wineIds;
            if (!wineIds.isEmpty()) {
                final VintageListAdapter adapter = new VintageListAdapter(activity, BandSource.MARKET_SIMILAR_WINES_TO_LAST_SCANNED, false, getBandTrackingType());
                adapter.setVintages(wineIds);
                adapter.useGlobalVintages = true;
                adapter.selectedPosition = safeGetCount();
                adapter.title = getBandType();
                ReviewLoader.loadReviews(wineIds);
                callback.onLoaded(new ScannedResult(adapter));
            } else {
                callback.onError();
            }
        } else {
            callback.onError();
        }
    }

    @Override
    public final View.OnClickListener getImageClickListener(ImageView view) {
        // No listener is returned before a vintage has been loaded.
        if (this.lastScannedVintage != null) {
            return new DispatchingClickListener(24, this, view);
        }

        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        ElbeVikBinder.ElbeVikViewHolder holder = ((ElbeVikBinder.ElbeVikViewHolder) holder1);

        // The item must be the ScannedResult reported by handleError.
        ScannedResult result = (ScannedResult) getItemAt(position);

        holder.recyclerView.setAdapter(result.adapter);
        trackBandShown(safeGetCount(), "Layout", "Perfect Bottles");
    }

    @Override
    public String getBandType() {
        return "Similar wines to last scanned";
    }

    /**
     * The item type reported by handleError here and in SimilarWinesLastRatedBand; it carries the
     * adapter that onBindViewHolder attaches.
     */
    public static final class ScannedResult {
        public VintageListAdapter adapter;

        public ScannedResult(VintageListAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
