/*
 * Computes per-user collection statistics from the local SQLite database: counts of the user's
 * wine entries by country, paired food, grape, place, wine type and wine style. Each stat method
 * assembles a raw SQL string around the id from CoreApplication.getUserId() and runs it through
 * DatabaseHelper's singleton database. It then turns each cursor row into a StatItem, ordered by
 * descending count, and closes the cursor. The source chosen at construction is the only state
 * that changes the SQL: for RATED_WINES the helper clauses keep only entries whose review exists
 * and has a nonzero rating. The methods share no other state and can be called in any order.
 */
package app.stats;

import android.content.res.Resources;
import android.database.Cursor;
import android.text.TextUtils;

import com.soltator.CoreApplication;
import com.soltator.database.R;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.CorrectionsDao;
import com.soltator.databasemanager.vivinomodels.FoodDao;
import com.soltator.databasemanager.vivinomodels.FoodToWineDao;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.GrapeToCorrectionsDao;
import com.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.soltator.databasemanager.vivinomodels.LightWineryDao;
import com.soltator.databasemanager.vivinomodels.PlaceDao;
import com.soltator.databasemanager.vivinomodels.PriceDao;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineryDao;

import java.util.ArrayList;
import java.util.Locale;

import app.collection.CollectionType;
import app.database.DatabaseHelper;
import app.mapper.WineTypeMapper;
import app.model.StatItem;

public class WineStatsQueries {
    /**
     * Fixed at construction; ratedFilterClause, ratedAndClause and the grape query read it to
     * decide whether unrated entries are excluded.
     */
    public final CollectionType source;
    /**
     * Must be non-null before wineTypeStats runs, since that method resolves every type title
     * through it; the other queries never touch it.
     */
    public Resources resources;
    public WineTypeMapper wineTypeMapper = new WineTypeMapper();
    // Restricts the grape join to wines that have exactly one grape.
    public static final String grapeJoinClause = " INNER JOIN (SELECT " + GrapeToWineDao.Properties.WineId.columnName + " FROM " + "GRAPE_TO_WINE" +
            " as GTWINNERJOINPARENTHESIS GROUP BY " + GrapeToWineDao.Properties.WineId.columnName + " HAVING COUNT(" + GrapeToWineDao.Properties.WineId.columnName + ")" +
            " = 1) as GTWINNERJOIN on GTW."+ GrapeToWineDao.Properties.WineId.columnName +" = GTWINNERJOIN." + GrapeToWineDao.Properties.WineId.columnName;

    public WineStatsQueries(CollectionType source, Resources res) {
        this.source = source;
        resources = res;
    }

    /**
     * Adds the review id to the inner SELECTs of nested queries so the outer rated filter can
     * still see that column. Callers pass the source field. For any other source it returns an
     * empty string, so the column lists stay unchanged.
     */
    public String ratedReviewColumn(CollectionType source) {
        if (source == CollectionType.RATED_WINES) {
            return ", UV." + UserVintageDao.Properties.Review_id.columnName;
        } else {
            return "";
        }
    }

    /**
     * Used where the outer query has no WHERE yet, so the clause starts with WHERE itself. It
     * excludes entries with no review and entries whose review rating is exactly 0.0. Outside
     * rated mode the single space it returns keeps the concatenated SQL valid.
     */
    public String ratedFilterClause() {
        if (source == CollectionType.RATED_WINES) {
            return " WHERE " + UserVintageDao.Properties.Review_id.columnName + " IS NOT NULL " +
                    " AND " + UserVintageDao.Properties.Review_id.columnName + " NOT IN ( SELECT " + ReviewDao.Properties.Local_id.columnName +
                    " FROM " + "REVIEW" + " WHERE " + ReviewDao.Properties.Rating.columnName + " = 0.0 )";
        } else {
            return " ";
        }
    }

    /**
     * Same filter as ratedFilterClause but starting with AND, for queries that already end in a
     * WHERE condition. The review id column is named without a table prefix, so whichever query it
     * is appended to must expose exactly one such column.
     */
    public String ratedAndClause() {
        if (source == CollectionType.RATED_WINES) {
            return " AND " + UserVintageDao.Properties.Review_id.columnName + " IS NOT NULL " +
                    "AND " + UserVintageDao.Properties.Review_id.columnName + " NOT IN ( SELECT " + ReviewDao.Properties.Local_id.columnName +
                    " FROM " + "REVIEW" + " WHERE " + ReviewDao.Properties.Rating.columnName + " = 0.0 )";
        } else {
            return " ";
        }
    }

    public ArrayList<StatItem> countryStats() {
        ArrayList<StatItem> items = new ArrayList<>();
        // The derived table unions three ways of finding an entry's country. First, the country
        // from the user's correction if a correction row exists (the LEFT JOIN only matches
        // non-empty correction countries, so IFNULL falls back); otherwise the country of the
        // wine's region. Second, for wines with an empty region, the country of the winery's
        // region. Third, the light winery whose id equals the vintage's wine id. UNION removes
        // identical rows, and branch-one rows whose country stayed null are removed by the outer
        // filter.
        String sql = " ( SELECT UV." + UserVintageDao.Properties.Local_id.columnName + ", IFNULL( C." + CorrectionsDao.Properties.Country.columnName + ", R." + RegionDao.Properties.Country.columnName + ")" +
                " AS COUNTRY " + ratedReviewColumn(source) +
                " FROM " + "USER_VINTAGE" + " UV  JOIN " + "VINTAGE" + " V " +
                " ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName +
                " JOIN " + "WINE" + " W  ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName +
                " LEFT JOIN " + "REGION" + " R  ON R." + RegionDao.Properties.Id.columnName + " = W." + WineDao.Properties.Region_id.columnName +
                " LEFT JOIN " + "CORRECTIONS" + " C  ON C." + CorrectionsDao.Properties.UserVintageId.columnName + " = UV." + UserVintageDao.Properties.Local_id.columnName +
                " AND C." + CorrectionsDao.Properties.Country.columnName + " != ''  WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() +
                " UNION " +
                " SELECT UV." + UserVintageDao.Properties.Local_id.columnName + ", R." + RegionDao.Properties.Country.columnName + ratedReviewColumn(source) +
                " FROM " + "USER_VINTAGE" + " UV  JOIN " + "VINTAGE" + " V " +
                " ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName +
                " JOIN " + "WINE" + " W  ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName +
                " JOIN " + "WINERY" + " WR  ON WR." + WineryDao.Properties.Id.columnName + " = W." + WineDao.Properties.Winery_id.columnName +
                " LEFT JOIN " + "REGION" + " R  ON R." + RegionDao.Properties.Id.columnName + " = WR." + WineryDao.Properties.Region_id.columnName +
                " WHERE W." + WineDao.Properties.Region_id.columnName + " == ''  AND WR." + WineryDao.Properties.Region_id.columnName + " != ''  AND UV." +
                UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() +
                " UNION " +
                " SELECT UV." + UserVintageDao.Properties.Local_id.columnName + ", LW." + LightWineryDao.Properties.Country.columnName + ratedReviewColumn(source) +
                " FROM " + "USER_VINTAGE" + " UV  JOIN " + "VINTAGE" + " V " +
                " ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName +
                " JOIN " + "LIGHT_WINERY" + " LW  ON LW." + LightWineryDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName +
                " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() +
                " ) ";
        // Counts union rows per country, so an entry that yields two different countries across
        // branches is counted under both. Example: a wine whose region says IT plus a correction
        // saying FR yields only FR from branch one, giving FR a count of 1.
        sql = "SELECT COUNTRY " + ", count( " + " LOCAL_ID) AS count FROM " + sql + " WHERE COUNTRY IS NOT NULL" + ratedAndClause() + " GROUP BY COUNTRY  ORDER BY count DESC";
        // rawQuery runs the concatenated string directly with no bound arguments. The user id and
        // all filters are already spliced into the text.
        final Cursor query = DatabaseHelper.getInstance().database.rawQuery(sql, null);
        if (query != null) {
            while (query.moveToNext()) {
                final StatItem countryCount = new StatItem();
                // The country code is looked up through RegionDao's country column name, so that
                // name must match the COUNTRY alias above. Rows with a null or empty code are
                // skipped rather than shown as an unnamed country.
                if (!TextUtils.isEmpty(query.getString(query.getColumnIndex(RegionDao.Properties.Country.columnName)))) {
                    // A Locale with only a country turns an ISO code into an English display name,
                    // for example "FR" to "France". The raw code is kept separately with setIso.
                    Locale loc = new Locale("", query.getString(query.getColumnIndex(RegionDao.Properties.Country.columnName)));
                    final String strCountry = loc.getDisplayCountry(Locale.ENGLISH);
                    countryCount.setCountry(strCountry);
                    // The row count for the country is stored in countryCode.
                    countryCount.countryCode = query.getInt(query.getColumnIndex("count"));
                    countryCount.setIso(query.getString(query.getColumnIndex(RegionDao.Properties.Country.columnName)));
                    items.add(countryCount);
                }
            }
            query.close();
        }
        return items;
    }

    public ArrayList<StatItem> foodStats() {
        ArrayList<StatItem> items = new ArrayList<>();
        // Each user entry produces one joined row per food linked to its wine. A wine paired with
        // three foods therefore contributes 1 to each of those three foods.
        String sqlFrom = " from " + "USER_VINTAGE" + " UV JOIN " + "VINTAGE" + " b ON UV." + UserVintageDao.Properties.Vintage_id.columnName +
                " = b." + VintageDao.Properties.Id.columnName + " JOIN " + "WINE" + " c ON b." + VintageDao.Properties.Wine_id.columnName + " = c." + WineDao.Properties.Id.columnName +
                " JOIN " + "FOOD_TO_WINE" + " d ON c." + WineDao.Properties.Id.columnName + " = d." + FoodToWineDao.Properties.WineId.columnName +
                " JOIN " + "FOOD" + " e ON d." + FoodToWineDao.Properties.FoodId.columnName + " = e." + FoodDao.Properties.Id.columnName +
                " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + String.valueOf(CoreApplication.getUserId());
        String sqlSelect = "select e. " + FoodDao.Properties.Id.columnName + ", e." + FoodDao.Properties.Name.columnName;
        // Counts non-null vintage ids, not distinct ones. Two entries of the same vintage add 2 to
        // each of that wine's foods.
        String sqlCount = ", count( " + "UV." + UserVintageDao.Properties.Vintage_id.columnName + ") as count";
        // Groups by food name, so foods sharing a name merge into one item, and the selected food
        // id comes from one of the merged rows.
        String sqlGroup = " GROUP BY e." + FoodDao.Properties.Name.columnName + " ORDER BY count DESC";
        String sqlWhere = "";
        // The rated filter follows the user-id condition directly because USER_VINTAGE is joined
        // at this same level; no review column has to be carried outward.
        String sql = sqlSelect + sqlCount + sqlFrom + ratedAndClause() + sqlWhere + sqlGroup;
        final Cursor query = DatabaseHelper.getInstance().database.rawQuery(sql, null);
        if (query != null) {
            while (query.moveToNext()) {
                final StatItem statItem = new StatItem();
                statItem.setFood(query.getString(query.getColumnIndexOrThrow(FoodDao.Properties.Name.columnName)));
                statItem.foodCount = query.getInt(query.getColumnIndexOrThrow("count"));
                statItem.setFoodId(query.getInt(query.getColumnIndex(FoodDao.Properties.Id.columnName)));
                items.add(statItem);
            }
            query.close();
        }
        return items;
    }

    /**
     * Passes true, so the single-grape join is not applied and every grape of a blend is counted.
     */
    public ArrayList<StatItem> grapeStats() {
        return grapeStatsFiltered(true);
    }

    // When false, only wines made from a single grape are counted.
    public ArrayList<StatItem> grapeStatsFiltered(boolean filterWithSingleSpecificOrigins) {
        ArrayList<StatItem> items = new ArrayList<>();
        // The inner join in grapeJoinClause also drops entries whose wine has no grape rows or
        // several. That holds even when a grape correction exists for the entry, because the join
        // is keyed on GTW.
        String filter = filterWithSingleSpecificOrigins ? "" : WineStatsQueries.grapeJoinClause;
        // For each entry the inner query picks the corrected grape when a GRAPE_TO_CORRECTIONS row
        // matches the entry's local id, and otherwise the wine's own grape. In rated mode the
        // review is joined here directly instead of through the rated helpers, keeping only
        // reviews rated other than 0.0. Because the grape joins are LEFT joins, entries with no
        // grape data get a null ID and are removed by the trailing WHERE.
        String sqlFrom = "(SELECT UV."
                + UserVintageDao.Properties.Local_id.columnName
                + ", CASE WHEN GTC."
                + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName
                + " IS NOT NULL THEN GC."
                + GrapeDao.Properties.Name.columnName
                + " ELSE G."
                + GrapeDao.Properties.Name.columnName
                + " END AS NAME, CASE WHEN GTC."
                + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName
                + " IS NOT NULL THEN GC."
                + GrapeDao.Properties.Id.columnName
                + " ELSE G."
                + GrapeDao.Properties.Id.columnName
                + " END AS ID FROM "
                + "USER_VINTAGE"
                + " UV JOIN "
                + "VINTAGE"
                + " V ON UV."
                + UserVintageDao.Properties.Vintage_id.columnName
                + " = V."
                + VintageDao.Properties.Id.columnName
                + (this.source == CollectionType.RATED_WINES ?
                (" JOIN REVIEW REV ON UV." +
                        UserVintageDao.Properties.Review_id.columnName +
                        " = REV." +
                        ReviewDao.Properties.Local_id.columnName +
                        " AND REV." +
                        ReviewDao.Properties.Rating.columnName +
                        " != 0.0") : "")
                + " JOIN "
                + "WINE"
                + " W ON V."
                + VintageDao.Properties.Wine_id.columnName
                + " = W."
                + WineDao.Properties.Id.columnName
                + " LEFT JOIN "
                + "GRAPE_TO_WINE"
                + " GTW ON W."
                + WineDao.Properties.Id.columnName
                + " = GTW."
                + GrapeToWineDao.Properties.WineId.columnName
                + filter
                + " LEFT JOIN "
                + "GRAPE"
                + " G ON G."
                + GrapeDao.Properties.Id.columnName
                + " = GTW."
                + GrapeToWineDao.Properties.GrapeId.columnName
                + " LEFT JOIN "
                + "GRAPE_TO_CORRECTIONS"
                + " GTC ON GTC."
                + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName
                + " = UV."
                + UserVintageDao.Properties.Local_id.columnName
                + " LEFT JOIN "
                + "GRAPE"
                + " GC ON GC."
                + GrapeDao.Properties.Id.columnName
                + " = GTC."
                + GrapeToCorrectionsDao.Properties.GrapeId.columnName
                + " WHERE UV."
                + UserVintageDao.Properties.User_id.columnName
                + " = "
                + String.valueOf(CoreApplication.getUserId())
                + " ) WHERE "
                + GrapeDao.Properties.Id.columnName
                + " IS NOT NULL";
        // The selected columns use GrapeDao's name and id column names, which must match the NAME
        // and ID aliases produced by the inner query.
        String sqlSelect = "SELECT " + GrapeDao.Properties.Name.columnName + ", " + GrapeDao.Properties.Id.columnName;
        // DISTINCT is needed because a corrected entry repeats once per original grape row.
        // Example: a wine with grapes A and B, corrected to C, yields two C rows for the same
        // entry, and C still counts 1. Without a correction, A and B each count 1.
        String sqlCount = ", count( DISTINCT LOCAL_ID) AS count";
        String sqlGroup = " GROUP BY " + GrapeDao.Properties.Id.columnName + " ORDER BY count DESC";
        String sql = sqlSelect + sqlCount + " FROM " + sqlFrom + sqlGroup;
        final Cursor query = DatabaseHelper.getInstance().database.rawQuery(sql, null);
        if (query != null) {
            while (query.moveToNext()) {
                final StatItem statItem = new StatItem();
                // Read through FoodDao's name column name, which has to resolve to the NAME alias
                // of this grape query.
                String name = query.getString(query.getColumnIndexOrThrow(FoodDao.Properties.Name.columnName));
                statItem.setGrape(name);
                statItem.grapeCount = query.getInt(query.getColumnIndexOrThrow("count"));
                statItem.grapeId = query.getInt(query.getColumnIndex(GrapeDao.Properties.Id.columnName));
                items.add(statItem);
            }
            query.close();
        }
        return items;
    }

    /**
     * The first branch finds the place by the entry's scan location; the second finds it through
     * the location of the entry's price. UNION collapses the duplicate row when both point to the
     * same place for the same entry.
     */
    public ArrayList<StatItem> placeStats() {
        ArrayList<StatItem> items = new ArrayList<>();
        // The place's local id is renamed PLACE_LOCAL_ID so it stays distinct from the entry's own
        // local id column, which the outer COUNT uses.
        String sqlFrom = "( SELECT L." + PlaceDao.Properties.Id.columnName + ", L." + PlaceDao.Properties.Name.columnName + ", L." + PlaceDao.Properties.Local_id.columnName + " PLACE_LOCAL_ID" + ", UV." + UserVintageDao.Properties.Local_id.columnName + ratedReviewColumn(source) +
                " FROM " + "USER_VINTAGE" + " UV  JOIN " + "PLACE" + " L " +
                " ON L." + PlaceDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Scan_location_id.columnName +
                " WHERE UV." + UserVintageDao.Properties.Scan_location_id.columnName + " IS NOT NULL " +
                "AND UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() +
                " UNION " +
                " SELECT L." + PlaceDao.Properties.Id.columnName + ", L." + PlaceDao.Properties.Name.columnName + ", L." + PlaceDao.Properties.Local_id.columnName + " PLACE_LOCAL_ID" + ", UV." + UserVintageDao.Properties.Local_id.columnName + ratedReviewColumn(source) +
                " FROM " + "USER_VINTAGE" + " UV  JOIN " + "PRICE" + " P " +
                " ON P." + PriceDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Price_id.columnName +
                " JOIN " + "PLACE" + " L  ON L." + PlaceDao.Properties.Local_id.columnName + " = P." + PriceDao.Properties.LocationId.columnName +
                " WHERE P." + PriceDao.Properties.LocationId.columnName + " IS NOT NULL AND UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() +
                " )";
        String sqlSelect = "SELECT ID, NAME,  PLACE_LOCAL_ID";
        // Counting distinct entry ids keeps one entry found through both scan and price from being
        // counted twice for the same place.
        String sqlCount = ", COUNT(DISTINCT  LOCAL_ID) AS count";
        String sqlWhere = "" + ratedFilterClause();
        // Grouping by name merges places with equal names into one item; ID and PLACE_LOCAL_ID
        // then come from one of the merged rows.
        String sqlGroup = " GROUP BY NAME  ORDER BY count DESC";
        String sql = sqlSelect + sqlCount + " FROM " + sqlFrom + sqlWhere + sqlGroup;
        final Cursor query = DatabaseHelper.getInstance().database.rawQuery(sql, null);
        if (query != null) {
            while (query.moveToNext()) {
                final StatItem placeStatItem = new StatItem();
                String name = query.getString(query.getColumnIndexOrThrow(PlaceDao.Properties.Name.columnName));
                placeStatItem.setPlace(name);
                // The id exposed to callers is the place's local id, not its ID column.
                placeStatItem.placeId = query.getLong(query.getColumnIndexOrThrow("PLACE_LOCAL_ID"));
                placeStatItem.placeCount = query.getInt(query.getColumnIndexOrThrow("count"));
                // Every item built here is tagged "offline".
                placeStatItem.setSource("offline");
                items.add(placeStatItem);
            }
            query.close();
        }
        return items;
    }

    public ArrayList<StatItem> wineTypeStats() {
        ArrayList<StatItem> items = new ArrayList<>();
        // The type comes from the user's correction when one with a non-empty type exists, and
        // otherwise from the wine. The vintage id is carried out so the outer query can count it.
        String sqlFrom = "( SELECT IFNULL (C." + CorrectionsDao.Properties.Wine_type_id.columnName + ", W." + WineDao.Properties.Type_id.columnName + " ) AS TYPE_ID, UV." + UserVintageDao.Properties.Vintage_id.columnName + ratedReviewColumn(source) +
                " FROM " + "USER_VINTAGE" + " UV  JOIN " + "VINTAGE" + " V " +
                " ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName +
                " JOIN " + "WINE" + " W  ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName +
                " LEFT JOIN " + "CORRECTIONS" + " C  ON C." + CorrectionsDao.Properties.UserVintageId.columnName + " = UV." + UserVintageDao.Properties.Local_id.columnName +
                " AND C." + CorrectionsDao.Properties.Wine_type_id.columnName + " != ''" +
                " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() +
                ")";
        String sqlSelect = "SELECT TYPE_ID ";
        // Counts non-null vintage ids per type, so repeated entries of one vintage each count.
        String sqlCount = ", count(  VINTAGE_ID) AS count";
        String sqlWhere = "" + ratedFilterClause();
        String sqlGroup = " GROUP BY TYPE_ID ORDER BY count DESC";
        String sql = sqlSelect + sqlCount + " FROM " + sqlFrom + sqlWhere + sqlGroup;
        final Cursor query = DatabaseHelper.getInstance().database.rawQuery(sql, null);
        if (query != null) {
            while (query.moveToNext()) {
                final StatItem statItem = new StatItem();
                // The type is read through WineDao's type column name, which must match the
                // TYPE_ID alias. getInt turns a null type into 0.
                Integer typeId = query.getInt(query.getColumnIndex(WineDao.Properties.Type_id.columnName));
                // The static mapper is called directly; the instance wineTypeMapper field is not
                // used here.
                WineType wineType = WineTypeMapper.toWineType(typeId);
                String title;
                // Each known type gets its localized title from resources. Any other value,
                // including an unmapped id, falls to the generic unknown label.
                switch (wineType) {
                    case RED:
                        title = resources.getString(R.string.localized_red_wine);
                        break;
                    case WHITE:
                        title = resources.getString(R.string.localized_white_wine);
                        break;
                    case SPARKLING:
                        title = resources.getString(R.string.localized_sparkling);
                        break;
                    case ROSE:
                        title = resources.getString(R.string.localized_rose_wine);
                        break;
                    case FORTIFIED:
                        title = resources.getString(R.string.localized_fortified_wine);
                        break;
                    case DESSERT:
                        title = resources.getString(R.string.localized_dessert_wine);
                        break;
                    default:
                        title = resources.getString(R.string.localized_unknown);
                }
                statItem.wineType = wineType;
                statItem.title = title;
                statItem.setWineTypeCount(query.getInt(query.getColumnIndex("count")));
                // The numeric type id is stored back as its string form.
                statItem.setWineTypeId(String.valueOf(query.getInt(query.getColumnIndex(WineDao.Properties.Type_id.columnName))));
                items.add(statItem);
            }
            query.close();
        }
        return items;
    }

    public ArrayList<StatItem> wineStyleStats() {
        ArrayList<StatItem> items = new ArrayList<>();
        // Inner joins keep only entries whose wine has a style row, so wines without a style never
        // appear in these counts.
        String sqlFrom = " from " + "USER_VINTAGE" + " UV JOIN " + "VINTAGE" + " b ON UV." + UserVintageDao.Properties.Vintage_id.columnName + " = b." + VintageDao.Properties.Id.columnName +
                " JOIN " + "WINE" + " c ON b." + VintageDao.Properties.Wine_id.columnName + " = c." + WineDao.Properties.Id.columnName +
                " JOIN " + "WINE_STYLE" + " d ON c." + WineDao.Properties.Style_id.columnName + " = d." + WineStyleDao.Properties.Id.columnName +
                " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + String.valueOf(CoreApplication.getUserId());
        // The style name is aliased to name so the cursor can look it up by that literal.
        String sqlSelect = "select d." + WineStyleDao.Properties.Id.columnName + ", d." + WineStyleDao.Properties.Name.columnName + " as name";
        String sqlCount = ", count( " + " UV." + UserVintageDao.Properties.Vintage_id.columnName + ") as count";
        // Grouping by style id, unlike foodStats, keeps styles that share a name as separate
        // items.
        String sqlGroup = " GROUP BY d." + WineStyleDao.Properties.Id.columnName + " ORDER BY count DESC";
        // The rated filter goes straight after the user-id condition, as in foodStats, because the
        // review id is available at this level.
        String sqlWhere = "" + ratedAndClause();
        String sql = sqlSelect + sqlCount + sqlFrom + sqlWhere + sqlGroup;
        final Cursor query = DatabaseHelper.getInstance().database.rawQuery(sql, null);
        if (query != null) {
            while (query.moveToNext()) {
                final StatItem statItem = new StatItem();
                statItem.setWineStyle(query.getString(query.getColumnIndex("name")));
                statItem.wineStyleCount = query.getInt(query.getColumnIndex("count"));
                statItem.setWineStyleId(query.getInt(query.getColumnIndex(WineStyleDao.Properties.Id.columnName)));
                items.add(statItem);
            }
            query.close();
        }
        return items;
    }
}
