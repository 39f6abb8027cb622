/*
 * Builds a market band that shows vintages for one wine style, chosen from a list of style ids,
 * with a random landscape drawable as its background. loadStyles shuffles the ids and runs an
 * ExploreJob for each style in turn until one returns matched vintage ids. For that style it looks
 * up the user's best-rated related style, wraps the vintages in a VintageListAdapter and reports a
 * BaseResult to the callback. The job's price window comes from computeUserPriceRange, which takes
 * the median price of the user's recent vintages. onBindViewHolder later attaches that adapter to
 * the row. Subclasses supply the title format, the band source and a hook that runs once a style
 * is chosen.
 */
package app.market.band;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.callback.LoadCallback;
import app.campaign.ElbeVikBinder;
import app.campaign2.BandSource;
import app.database.DatabaseHelper;
import app.jobs.ExploreJob;
import app.market.bands.BaseBandAdapter;
import app.market.bands.MarketBandBase;
import app.market.bands.VisibleRangeScrollListener;
import app.market.context.BandContext;
import app.reviews.ReviewLoader;
import app.ui.VintageListAdapter;
import app.user.UserQueryUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyleRelatedDao;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public abstract class BaseWineBand extends MarketBandBase {
    /**
     * Set by loadStyles to the name of the style being tried, or null if that style has no row;
     * getTitle passes it to formatTitle, so it is null before any load.
     */
    public String styleName;
    /**
     * Only overwritten when a related liked style is found, so a load that finds none keeps the
     * value from an earlier load; getSubtitle reads it for ExploreSomethingNewBand.
     */
    public String likedStyleName;

    public final EventTracker.EventName bandType;
    public FragmentActivity activity;
    public final int imageResId;
    /**
     * Static, so the pool is shared by every band instance; each pick removes its id, so bands
     * built one after another get different images until the pool is used up.
     */
    public static ArrayList<Integer> landscapeImageIds;

    public BaseWineBand(BandContext context, final FragmentActivity activity) {
        super(context);
        this.bandType = EventTracker.EventName.MARKET_ACTION_BAND;
        this.activity = activity;
        // Picked once here, so a band keeps the same background for its whole life.
        imageResId = pickRandomImageResId();
    }

    /**
     * Draws without replacement from the shared pool. With the pool [1,2,3,4,5], picking 3 leaves
     * [1,2,4,5]. When the last id is taken, for example 2 from [2], the pool is refilled to five
     * ids and 2 is removed again, leaving [1,3,4,5], so the next band never repeats the image just
     * used.
     */
    public int pickRandomImageResId() {
        // Makes sure the pool is not empty, since nextInt(0) would throw.
        loadLandscapeImages();
        int random = new Random().nextInt(landscapeImageIds.size());
        int result = landscapeImageIds.get(random);
        // remove(int) removes by position here, whereas the refill step below passes
        // Integer.valueOf so that the remove(Object) overload removes by value.
        landscapeImageIds.remove(random);
        if (landscapeImageIds.isEmpty()) {
            // refill the pool, leaving out the image just picked
            loadLandscapeImages();
            landscapeImageIds.remove(Integer.valueOf(result));
        }
        return result;
    }

    /**
     * Creates the list lazily and refills it only when it is empty, so calling this on a partly
     * used pool leaves that pool unchanged.
     */
    public static void loadLandscapeImages() {
        if (landscapeImageIds == null) {
            landscapeImageIds = new ArrayList<>();
        }

        if (landscapeImageIds.isEmpty()) {
            landscapeImageIds.add(R.drawable.landscape_1);
            landscapeImageIds.add(R.drawable.landscape_2);
            landscapeImageIds.add(R.drawable.landscape_3);
            landscapeImageIds.add(R.drawable.landscape_4);
            landscapeImageIds.add(R.drawable.landscape_5);
        }
    }

    @Override
    public final String getTitle() {
        return formatTitle(styleName);
    }

    public abstract String formatTitle(String style);

    /**
     * No remote image by default; a subclass can return a URL, which getBackgroundImageUri then
     * parses.
     */
    public String getImageUrl() {
        return null;
    }

    @Override
    public final String getSubtitle() {
        // A subtitle appears only for ExploreSomethingNewBand, and only once loadStyles has found
        // a liked related style.
        if (this instanceof ExploreSomethingNewBand) {
            if (!TextUtils.isEmpty(likedStyleName)) {
                return activity.getString(R.string.because_you_like_wine, likedStyleName);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public final int getBackgroundResId() {
        return imageResId;
    }

    @Override
    public final Uri getBackgroundImageUri() {
        return getImageUrl() != null ? Uri.parse(getImageUrl()) : null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // The item at position must be a BaseResult created by loadStyles; any other type fails
        // the cast.
        ElbeVikBinder.ElbeVikViewHolder holder = ((ElbeVikBinder.ElbeVikViewHolder) holder1);
        BaseResult baseResult = (BaseResult) getItemAt(position);
        holder.recyclerView.setAdapter(baseResult.adapter);
        List<Vintage> vintages = baseResult.adapter.getItems();
        // Holders are recycled, so the previous listener is removed first; otherwise listeners
        // would pile up and keep reporting ranges for an older adapter.
        if (holder.scrollListener != null) {
            holder.recyclerView.removeOnScrollListener(holder.scrollListener);
        }
        holder.scrollListener = new VisibleRangeScrollListener(this, baseResult.adapter, vintages);
        holder.recyclerView.addOnScrollListener(holder.scrollListener);
        BaseBandAdapter.applyPriceFilter(0, 3, baseResult.adapter, vintages, null);
        // The style id sent here is the related liked style from the BaseResult, and it is null
        // when none was found.
        trackBandShown(safeGetCount(), "Style_id", baseResult.styleId, "Layout", "Perfect Bottles");
    }

    public abstract BandSource getElbeVik();

    public abstract void onStylesLoaded();

    /**
     * Reports exactly one outcome per call: onError for a null or empty list, otherwise onLoaded
     * for the first style whose job returns matched ids, or onError if none does. It runs
     * ExploreJob.onRun on the calling thread. It shuffles the caller's list in place, so that list
     * must be mutable.
     */
    public final void loadStyles(LoadCallback callback, List<Long> wineStyleIds, BandSource bandSource) {
        if (wineStyleIds == null || wineStyleIds.isEmpty()) {
            callback.onError();
            return;
        }

        Collections.shuffle(wineStyleIds);
        boolean found = false;
        // Computed once and used for every style tried; when it is null, the job's minPrice and
        // maxPrice are left unset.
        PriceRange priceRange = computeUserPriceRange();
        for (long styleId : wineStyleIds) {
            Cursor cursor = null;
            QueryBuilder<WineStyle> qb = DatabaseHelper.getWineStyleDao2().queryBuilder()
                    .where(WineStyleDao.Properties.Id.eq(styleId));
            final WineStyle wineStyle = qb.unique();
            // Reset on every pass so that a style with no row does not keep the name of the style
            // tried before it.
            styleName = null;
            if (wineStyle != null) {
                styleName = wineStyle.getName();
            }

            // Asks for the first page of up to 50 vintages for this style only.
            ExploreJob job = new ExploreJob(null, styleId, null, null, null);
            job.page = 0;
            job.pageSize = 50;
            job.sortOrder = 5;
            job.autoPrice = true;
            if (priceRange != null && priceRange.defaults != null) {
                job.minPrice = (float) priceRange.defaults.minimum;
                job.maxPrice = (float) priceRange.defaults.maximum;
            }
            try {
                job.onRun();

                final ArrayList<Long> mathcedIds = job.matchedVintageIds;
                // A null result moves on to the next style, but an empty list still counts as
                // found and produces a band with no vintages.
                if (mathcedIds != null) {
                    // best rated style of the user that is related to this style
                    final String sql =
                            "SELECT USER_WINE_STYLE.* FROM USER_WINE_STYLE " +
                                    "WHERE " + UserWineStyleDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() +
                                    " AND " + UserWineStyleDao.Properties.Ratings_count.columnName + " > 3" +
                                    " AND " + UserWineStyleDao.Properties.Style_id.columnName + " IN " +
                                    "(SELECT WINE_STYLE_RELATED." + WineStyleRelatedDao.Properties.Related_id.columnName + " FROM WINE_STYLE_RELATED WHERE " + WineStyleRelatedDao.Properties.Style_id.columnName + " = " + styleId + ")" +
                                    " ORDER BY " + UserWineStyleDao.Properties.Ratings_average.columnName + " DESC LIMIT 1";

                    // Picks at most one of the user's styles with more than 3 ratings among the
                    // styles related to styleId, taking the one with the highest average rating.
                    cursor = DatabaseHelper.rawQuery(sql, null);
                    List<UserWineStyle> similarUserStyle;
                    Long relatedStyleId = null;
                    try {
                        cursor.moveToFirst();
                        UserWineStyleDao dao = DatabaseHelper.getUserWineStyleDao2();
                        similarUserStyle = dao.loadAllDeepFromCursor(cursor);
                        if (!similarUserStyle.isEmpty()) {
                            UserWineStyle similarStyle = similarUserStyle.get(0);
                            if (similarStyle != null) {
                                likedStyleName = similarStyle.getWineStyle().getName();
                                relatedStyleId = similarStyle.getStyle_id();
                            }
                        }
                    } catch (Exception e) {
                        Log.e("b", "Exception: " + e);
                    } finally {
                        // Close failures are swallowed so that they cannot stop the adapter from
                        // being built.
                        try {
                            cursor.close();
                        } catch (Exception e) {
                            // ignored
                        }
                    }

                    final VintageListAdapter adapter = new VintageListAdapter(activity, bandType, getElbeVik(), activity.getSupportFragmentManager(), bandSource);
                    adapter.setVintages(mathcedIds);
                    adapter.title = getBandType();

                    // Runs after styleName and likedStyleName hold this style's values, and before
                    // the adapter is initialized.
                    onStylesLoaded();

                    adapter.headerTitle = null;
                    adapter.useGlobalVintages = true;

                    adapter.initialize();
                    // Records how many items the band holds at this moment.
                    adapter.selectedPosition = safeGetCount();
                    // Starts loading reviews for the matched vintages before the result is handed
                    // over.
                    ReviewLoader.loadReviews(mathcedIds);
                    callback.onLoaded(new BaseResult(adapter, relatedStyleId));
                    found = true;
                    // Stops at the first style that returns matches; the remaining ids are not
                    // queried.
                    break;
                }
            } catch (IOException e) {
                // try the next style
            }
        }

        if (!found) {
            callback.onError();
        }
    }

    /**
     * The item type stored for this band: the adapter to attach at bind time, plus the related
     * liked style id, which may be null.
     */
    public static final class BaseResult {
        public final VintageListAdapter adapter;
        public final Long styleId;

        public BaseResult(VintageListAdapter adapter, Long styleId) {
            this.adapter = adapter;
            this.styleId = styleId;
        }
    }

    /**
     * Tries two sources in order. First it takes the vintages tied to the user's five most
     * recently created reviews. If none of those has a usable price, it falls back to the user's
     * five newest vintages, by id, whose label scan is Matched. It returns null when neither
     * source yields a positive median price.
     */
    public static PriceRange computeUserPriceRange() {
        QueryBuilder reviewQueryBuilderer = DatabaseHelper.getReviewDao2().queryBuilder()
                .where(UserQueryUtils.currentUserWhereCondition(ReviewDao.Properties.UserId));
        reviewQueryBuilderer.orderDesc(ReviewDao.Properties.Created_at);
        reviewQueryBuilderer.limit(5);
        List<Review> reviews = reviewQueryBuilderer.list();
        ArrayList<Long> reviewIds = new ArrayList<>();
        if (reviews != null && !reviews.isEmpty()) {
            for (Review review : reviews) {
                // UserVintage.Review_id is matched against the review's local id, so local ids are
                // collected here.
                reviewIds.add(review.getLocal_id());
            }
        }

        QueryBuilder qb = DatabaseHelper.getUserVintageDao2().queryBuilder()
                .where(UserQueryUtils.currentUserWhereCondition(UserVintageDao.Properties.User_id),
                        UserVintageDao.Properties.Review_id.in(reviewIds.toArray()));
        List<UserVintage> userVintages = qb.list();
        PriceRange range = computeMedianPriceRange(userVintages);
        if (range != null) {
            return range;
        }

        qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
        qb.where(UserQueryUtils.currentUserWhereCondition(UserVintageDao.Properties.User_id));
        qb.join(UserVintageDao.Properties.Local_label_id, LabelScan.class)
                .where(LabelScanDao.Properties.Match_status.eq(MatchStatus.Matched));
        qb.orderDesc(UserVintageDao.Properties.Id);
        qb.limit(5);
        userVintages = (List<UserVintage>) qb.list();
        return computeMedianPriceRange(userVintages);

    }

    /**
     * Keeps only vintages with a median price above 0, sorts those prices and takes their median.
     * It then returns a range from half the median up to one and a half times the median, each end
     * cut to an int. Prices 10, 40, 20, 30 sort to 10, 20, 30, 40; the count is even, so the
     * median is (30+20)/2 = 25, giving 12..37. Prices 10, 35, 20 give a median of 20 and the range
     * 10..30. It returns null when no price is usable.
     */
    public static PriceRange computeMedianPriceRange(List<UserVintage> userVintages) {
        if (userVintages != null && userVintages.size() > 0) {
            List<Float> priceList = new ArrayList<>();
            for (UserVintage uv : userVintages) {
                Vintage v = uv.getLocal_vintage();
                if (v != null && v.getPriceAvailability() != null && v.getPriceAvailability().getMedian() != null
                        && v.getPriceAvailability().getMedian().getAmount() > 0) {
                    priceList.add(v.getPriceAvailability().getMedian().getAmount());
                }
            }
            if (!priceList.isEmpty()) {
                float medianPrice;
                Collections.sort(priceList);
                int index = priceList.size() / 2;
                if (priceList.size() % 2 == 0) {
                    medianPrice = (priceList.get(index) + priceList.get(index - 1)) / 2;
                } else {
                    medianPrice = priceList.get(index);
                }
                // range spans half the median below and above it
                PriceRange priceRange = new PriceRange();
                priceRange.defaults = new Range();
                float halfMedian = 0.5F * medianPrice;
                // The int cast truncates, so a lower bound of 12.5 becomes 12 and an upper bound
                // of 37.5 becomes 37.
                priceRange.defaults.minimum = (int) (medianPrice - halfMedian);
                priceRange.defaults.maximum = (int) (medianPrice + halfMedian);
                return priceRange;
            }
        }
        return null;
    }
}
