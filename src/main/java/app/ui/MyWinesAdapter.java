/*
 * Feeds a RecyclerView list of the user's wines from a SQLite cursor, turning each row into a
 * UserVintageUnified and handing it to WineListBinder. Listing and search go through the adapter's
 * Filter. performFiltering rebuilds the list SQL from the sort type, the winery and region
 * filters, the user id and the owned-only flag. When the query text is not empty, it limits rows
 * to the local ids returned by a full-text UNION built once in the constructor, and publishResults
 * then swaps in the new cursor and closes the old one. The inherited cursor is shared state:
 * binding, fast-scroll labels and readUnifiedVintage all read it. Static helpers load and update a
 * row's UserVintage by the holder's item id.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.WineListBinder;
import app.campaign2.BandSource;
import app.campaign2.UrlUtils;
import app.converters.CurrencyConverter;
import app.converters.MatchStatusConverter;
import app.converters.PriceAvailabilityTypeConverter;
import app.converters.UploadStatusConverter;
import app.converters.VintageTypeConverter;
import app.database.DatabaseHelper;
import app.listeners2.ClickDispatcher;
import reporting.ErrorReporter;
import winelist.SectionType2;
import click.dispatch.DispatchingClickListener;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.soltator.UserVintageQueries;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.othermodels.VintageType;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.workers.AddCellarRecordWorker;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import soltator.web.app.R;

/**
 * Filterable hands out wineFilter through getFilter, and SectionedAdapter supplies the fast-scroll
 * bubble text from getSectionName. Row data comes from the cursor field kept by the base class,
 * which the constructor starts as null.
 */
public final class MyWinesAdapter extends WineListAdapterBase implements Filterable, FastScrollRecyclerView.SectionedAdapter {

    public static final int ZERO_INDEX = 0;
    /**
     * Context used to format creation dates for the fast-scroll label.
     */
    public final FragmentActivity activity;
    /**
     * readUnifiedVintage reuses the currency and price-type converter instances for every row it
     * reads, instead of creating new ones per row.
     */
    public final CurrencyConverter currencyConverter;
    public final MatchStatusConverter matchStatusConverter;
    public final UploadStatusConverter uploadStatusConverter;
    public final PriceAvailabilityTypeConverter priceTypeConverter;
    public final VintageTypeConverter vintageTypeConverter;
    public final String title;
    public final BandSource wineSource;
    /**
     * Used for the short animation delay in postScroll and passed to the query builder on each
     * filtering pass.
     */
    public Resources resources;
    /**
     * Picks the fast-scroll label by its ordinal in getSectionName and is passed to
     * buildVintageListQuery; it starts as LATEST_WINES.
     */
    public SectionType2 sortType;
    /**
     * The winery and region filters start as empty strings and go to the query builder on each
     * pass. When sortOrder is not empty, it is appended verbatim after ORDER BY, so it must hold
     * valid SQL ordering text.
     */
    public String wineryFilter, regionFilter, sortOrder;
    /**
     * Forwarded unchanged to WineListBinder on every full bind.
     */
    public UserVintageUnified.ActionType actionType;
    /**
     * The base listing query. Each filtering pass replaces it with a freshly built one, so the
     * value given to the constructor only lasts until the first filter runs.
     */
    public String selectSql;
    /**
     * Accent-stripped words of the last non-empty query, or null after an empty query; passed to
     * the binder with each row.
     */
    public String[] searchTerms;
    /**
     * Raw text of the most recent performFiltering call, stored even when it is null or empty.
     */
    public CharSequence lastQuery;
    /**
     * Full-text UNION of user vintage local ids, built once in the constructor and used only for
     * non-empty queries.
     */
    public final String unionSql;
    /**
     * Starts as true; it goes to the query builder together with userId.
     */
    public boolean ownedOnly;
    public long userId;
    /**
     * Set in onAttachedToRecyclerView; postScroll depends on it being set.
     */
    public RecyclerView recyclerView;

    /**
     * Read only while a holder is being created, so changing it later leaves existing rows
     * unchanged until new holders are made.
     */
    public boolean showQuickActions;

    /**
     * Starts with no cursor, so the list stays empty until a filter pass publishes one. Stable ids
     * are on because rows are identified by item id, and loadVintage passes that id straight to
     * the DAO as the user vintage key.
     */
    public MyWinesAdapter(FragmentActivity activity, Resources resources, String selectSql) {
        super(null);
        currencyConverter = new CurrencyConverter();
        matchStatusConverter = new MatchStatusConverter();
        uploadStatusConverter = new UploadStatusConverter();
        priceTypeConverter = new PriceAvailabilityTypeConverter();
        vintageTypeConverter = new VintageTypeConverter();
        wineryFilter = "";
        regionFilter = "";

        sortType = SectionType2.LATEST_WINES;
        ownedOnly = true;

        wineSource = BandSource.MY_WINES;
        this.activity = activity;
        this.resources = resources;
        this.selectSql = selectSql;
        title = "My wines";
        setHasStableIds(true);

        // Each UNION branch selects the user vintage local id and ends with one MATCH (?)
        // placeholder. performFiltering binds these placeholders by position with twelve copies of
        // the same term, so adding or removing a branch means changing that argument array too.
        // UNION also collapses duplicate ids when one wine matches in several tables.
        StringBuilder sqlBuilder = new StringBuilder(2500);
        sqlBuilder.append(androidx.viewpager2.adapter.a_2.g(android.support.v4.media.e_2.h("SELECT uv."),
                UserVintageDao.Properties.Local_id.columnName, " FROM ", "USER_VINTAGE", " uv"));
        // The first branch matches the user vintage's own full-text row, joined to the base table
        // by rowid.
        sqlBuilder.append(" JOIN virt_USER_VINTAGE ON virt_USER_VINTAGE.rowid = uv.rowid");
        sqlBuilder.append(" WHERE virt_USER_VINTAGE MATCH (?) ");

        // 1 - Search by vintage

        sqlBuilder.append(" UNION ");
        // Each full-text table is joined on the rowid of its base table. A row therefore only
        // matches when the virt_ row shares its rowid with the indexed row.
        android.support.v4.media.a_2.q(sqlBuilder,
                androidx.viewpager2.adapter.a_2.g(new StringBuilder("SELECT uv."), UserVintageDao.Properties.Local_id.columnName, " FROM ", "USER_VINTAGE", " uv"),
                " JOIN VINTAGE v ON uv.vintage_id = v.id",
                " JOIN virt_VINTAGE ON virt_VINTAGE.rowid = v.rowid",
                " WHERE virt_VINTAGE MATCH (?) "
        );

        // 2 - Search by wine

        sqlBuilder.append(" UNION ");
        android.support.v4.media.a_2.q(sqlBuilder,
                androidx.viewpager2.adapter.a_2.g(new StringBuilder("SELECT uv."), UserVintageDao.Properties.Local_id.columnName, " FROM ", "USER_VINTAGE", " uv"),
                " JOIN VINTAGE v ON uv.vintage_id = v.id",
                " JOIN WINE w ON v.wine_id = w.id",
                " JOIN virt_WINE ON virt_WINE.rowid = w.rowid"
        );
        sqlBuilder.append(" WHERE virt_WINE MATCH (?) ");

        // 3 - Search by winery

        sqlBuilder.append(" UNION ");
        android.support.v4.media.a_2.q(sqlBuilder,
                androidx.viewpager2.adapter.a_2.g(new StringBuilder("SELECT uv."), UserVintageDao.Properties.Local_id.columnName, " FROM ", "USER_VINTAGE", " uv"),
                " JOIN VINTAGE v ON uv.vintage_id = v.id",
                " JOIN WINE w ON v.wine_id = w.id",
                " JOIN WINERY r ON w.winery_id = r.id"
        );
        sqlBuilder.append(" JOIN virt_WINERY ON virt_WINERY.rowid = r.rowid");
        sqlBuilder.append(" WHERE virt_WINERY MATCH (?) ");

        // 4 - Search by food pairing

        sqlBuilder.append(" UNION ");
        android.support.v4.media.a_2.q(sqlBuilder,
                androidx.viewpager2.adapter.a_2.g(new StringBuilder("SELECT uv."), UserVintageDao.Properties.Local_id.columnName, " FROM ", "USER_VINTAGE", " uv"),
                " JOIN VINTAGE v ON uv.vintage_id = v.id",
                " JOIN FOOD_TO_WINE f2w ON v.wine_id = f2w.wine_id",
                " JOIN FOOD f ON f2w.food_id = f.id"
        );
        sqlBuilder.append(" JOIN virt_FOOD ON virt_FOOD.rowid = f.rowid");
        sqlBuilder.append(" WHERE virt_FOOD MATCH (?) ");

        // 5 - Search by scan location

        sqlBuilder.append(" UNION ");
        // The scan location joins PLACE by the place's local_id, not an id column.
        android.support.v4.media.a_2.q(sqlBuilder,
                androidx.viewpager2.adapter.a_2.g(new StringBuilder("SELECT uv."), UserVintageDao.Properties.Local_id.columnName, " FROM ", "USER_VINTAGE", " uv"),
                " JOIN PLACE p ON uv.scan_location_id = p.local_id",
                " JOIN virt_PLACE ON virt_PLACE.rowid = p.rowid",
                " WHERE virt_PLACE MATCH (?) "
        );

        // 6 - Search by price location

        sqlBuilder.append(" UNION ");

        // This branch reaches PLACE through the PRICE row, so virt_PLACE is matched a second time
        // along another path. UNION merges the ids found through both paths.
        android.support.v4.media.a_2.q(sqlBuilder,
                androidx.viewpager2.adapter.a_2.g(new StringBuilder("SELECT uv."), UserVintageDao.Properties.Local_id.columnName, " FROM ", "USER_VINTAGE", " uv"),
                " JOIN PRICE pr ON uv.price_id = pr._id",
                " JOIN PLACE p ON p.local_id == pr.location_id",
                " JOIN virt_PLACE ON virt_PLACE.rowid = p.rowid"
        );
        sqlBuilder.append(" WHERE virt_PLACE MATCH (?) ");

        // 7 - Search by regions

        sqlBuilder.append(" UNION ");

        android.support.v4.media.a_2.q(sqlBuilder,
                androidx.viewpager2.adapter.a_2.g(new StringBuilder("SELECT uv."), UserVintageDao.Properties.Local_id.columnName, " FROM ", "USER_VINTAGE", " uv"),
                " JOIN VINTAGE v ON uv.vintage_id = v.id",
                " JOIN WINE w ON v.wine_id = w.id",
                " JOIN REGION r ON w.region_id = r.id"
        );
        sqlBuilder.append(" JOIN virt_REGION ON virt_REGION.rowid = r.rowid");
        sqlBuilder.append(" WHERE virt_REGION MATCH (?) ");

        // 8 - Search by country

        sqlBuilder.append(" UNION ");
        // Reaches the country through the wine's region country code. The branch after it finds
        // the country through the user's correction rows instead.
        android.support.v4.media.a_2.q(sqlBuilder,
                androidx.viewpager2.adapter.a_2.g(new StringBuilder("SELECT uv."), UserVintageDao.Properties.Local_id.columnName, " FROM ", "USER_VINTAGE", " uv"),
                " JOIN VINTAGE v ON uv.vintage_id = v.id",
                " JOIN WINE w ON v.wine_id = w.id",
                " JOIN REGION r ON w.region_id = r.id"
        );
        sqlBuilder.append(" JOIN COUNTRY co ON co.code = r.country");
        sqlBuilder.append(" JOIN virt_COUNTRY ON virt_COUNTRY.rowid = co.rowid");
        sqlBuilder.append(" WHERE virt_COUNTRY MATCH (?) ");

        // 9 - Search by country user correction

        sqlBuilder.append(" UNION ");

        android.support.v4.media.a_2.q(sqlBuilder,
                androidx.viewpager2.adapter.a_2.g(new StringBuilder("SELECT uv."), UserVintageDao.Properties.Local_id.columnName, " FROM ", "USER_VINTAGE", " uv"),
                " JOIN CORRECTIONS c ON uv.local_id = c.user_vintage_id",
                " JOIN COUNTRY co ON co.code = c.country",
                " JOIN virt_COUNTRY ON virt_COUNTRY.rowid = co.rowid"
        );
        sqlBuilder.append(" WHERE virt_COUNTRY MATCH (?) ");

        // 10 - Search by user corrections

        sqlBuilder.append(" UNION ");
        // Matches the full-text content of the user's correction rows themselves.
        android.support.v4.media.a_2.q(sqlBuilder,
                androidx.viewpager2.adapter.a_2.g(new StringBuilder("SELECT uv."), UserVintageDao.Properties.Local_id.columnName, " FROM ", "USER_VINTAGE", " uv"),
                " JOIN CORRECTIONS c ON uv.local_id = c.user_vintage_id",
                " JOIN virt_CORRECTIONS ON virt_CORRECTIONS.rowid = c.rowid",
                " WHERE virt_CORRECTIONS MATCH (?) "
        );

        // 11 - Search by review note

        unionSql = androidx.viewpager2.adapter.a_2.g(sqlBuilder.append(" UNION "),
                androidx.viewpager2.adapter.a_2.g(new StringBuilder("SELECT uv."), UserVintageDao.Properties.Local_id.columnName, " FROM ", "USER_VINTAGE", " uv"),
                " JOIN REVIEW r ON uv.review_id = r.local_id",
                " JOIN virt_REVIEW ON virt_REVIEW.rowid = r.rowid",
                " WHERE virt_REVIEW MATCH (?) "
        );
    }

    /**
     * Builds one ORDER BY term that puts rows lacking a value apart from the rest. For example,
     * buildSortCase("price", true, false, false) gives "CASE WHEN price IS NOT NULL AND price IS
     * NOT '' THEN 0 ELSE 1 END,", which sorts priced rows (0) ahead of unpriced ones (1) in
     * ascending order. With isString true, the THEN part becomes "price COLLATE NOCASE". When
     * lastCase is false, a trailing comma is added so several terms can be joined; the final term
     * must pass true.
     */
    public static String buildSortCase(String columnName, boolean includeNotEmptyClause, boolean isString, boolean lastCase) {
        String case_ = "CASE WHEN " + columnName + " IS NOT NULL ";

        if (includeNotEmptyClause) {
            case_ += "AND " + columnName + " IS NOT ''";
        }

        case_ += " THEN " + (isString ? (columnName + " COLLATE NOCASE") : 0) + " ELSE 1 END";

        if (!lastCase) {
            case_ += ",";
        }

        return case_;
    }

    /**
     * Loads the entity through the DAO, using the holder's item id as the key.
     */
    public static UserVintage loadVintage(WineViewHolder holder) {
        return DatabaseHelper.getUserVintageDao2().load(holder.getItemId());
    }

    /**
     * Sets the row's count label before anything is loaded. It then stores the absolute count on
     * the user vintage and writes one cellar history record per call.
     */
    public static void addToCellar(WineViewHolder holder, int count, CellarHistoryType type) {
        holder.cellarCount.setText(String.valueOf(count));

        final UserVintage user_vintage = loadVintage(holder);
        // Stops here for rows without a vintage id, because the cellar record is keyed by that id;
        // at this point only the label has changed.
        if (user_vintage.getVintage_id() == null) {
            return;
        }

        user_vintage.setCellar_count(count);
        user_vintage.update();

        UserCellar cellar = new UserCellar();
        cellar.setLocal_cellar_id(user_vintage.getVintage_id());
        cellar.setType(type);
        cellar.setCreated_at(new Date());
        // The history record always carries a count of 1 and the given type, while the user
        // vintage holds the total passed in.
        cellar.setCount(1);

        // The record is inserted locally first, then AddCellarRecordWorker gets both the record
        // and the updated vintage.
        DatabaseHelper.getUserCellarDao2().insert(cellar);

        AddCellarRecordWorker.addRecord(cellar, user_vintage, true);
    }

    // Label shown by the fast scroller for the row at the given position, depending on the sort type
    @Override
    public final String getSectionName(int position) {
        String secondaryText = null;

        try {
            // Moves the shared cursor to the requested row so readUnifiedVintage reads that row.
            cursor.moveToPosition(position);
            UserVintageUnified vintageUnified = readUnifiedVintage(cursor);

            // The switch uses the enum ordinal, so reordering SectionType2 constants changes which
            // label each sort shows. Ordinals 1 and 2 both show the unified price. The default
            // case shows the creation date as a numeric date.
            switch (sortType.ordinal()) {
                case 1:
                case 2:
                    secondaryText = String.valueOf(vintageUnified.getPriceAmountUni());
                    break;
                case 3:
                    secondaryText = String.valueOf(vintageUnified.getAvgRating());
                    break;
                case 4:
                    secondaryText = String.valueOf(vintageUnified.getReviewRating());
                    break;
                case 5:
                    // For a winery named "Chateau Margaux" the label is "C". An empty or null name
                    // throws, the catch below swallows it, and the label ends up empty.
                    secondaryText = vintageUnified.getWineryName().substring(0, 1);
                    break;
                case 6:
                    // A missing drinking window also throws here and yields an empty label.
                    secondaryText = String.valueOf(vintageUnified.getDrinkingWindow().getStart_year());
                    break;
                case 7:
                    secondaryText = vintageUnified.getVintageYear();
                    break;
                default:
                    secondaryText = DateUtils.formatDateTime(activity, vintageUnified.getCreatedAt().getTime(), DateUtils.FORMAT_NUMERIC_DATE);
                    break;
            }
        } catch (Exception ex) {
            // Missing data leaves the label empty
        }

        // Null or empty text becomes "", so the fast scroller never receives null.
        return (TextUtils.isEmpty(secondaryText) ? "" : secondaryText);
    }

    @Override
    public final Filter getFilter() {
        // Returns the same filter instance every time, so its synchronized methods serialize all
        // callers on one lock.
        return wineFilter;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder view_holder, Cursor cursor) {
        final WineViewHolder holder = (WineViewHolder) view_holder;
        final UserVintageUnified unifiedVintage = readUnifiedVintage(cursor);

        WineListBinder.bind(holder, unifiedVintage, actionType, searchTerms);
    }

    @SuppressLint("Range")
    public final UserVintageUnified readUnifiedVintage(Cursor cursor) {
        UserVintageUnified userVintageUnified = new UserVintageUnified();
        DatabaseHelper.getUserVintageDao2().readEntity(cursor, userVintageUnified, UserVintageUnified.CustomColumns.values().length);
        // Attaches the DAO session, because this entity is built by hand rather than loaded
        // through the DAO.
        userVintageUnified.__setDaoSession(DatabaseHelper.getDaoSession());

        userVintageUnified.section = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.SECTION.name()));
        userVintageUnified.vintageYear = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.VINTAGE_YEAR_UNI.name()));
        userVintageUnified.wineName = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.WINE_NAME_UNI.name()));
        userVintageUnified.wineryName = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.WINERY_NAME_UNI.name()));
        userVintageUnified.regionName = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.REGION_NAME_UNI.name()));
        userVintageUnified.countryCode = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.COUNTRY_CODE.name()));
        userVintageUnified.avgRating = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.VINTAGE_STATISTICS_AVG_RATING.name()));
        userVintageUnified.medianAmount = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.MEDIAN_AMOUNT.name()));
        userVintageUnified.medianType = priceTypeConverter.fromDatabase(cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.MEDIAN_TYPE.name())));
        userVintageUnified.marketPriceId = cursor.getLong(cursor.getColumnIndex(UserVintageUnified.CustomColumns.MARKET_PRICE_ID.name()));
        userVintageUnified.marketPriceAmount = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.MARKET_PRICE_AMOUNT.name()));
        userVintageUnified.priceType = priceTypeConverter.fromDatabase(cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.MARKET_PRICE_TYPE.name())));
        userVintageUnified.pricePlaceName = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.PRICE_PLACE_NAME.name()));
        userVintageUnified.priceAmount = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.PRICE_AMOUNT.name()));
        userVintageUnified.priceAmountUni = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.PRICE_AMOUNT_UNI.name()));
        userVintageUnified.priceBottleQuantity = cursor.getInt(cursor.getColumnIndex(UserVintageUnified.CustomColumns.PRICE_BOTTLE_QUANTITY.name()));
        userVintageUnified.priceCurrency = currencyConverter.fromDatabase(cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.PRICE_CURRENCY.name())));
        userVintageUnified.reviewId = cursor.getLong(cursor.getColumnIndex(UserVintageUnified.CustomColumns._REVIEW_ID.name()));
        userVintageUnified.localReviewId = cursor.getLong(cursor.getColumnIndex(UserVintageUnified.CustomColumns.LOCAL_REVIEW_ID.name()));
        userVintageUnified.reviewNote = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.REVIEW_NOTE.name()));
        userVintageUnified.reviewDate = new Date(cursor.getLong(cursor.getColumnIndex(UserVintageUnified.CustomColumns.REVIEW_DATE.name())));
        userVintageUnified.reviewRating = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.REVIEW_RATING.name()));
        userVintageUnified.activityId = cursor.getLong(cursor.getColumnIndex(UserVintageUnified.CustomColumns.REVIEW_ACTIVITY_ID.name()));
        String matchStatusString = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.MATCH_STATUS.name()));
        // A null status becomes None. Any other string must equal a MatchStatus constant name, or
        // valueOf throws IllegalArgumentException. Upload status stays null when the column is
        // null.
        userVintageUnified.matchStatus = matchStatusString != null ? MatchStatus.valueOf(matchStatusString) : MatchStatus.None;
        String uploadStatusString = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.UPLOAD_STATUS.name()));
        userVintageUnified.uploadStatus = uploadStatusString != null ? UploadStatus.valueOf(uploadStatusString) : null;
        // Featured is true only when the stored integer is exactly 1; any other value, including
        // 0, gives false.
        userVintageUnified.featured = 1 == cursor.getInt(cursor.getColumnIndex(UserVintageUnified.CustomColumns.FEATURED.name()));
        userVintageUnified.placeName = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.PLACE_NAME.name()));
        userVintageUnified.drinkingWindowStartYear = cursor.getInt(cursor.getColumnIndex(UserVintageUnified.CustomColumns.DRINKING_WINDOW_START_YEAR.name()));
        userVintageUnified.drinkingWindowEndYear = cursor.getInt(cursor.getColumnIndex(UserVintageUnified.CustomColumns.DRINKING_WINDOW_END_YEAR.name()));

        // The comment and like counts check isNull, so a missing statistic stays null instead of
        // becoming 0.
        int index = cursor.getColumnIndex(UserVintageUnified.CustomColumns.ACTIVITY_STATISTICS_COMMENTS_COUNT.name());
        userVintageUnified.activityStatisticsCommentsCount = cursor.isNull(index) ? null : cursor.getInt(index);
        index = cursor.getColumnIndex(UserVintageUnified.CustomColumns.ACTIVITY_STATISTICS_LIKES_COUNT.name());
        userVintageUnified.activityStatisticsLikesCount = cursor.isNull(index) ? null : cursor.getInt(index);

        userVintageUnified.statisticsRatingsAverage = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.STATISTICS_RATINGS_AVERAGE_UNI.name()));
        userVintageUnified.currency = currencyConverter.fromDatabase(cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.CURRENCY.name())));

        // The user image is converted with toHttpsUrl only when present; otherwise userImage is
        // left unset.
        String value = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.USER_IMAGE.name()));
        if (value != null) {
            userVintageUnified.userImage = Uri.parse(UrlUtils.toHttpsUrl(value));
        }

        value = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.IMAGE.name()));
        // A null label image falls back to a fixed default URL, so image is never null after this
        // step.
        if (value == null) {
            value = "https://images.winelabels.example/labels/default_label.jpg";
        }
        // Local file URIs are kept as they are; every other value is passed through toHttpsUrl.
        if (value.contains("file://")) {
            userVintageUnified.image = Uri.parse(value);
        } else {
            userVintageUnified.image = Uri.parse(UrlUtils.toHttpsUrl(value));
        }

        userVintageUnified.actionType = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.ACTION.name()));
        value = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.VINTAGE_TYPE.name()));
        userVintageUnified.vintageType = value != null ? (VintageType) android.support.v4.media.a_2.g(VintageType.class, value) : null;
        // The rating count is also read with isNull, so a missing count stays null.
        index = cursor.getColumnIndex(UserVintageUnified.CustomColumns.VINTAGE_STATISTICS_RATING_COUNT.name());
        userVintageUnified.ratingsCount = cursor.isNull(index) ? null : cursor.getInt(index);
        return userVintageUnified;
    }

    public final void postScroll() {
        // Delays the runnable by the platform's short animation time. recyclerView must already be
        // set by onAttachedToRecyclerView, otherwise this call throws NullPointerException.
        recyclerView.postDelayed(new androidx.compose.ui.platform.p_2(this, 17), resources.getInteger(android.R.integer.config_shortAnimTime));
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the attached list so postScroll can post to it.
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        final WineViewHolder viewHolder = (WineViewHolder) holder;

        // With no payloads, the whole row is rebound from the cursor.
        if (payloads.isEmpty()) {
            WineListBinder.bind(viewHolder, readUnifiedVintage(cursor), actionType, searchTerms);
            return;
        }

        payloads.size();

        // Payloads are applied in order. A ReviewBackend payload updates a count only when it is
        // above zero: likes 4 and comments 0 set the like label to "4" and leave the comment label
        // as it was. A Boolean payload sets the wishlist check, and any other payload type is
        // ignored.
        for (Object obj : payloads) {
            if (obj instanceof ReviewBackend) {
                final ActivityItemBase activityItem = ((ReviewBackend) obj).activity;
                if (activityItem != null) {
                    final ActivityStatistics statistics = activityItem.statistics;
                    if (statistics != null) {
                        if (statistics.getLikes_count() > 0) {
                            viewHolder.reviewLike.setText(String.valueOf(statistics.getLikes_count()));
                        }
                        if (statistics.getComments_count() > 0) {
                            viewHolder.reviewComment.setText(String.valueOf(statistics.getComments_count()));
                        }
                    }
                }
            } else if (obj instanceof Boolean) {
                boolean wishlisted = (Boolean) obj;
                viewHolder.wishlist.setChecked(wishlisted);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = android.support.v4.media.d_2.h(parent, R.layout.wine_list_item, parent, false);
        final WineViewHolder holder = new WineViewHolder(view);

        // Listeners are attached once per created holder, not on each bind. Each one gets this
        // adapter and the holder, and the trailing integer tells apart two uses of the same
        // listener class.
        holder.itemView.setOnClickListener(new WineItemClickListener(this, holder));
        holder.cellar.setOnClickListener(new WineActionClickListener(this, holder, 0));
        holder.cellarAdd.setOnClickListener(new WineLinkClickListener(this, holder, 0));
        holder.cellarRemove.setOnClickListener(new WineMenuClickListener(this, holder, 0));
        holder.personalInfoSection.setOnClickListener(new DispatchingClickListener(8, this, holder));
        holder.edit.setOnClickListener(new ClickDispatcher(3, this, holder));
        holder.action.setOnClickListener(new WineActionClickListener(this, holder, 1));

        // Quick actions show the add and remove buttons and hide the wishlist toggle. When the
        // flag is false, their visibility stays as the layout sets it.
        if (this.showQuickActions) {
            holder.cellarAdd.setVisibility(View.VISIBLE);
            holder.cellarRemove.setVisibility(View.VISIBLE);
            holder.wishlist.setVisibility(View.GONE);
        }

        // Registers a listener on the edit button's view animator, tied to this holder.
        holder.edit.animate()
                .setListener(new VisibilityAnimatorListener(holder));

        holder.wishlist.setOnClickListener(new WineLinkClickListener(this, holder, 1));
        holder.reviewLike.setOnClickListener(new WineMenuClickListener(this, holder, 1));

        return holder;
    }

    public Filter wineFilter = new Filter() {
        @Override
        public final synchronized Filter.FilterResults performFiltering(CharSequence queryText) {
            Objects.toString(queryText);

            lastQuery = queryText;

            // Rebuilt on every pass, so changes to the sort type, filters, user id or owned-only
            // flag take effect on the next filter call.
            selectSql = UserVintageQueries.buildVintageListQuery(resources, sortType, regionFilter, wineryFilter, userId, ownedOnly);
            Filter.FilterResults results = new Filter.FilterResults();
            Cursor resultCursor;
            // A null query is treated the same as an empty one.
            String queryStr = queryText == null ? "" : queryText.toString();
            if (!"".equals(queryStr)) {
                ErrorReporter.getInstance().setCustomKey("qstr", queryStr);
                // NFD splits accented letters, and the regex drops the combining marks. For
                // example, "Rosé du Rhône" becomes "Rose du Rhone", which splits on single spaces
                // into ["Rose", "du", "Rhone"].
                String[] wordArray = java.text.Normalizer.normalize(queryStr, java.text.Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").split(" ");

                searchTerms = wordArray;

                final StringBuilder builder = new StringBuilder(100);
                // Words of length 0 or 1 are skipped, so stray single letters and the empty
                // entries from double spaces drop out. "Rose du Rhone" gives "*Rose*du*Rhone*",
                // and a query made only of short words gives just "*".
                builder.append("*");
                for (String word : wordArray) {
                    if (word.length() > 1) {
                        builder.append(word).append("*");
                    }
                }

                final String searchTerm = builder.toString();

                final StringBuilder whereBuilder = new StringBuilder();
                whereBuilder.append(selectSql);
                // HAVING is appended directly after selectSql, so selectSql must end where a
                // HAVING clause can follow. It keeps only the local ids returned by unionSql.
                whereBuilder.append(" HAVING UV.").append(UserVintageDao.Properties.Local_id.columnName);
                whereBuilder.append(" IN (").append(unionSql).append(")");

                // ORDER BY must come after HAVING, so it is added last.
                if (!TextUtils.isEmpty(sortOrder)) {
                    whereBuilder.append(" ORDER BY ").append(sortOrder);
                }

                String whereSql = whereBuilder.toString();

                // Records the query text and the final SQL as error-report keys, so a failing
                // search can be traced.
                ErrorReporter.getInstance().setCustomKey("rawSearchSql", whereSql);

                System.currentTimeMillis();
                // One copy of the term per MATCH (?) placeholder in unionSql, bound in order.
                resultCursor = DatabaseHelper.rawQuery(whereSql, new String[]{searchTerm, searchTerm, searchTerm, searchTerm, searchTerm, searchTerm, searchTerm, searchTerm, searchTerm, searchTerm, searchTerm, searchTerm});
                System.currentTimeMillis();

            } else {
                // An empty query clears the search terms and runs the plain listing with no HAVING
                // clause and no bind arguments.
                searchTerms = null;
                final StringBuilder whereBuilder = new StringBuilder();

                whereBuilder.append(selectSql);

                if (!TextUtils.isEmpty(sortOrder)) {
                    whereBuilder.append(" ORDER BY ").append(sortOrder);
                }

                resultCursor = DatabaseHelper.rawQuery(whereBuilder.toString(), null);

            }

            // A null cursor gives a count of 0 and null values.
            if (resultCursor != null) {
                resultCursor.getCount();
                results.count = resultCursor.getCount();
                results.values = resultCursor;
            } else {
                results.count = 0;
                results.values = null;
            }

            return results;
        }

        @Override
        public final synchronized void publishResults(CharSequence query, Filter.FilterResults results) {
            if (results.values != null) {
                Cursor oldCursor = swapCursor((Cursor) results.values);
                if (oldCursor != null) {
                    oldCursor.close();
                }
            }
        }
    };

    /**
     * Makes the given menu item visible. A null menu or a missing item does nothing, and no other
     * items are touched.
     */
    public final void setupRemoveAction(int itemId, androidx.appcompat.view.menu.MenuBuilder menu) {
        if (menu != null) {
            final MenuItem menuItem = menu.findItem(itemId);
            if (menuItem != null) {
                menuItem.setVisible(true);
            }
        }
    }
}
