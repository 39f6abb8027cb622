/*
 * Narrows the last-scanned band to the user's most recent vintage, by id, from the last 90 days
 * whose review rating is above 4. handleError stores that vintage in the inherited
 * lastScannedVintage, runs SimilarVintagesJob on it synchronously and reports either a
 * ScannedResult or an error. The image methods read the same field, trying the label scan's wine
 * image, then the label scan's image id, then the local vintage's wine image. When no image is
 * found, the band falls back to the RUBY scheme.
 */
package app.market.band;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.callback.LoadCallback;
import app.campaign2.BandSource;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.jobs.SimilarVintagesJob;
import app.market.context.BandContext;
import app.reviews.ReviewLoader;
import app.ui.VintageListAdapter;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.elbevik.R;
import com.soltator.views.BubblesTextureView;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class SimilarWinesLastRatedBand extends SimilarWinesLastScannedBand {

    public SimilarWinesLastRatedBand(BandContext context, final FragmentActivity activity) {
        super(context, activity);
    }

    @Override
    public final BandSource getBandTrackingType() {
        return BandSource.SIMILAR_WINES_FOR_THE_LAST_WINE_RATED_4_STARS;
    }

    @Override
    public final String getTitle() {
        return activity.getString(R.string.similar_to_the_last_wine_you_rated);
    }

    @Override
    public final int getImageResId() {
        return R.drawable.user_placeholder_round_32;
    }

    @Override
    public final synchronized void handleError(final LoadCallback callback) throws IOException {
        // Latest wine of the current user from the last 90 days rated above 4
        QueryBuilder<UserVintage> qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
        // 90 days is 7,776,000,000 ms, so only vintages created after now minus that amount
        // qualify.
        qb.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                UserVintageDao.Properties.Created_at.gt(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(90L)));
        // The inner join on the review's local id drops vintages with no review; gt(4) keeps only
        // ratings strictly above 4.
        qb.join(UserVintageDao.Properties.Review_id, Review.class, ReviewDao.Properties.Local_id)
                .where(ReviewDao.Properties.Rating.gt(4));

        qb.orderDesc(UserVintageDao.Properties.Id);
        qb.limit(1);
        // Also stores null when nothing matches, which clears any vintage from an earlier load for
        // the image methods and the inherited click listener.
        lastScannedVintage = qb.unique();
        if (lastScannedVintage != null && lastScannedVintage.getVintage_id() != null) {

            long lastScannedWineId = lastScannedVintage.getVintage_id();
            final SimilarVintagesJob marketJob = new SimilarVintagesJob(lastScannedWineId);
            try {
                marketJob.onRun();
            } catch (IOException e) {
                // an empty result is handled below
            }
            final ArrayList<Long> wineIds = marketJob.wineIds;
            if (!wineIds.isEmpty()) {
                // The adapter is tagged with the last-rated source, while the source argument is
                // shared with the last-scanned band.
                final VintageListAdapter adapter = new VintageListAdapter(activity, BandSource.MARKET_SIMILAR_WINES_TO_LAST_SCANNED, false, BandSource.SIMILAR_WINES_FOR_THE_LAST_WINE_RATED_4_STARS);
                adapter.setVintages(wineIds);
                adapter.useGlobalVintages = true;
                adapter.selectedPosition = safeGetCount();
                adapter.title = "Similar wines for last rated wine";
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
    public final BubblesTextureView.Scheme getScheme() {
        // RUBY is used only when there is no image to show; otherwise the scheme is null.
        if (getProfileImageUri() == null) {
            return BubblesTextureView.Scheme.RUBY;
        }
        return null;
    }

    @Override
    public final Uri getBackgroundImageUri() {
        return getProfileImageUri();
    }

    @Override
    public final Uri getProfileImageUri() {
        if (lastScannedVintage != null) {
            if (lastScannedVintage.getLabelScan() != null) {
                if (lastScannedVintage.getLabelScan().getWineImage() != null) {
                    return VintageImageUtils.wineImageUri(lastScannedVintage.getLabelScan().getWineImage());
                } else if (lastScannedVintage.getLabelScan().getImage_id() != null) {
                    return Uri.parse(lastScannedVintage.getLabelScan().getImage_id());
                }
            }

            // Reached when the vintage has no label scan, or when its label scan has neither a
            // wine image nor an image id.
            if (lastScannedVintage.getLocal_vintage() != null) {
                return VintageImageUtils.wineImageUri(lastScannedVintage.getLocal_vintage().getWineImage());
            }

        }
        return null;
    }

    @Override
    public final String getBandType() {
        return "Similar wines for last rated wine";
    }
}
