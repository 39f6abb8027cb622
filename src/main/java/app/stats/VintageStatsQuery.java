/*
 * Builds and runs SQL aggregations over the current user's USER_VINTAGE rows in the local database
 * and returns one StatItem list per dimension: country, food pairing, grape, place, wine type and
 * wine style. Each stats method builds a derived-table subquery, and every branch of it selects
 * the vintage id, the dimension key and the column from ratedReviewColumn. The outer query then
 * filters with ratedFilterClause or ratedAndClause and counts distinct vintages per key. For the
 * collection source, a second SUM query over the same subquery fills a key-to-total map that is
 * attached to matching items; for the wishlist it is skipped. Any other source makes every stats
 * method throw IllegalArgumentException.
 */
package app.stats;

import android.content.res.Resources;
import android.database.Cursor;
import android.text.TextUtils;

import app.collection.CollectionType;
import app.database.DatabaseHelper;
import app.mapper.WineTypeMapper;
import app.model.StatItem;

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
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineryDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements the inherited query hooks for a user's collection or wishlist. Each column and filter
 * it emits is chosen by the inherited source value.
 */
public final class VintageStatsQuery extends WineStatsQueries {
    public WineTypeMapper wineTypeMapper2 = new WineTypeMapper();

    public VintageStatsQuery(CollectionType type, Resources resources) {
        super(type, resources);
    }

    /**
     * Returns the fragment with a leading comma so it can be appended right after the last column
     * of a SELECT list. Every subquery branch includes it, so the outer filter and the SUM can
     * refer to that column by its bare name. MYCOLLECTION_WINES gives the cellar count column,
     * WISHLISTED_WINES the wishlist timestamp, and any other type throws.
     */
    @Override
    public final String ratedReviewColumn(CollectionType type) {
        String column;
        if (type == CollectionType.MYCOLLECTION_WINES) {
            column = ", UV." + UserVintageDao.Properties.Cellar_count.columnName;
        } else {
            if (type != CollectionType.WISHLISTED_WINES) {
                throw new IllegalArgumentException("Type must be MY_COLLECTION");
            }

            column = ", UV." + UserVintageDao.Properties.Wishlisted_at.columnName;
        }

        return column;
    }

    /**
     * Starts a WHERE clause for an outer query that has none yet. The column is unqualified
     * because the clause is applied to an unaliased derived table whose column came from
     * ratedReviewColumn. For the collection, a row with cellar count 0 is dropped. For the
     * wishlist, a row with a null wishlist date is dropped.
     */
    @Override
    public final String ratedFilterClause() {
        String clause;
        if (this.source == CollectionType.MYCOLLECTION_WINES) {
            clause = " WHERE " + UserVintageDao.Properties.Cellar_count.columnName + " <> 0";
        } else {
            if (this.source != CollectionType.WISHLISTED_WINES) {
                throw new IllegalArgumentException("Type must be MY_COLLECTION");
            }

            clause = " WHERE " + UserVintageDao.Properties.Wishlisted_at.columnName + " IS NOT NULL";
        }

        return clause;
    }

    /**
     * Same condition as ratedFilterClause but joined with AND, for countryStats, whose outer query
     * already has WHERE COUNTRY IS NOT NULL. Using the WHERE form there would put two WHERE
     * keywords in one statement.
     */
    @Override
    public final String ratedAndClause() {
        String clause;
        if (this.source == CollectionType.MYCOLLECTION_WINES) {
            clause = " AND " + UserVintageDao.Properties.Cellar_count.columnName + " <> 0";
        } else {
            if (this.source != CollectionType.WISHLISTED_WINES) {
                throw new IllegalArgumentException("Type must be MY_COLLECTION");
            }

            clause = " AND " + UserVintageDao.Properties.Wishlisted_at.columnName + " IS NOT NULL";
        }

        return clause;
    }

    /**
     * Counts distinct vintages per country code and turns each code into an English country name.
     * The first branch uses the corrected or wine-region country. The second covers wines with an
     * empty region id, taking the country of their winery's region. The third joins LIGHT_WINERY
     * on the vintage's wine id. UNION removes rows repeated across branches.
     */
    @Override
    public final ArrayList<StatItem> countryStats() {
        ArrayList<StatItem> stats = new ArrayList<>();
        // Country -> summed cellar count, only filled for the collection
        HashMap<String, Integer> cellarCounts = new HashMap<>();
        // Country comes from a correction, the wine's region, the winery's region or a light winery
        String subquery = " ( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName
                + ", IFNULL( C." + CorrectionsDao.Properties.Country.columnName
                + ", R." + RegionDao.Properties.Country.columnName
                + ") AS COUNTRY " + this.ratedReviewColumn(this.source)
                + " FROM " + "USER_VINTAGE"
                + " UV  JOIN " + "VINTAGE" + " V  ON V." + VintageDao.Properties.Id.columnName
                + " = UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " JOIN " + "WINE" + " W  ON W." + WineDao.Properties.Id.columnName
                + " = V." + VintageDao.Properties.Wine_id.columnName
                + " LEFT JOIN " + "REGION" + " R  ON R." + RegionDao.Properties.Id.columnName
                + " = W." + WineDao.Properties.Region_id.columnName
                + " LEFT JOIN " + "CORRECTIONS" + " C  ON C." + CorrectionsDao.Properties.UserVintageId.columnName
                + " = UV." + UserVintageDao.Properties.Local_id.columnName
                + " AND C." + CorrectionsDao.Properties.Country.columnName
                + " != ''  WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()
                + " UNION  SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName
                + ", R." + RegionDao.Properties.Country.columnName + this.ratedReviewColumn(this.source)
                + " FROM " + "USER_VINTAGE"
                + " UV  JOIN " + "VINTAGE" + " V  ON V." + VintageDao.Properties.Id.columnName
                + " = UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " JOIN " + "WINE" + " W  ON W." + WineDao.Properties.Id.columnName
                + " = V." + VintageDao.Properties.Wine_id.columnName
                + " JOIN " + "WINERY" + " WR  ON WR." + WineryDao.Properties.Id.columnName
                + " = W." + WineDao.Properties.Winery_id.columnName
                + " LEFT JOIN " + "REGION" + " R  ON R." + RegionDao.Properties.Id.columnName
                + " = WR." + WineryDao.Properties.Region_id.columnName
                + " WHERE W." + WineDao.Properties.Region_id.columnName
                + " == ''  AND WR." + WineryDao.Properties.Region_id.columnName
                + " != ''  AND UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()
                + " UNION  SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName
                + ", LW." + LightWineryDao.Properties.Country.columnName + this.ratedReviewColumn(this.source)
                + " FROM " + "USER_VINTAGE"
                + " UV  JOIN " + "VINTAGE" + " V  ON V." + VintageDao.Properties.Id.columnName
                + " = UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " JOIN " + "LIGHT_WINERY" + " LW  ON LW." + LightWineryDao.Properties.Id.columnName
                + " = V." + VintageDao.Properties.Wine_id.columnName
                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()
                + " ) ";
        // COUNT(distinct VINTAGE_ID) counts a vintage once per country even when several branches
        // or several user rows yield it. For example, two user rows for one vintage whose wine
        // region is in one country add 1 to that country, not 2. Rows where neither a correction
        // nor a region supplied a country come out null and are removed here.
        String query = "SELECT COUNTRY , COUNT(distinct  VINTAGE_ID) AS count FROM " + subquery
                + " WHERE COUNTRY IS NOT NULL" + this.ratedAndClause() + " GROUP BY COUNTRY  ORDER BY count DESC";

        // The cellar map is filled only for the collection. For the wishlist it stays empty, so no
        // item receives a total.
        if (this.source == CollectionType.MYCOLLECTION_WINES) {
            // Groups by the same column name the main loop reads back, so map keys and item keys
            // are the same country strings. Example: two cellared vintages from one country, with
            // counts 3 and 2, give count 2 in the main query and 5 here.
            String cellarQuery = "SELECT " + RegionDao.Properties.Country.columnName + ", SUM( "
                    + UserVintageDao.Properties.Cellar_count.columnName + ") AS count FROM " + subquery
                    + this.ratedFilterClause() + " GROUP BY " + RegionDao.Properties.Country.columnName;
            // No bind arguments are passed because the user id is already concatenated into the
            // SQL text.
            Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(cellarQuery, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // GROUP BY returns one row per country, so each key is put into the map once.
                    cellarCounts.put(cursor.getString(cursor.getColumnIndex(RegionDao.Properties.Country.columnName)),
                            cursor.getInt(cursor.getColumnIndex("count")));
                }

                cursor.close();
            }
        } else if (this.source != CollectionType.WISHLISTED_WINES) {
            // For any source other than these two, building the subquery has already thrown,
            // because ratedReviewColumn rejects it.
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }

        // Rows arrive ordered by count descending, so the returned list begins with the country
        // holding the most distinct vintages.
        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(query, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                StatItem item = new StatItem();
                // TextUtils.isEmpty also treats null as empty, so rows with a null or empty
                // country produce no item.
                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex(RegionDao.Properties.Country.columnName)))) {
                    // Builds a Locale from the country code alone and asks for its English name,
                    // so the label does not follow the device language. For example, FR becomes
                    // France.
                    String displayCountry = new Locale("", cursor.getString(cursor.getColumnIndex(RegionDao.Properties.Country.columnName)))
                            .getDisplayCountry(Locale.ENGLISH);
                    item.setName(displayCountry);
                    item.setItemCount(cursor.getInt(cursor.getColumnIndex("count")));
                    // The raw code is kept next to the display name, so callers can still tell
                    // countries apart by code.
                    String countryKey = cursor.getString(cursor.getColumnIndex(RegionDao.Properties.Country.columnName));
                    item.setCountryKey(countryKey);
                    String country = cursor.getString(cursor.getColumnIndex(RegionDao.Properties.Country.columnName));
                    // When a country has no entry in the map, as with every wishlist row, the
                    // rating setter is not called.
                    if (cellarCounts.containsKey(country)) {
                        item.setSoltatorRating(cellarCounts.get(country));
                    }

                    stats.add(item);
                }
            }

            cursor.close();
        }

        // Empty when the cursor is null or the query matched nothing.
        return stats;
    }

    /**
     * Counts distinct vintages per paired food. Each user vintage is joined through its wine to
     * FOOD_TO_WINE, so a wine paired with three foods adds 1 to each of those three foods.
     * Vintages whose wine has no pairing produce no row.
     */
    @Override
    public final ArrayList<StatItem> foodStats() {
        ArrayList<StatItem> stats = new ArrayList<>();
        HashMap<Integer, Integer> cellarCounts = new HashMap<>();
        String subquery = " ( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName
                + ", F." + FoodDao.Properties.Id.columnName
                + ", F." + FoodDao.Properties.Name.columnName + this.ratedReviewColumn(this.source)
                + " FROM " + "USER_VINTAGE"
                + " UV  JOIN " + "VINTAGE" + " V  ON UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " = V." + VintageDao.Properties.Id.columnName
                + " JOIN " + "WINE" + " W  ON V." + VintageDao.Properties.Wine_id.columnName
                + " = W." + WineDao.Properties.Id.columnName
                + " JOIN " + "FOOD_TO_WINE" + " FTW  ON W." + WineDao.Properties.Id.columnName
                + " = FTW." + FoodToWineDao.Properties.WineId.columnName
                + " JOIN " + "FOOD" + " F  ON FTW." + FoodToWineDao.Properties.FoodId.columnName
                + " = F." + FoodDao.Properties.Id.columnName
                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()
                + " ) ";
        // ratedFilterClause is the only WHERE on the derived table, so it is the only extra
        // condition here.
        String query = " SELECT " + FoodDao.Properties.Id.columnName + ", " + FoodDao.Properties.Name.columnName
                + ", COUNT(DISTINCT " + UserVintageDao.Properties.Vintage_id.columnName + ") AS count FROM" + subquery
                + this.ratedFilterClause() + " GROUP BY " + FoodDao.Properties.Name.columnName + " ORDER BY count DESC";

        // Only the collection gets per-food cellar totals; for the wishlist the map stays empty.
        if (this.source == CollectionType.MYCOLLECTION_WINES) {
            // Sums cellar counts per food id over the same subquery. A food paired with two held
            // vintages with counts 1 and 4 gets a total of 5.
            String cellarQuery = "SELECT " + FoodDao.Properties.Id.columnName + ", SUM( "
                    + UserVintageDao.Properties.Cellar_count.columnName + ") AS count FROM " + subquery
                    + this.ratedFilterClause() + " GROUP BY " + FoodDao.Properties.Id.columnName;
            Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(cellarQuery, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Keys are food ids, so the main loop must look them up by the id read from
                    // each row, not by the name.
                    cellarCounts.put(cursor.getInt(cursor.getColumnIndex(FoodDao.Properties.Id.columnName)),
                            cursor.getInt(cursor.getColumnIndex("count")));
                }

                cursor.close();
            }
        } else if (this.source != CollectionType.WISHLISTED_WINES) {
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }

        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(query, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                StatItem item = new StatItem();
                // getColumnIndexOrThrow throws IllegalArgumentException if the column is missing,
                // instead of returning -1 as getColumnIndex does.
                String foodName = cursor.getString(cursor.getColumnIndexOrThrow(FoodDao.Properties.Name.columnName));
                item.setFoodName(foodName);
                item.setFoodAmount(cursor.getInt(cursor.getColumnIndexOrThrow("count")));
                // This id is the key matched against the cellar map.
                int foodId = cursor.getInt(cursor.getColumnIndex(FoodDao.Properties.Id.columnName));
                item.setFoodId(foodId);
                // Foods with no summed total, including every wishlist row, keep whatever default
                // StatItem gives the rating.
                if (cellarCounts.containsKey(foodId)) {
                    item.setSoltatorRating(cellarCounts.get(foodId));
                }

                stats.add(item);
            }

            cursor.close();
        }

        // Empty when no user vintage has a food pairing or the cursor is null.
        return stats;
    }

    /**
     * Delegates with unfiltered set to true, so on this path nothing is inserted into the grape
     * subquery.
     */
    @Override
    public final ArrayList<StatItem> grapeStats() {
        return this.grapeStatsFiltered(true);
    }

    /**
     * Counts distinct vintages per grape. The first branch takes grapes the user attached through
     * GRAPE_TO_CORRECTIONS, keyed by the user vintage's local id. The second branch takes the
     * wine's own grapes, but only for user vintages with no corrections row whose GRAPE_ID is
     * non-empty. A corrected vintage therefore counts only under its corrected grapes.
     */
    @Override
    public final ArrayList<StatItem> grapeStatsFiltered(boolean unfiltered) {
        ArrayList<StatItem> stats = new ArrayList<>();
        HashMap<Integer, Integer> cellarCounts = new HashMap<>();
        // When unfiltered is false, the inherited grapeJoinClause is inserted right after the
        // GRAPE_TO_WINE join in the second branch, where the W and GTW aliases are in scope.
        String joinClause = unfiltered ? "" : grapeJoinClause;
        // Grapes from the user's corrections, plus the wine's grapes for vintages without a grape correction
        String subquery = "( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName
                + ", G." + GrapeDao.Properties.Name.columnName
                + " , G." + GrapeDao.Properties.Id.columnName + this.ratedReviewColumn(this.source)
                + " FROM " + "USER_VINTAGE"
                + " UV  JOIN " + "GRAPE_TO_CORRECTIONS" + " GTC ON GTC." + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName
                + " = UV." + UserVintageDao.Properties.Local_id.columnName
                + " JOIN " + "GRAPE" + " G ON G." + GrapeDao.Properties.Id.columnName
                + " = GTC." + GrapeToCorrectionsDao.Properties.GrapeId.columnName
                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()
                + " UNION  SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName
                + ", G." + GrapeDao.Properties.Name.columnName
                + ", G." + GrapeDao.Properties.Id.columnName + this.ratedReviewColumn(this.source)
                + " FROM " + "USER_VINTAGE"
                + " UV  JOIN " + "VINTAGE" + " V ON UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " = V." + VintageDao.Properties.Id.columnName
                + " JOIN " + "WINE" + " W ON V." + VintageDao.Properties.Wine_id.columnName
                + " = W." + WineDao.Properties.Id.columnName
                + " JOIN " + "GRAPE_TO_WINE" + " GTW ON W." + WineDao.Properties.Id.columnName
                + " = GTW." + GrapeToWineDao.Properties.WineId.columnName + joinClause
                + " JOIN " + "GRAPE" + " G ON G." + GrapeDao.Properties.Id.columnName
                + " = GTW." + GrapeToWineDao.Properties.GrapeId.columnName
                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()
                + " AND UV." + UserVintageDao.Properties.Local_id.columnName
                + " NOT IN ( SELECT " + CorrectionsDao.Properties.UserVintageId.columnName
                + " FROM " + "CORRECTIONS" + " WHERE GRAPE_ID != '' )  ) ";
        // Grouping by grape id keeps grapes with the same name apart. A blend of three grapes adds
        // 1 to each of them.
        String query = " SELECT " + GrapeDao.Properties.Id.columnName + ", " + GrapeDao.Properties.Name.columnName
                + ", count(distinct  VINTAGE_ID) AS count FROM " + subquery + this.ratedFilterClause()
                + " GROUP BY " + GrapeDao.Properties.Id.columnName + " ORDER BY count DESC";

        // Only the collection source gets cellar totals per grape id.
        if (this.source == CollectionType.MYCOLLECTION_WINES) {
            // Uses the same subquery and filter as the main query, so the totals and counts cover
            // the same rows. Example: vintages with cellar counts 2 and 6 sharing one grape give
            // that grape count 2 and total 8.
            String cellarQuery = " SELECT " + GrapeDao.Properties.Name.columnName + ", " + GrapeDao.Properties.Id.columnName
                    + ", SUM( " + UserVintageDao.Properties.Cellar_count.columnName + ") AS count FROM " + subquery
                    + this.ratedFilterClause() + " GROUP BY " + GrapeDao.Properties.Id.columnName;
            Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(cellarQuery, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The grape id is the map key that the main loop looks up again below.
                    cellarCounts.put(cursor.getInt(cursor.getColumnIndex(GrapeDao.Properties.Id.columnName)),
                            cursor.getInt(cursor.getColumnIndex("count")));
                }

                cursor.close();
            }
        } else if (this.source != CollectionType.WISHLISTED_WINES) {
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }

        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(query, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                StatItem item = new StatItem();
                // The grape name is read by the shared name column from the grouped row.
                String grapeName = cursor.getString(cursor.getColumnIndexOrThrow(FoodDao.Properties.Name.columnName));
                item.setGrapeName(grapeName);
                item.setGrapeAmount(cursor.getInt(cursor.getColumnIndexOrThrow("count")));
                // The id read here is both the value stored on the item and the key used against
                // the cellar map.
                int grapeId = cursor.getInt(cursor.getColumnIndex(GrapeDao.Properties.Id.columnName));
                item.setGrapeId(grapeId);
                // A missing key leaves the rating untouched. This is always the case for the
                // wishlist, whose map is never filled.
                if (cellarCounts.containsKey(grapeId)) {
                    item.setSoltatorRating(cellarCounts.get(grapeId));
                }

                stats.add(item);
            }

            cursor.close();
        }

        return stats;
    }

    /**
     * Counts distinct vintages per place. A place is reached either as a user vintage's scan
     * location or as the location of the price linked to that user vintage. Both branches join
     * PLACE on its local id and alias it PLACE_LOCAL_ID, so the outer query can select it next to
     * the place's ID column.
     */
    @Override
    public final ArrayList<StatItem> placeStats() {
        ArrayList<StatItem> stats = new ArrayList<>();
        HashMap<Integer, Integer> cellarCounts = new HashMap<>();
        // Places from the scan location and from the price's location
        String subquery = "( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName
                + ", L." + PlaceDao.Properties.Id.columnName
                + ", L." + PlaceDao.Properties.Name.columnName
                + ", L." + PlaceDao.Properties.Local_id.columnName + " PLACE_LOCAL_ID" + this.ratedReviewColumn(this.source)
                + " FROM " + "USER_VINTAGE"
                + " UV  JOIN " + "PLACE" + " L  ON L." + PlaceDao.Properties.Local_id.columnName
                + " = UV." + UserVintageDao.Properties.Scan_location_id.columnName
                + " WHERE UV." + UserVintageDao.Properties.Scan_location_id.columnName
                + " IS NOT NULL AND UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()
                + " UNION  SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName
                + ", L." + PlaceDao.Properties.Id.columnName
                + ", L." + PlaceDao.Properties.Name.columnName
                + ", L." + PlaceDao.Properties.Local_id.columnName + " PLACE_LOCAL_ID" + this.ratedReviewColumn(this.source)
                + " FROM " + "USER_VINTAGE"
                + " UV  JOIN " + "PRICE" + " P  ON P." + PriceDao.Properties.Id.columnName
                + " = UV." + UserVintageDao.Properties.Price_id.columnName
                + " JOIN " + "PLACE" + " L  ON L." + PlaceDao.Properties.Local_id.columnName
                + " = P." + PriceDao.Properties.LocationId.columnName
                + " WHERE P." + PriceDao.Properties.LocationId.columnName
                + " IS NOT NULL AND UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()
                + " )";
        // Groups by NAME, so places with the same name become one item. Its ID and PLACE_LOCAL_ID
        // then come from one of the merged rows, as SQLite does for bare columns. A vintage found
        // through both the scan location and the price location of one place still counts once.
        String query = "SELECT ID, NAME , PLACE_LOCAL_ID, COUNT(DISTINCT  VINTAGE_ID) AS count FROM " + subquery
                + this.ratedFilterClause() + " GROUP BY NAME  ORDER BY count DESC";

        // Cellar totals are gathered only for the collection. For the wishlist the lookup below
        // never matches.
        if (this.source == CollectionType.MYCOLLECTION_WINES) {
            // Unlike the main query, this sums per place ID. A place with held vintages of count 2
            // and 3 gets a total of 5.
            String cellarQuery = "SELECT " + PlaceDao.Properties.Id.columnName + ", SUM( "
                    + UserVintageDao.Properties.Cellar_count.columnName + ") AS count FROM" + subquery
                    + this.ratedFilterClause() + " GROUP BY " + PlaceDao.Properties.Id.columnName;
            Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(cellarQuery, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Keys are place ids as ints, matching the placeId read from each main-query
                    // row.
                    cellarCounts.put(cursor.getInt(cursor.getColumnIndex(PlaceDao.Properties.Id.columnName)),
                            cursor.getInt(cursor.getColumnIndex("count")));
                }

                cursor.close();
            }
        } else if (this.source != CollectionType.WISHLISTED_WINES) {
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }

        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(query, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                StatItem item = new StatItem();
                String locationName = cursor.getString(cursor.getColumnIndexOrThrow(PlaceDao.Properties.Name.columnName));
                item.setLocationName(locationName);
                // The place's local id, not its ID column, becomes the item's location id. That is
                // the column both join paths used.
                item.setLocationId(cursor.getLong(cursor.getColumnIndexOrThrow("PLACE_LOCAL_ID")));
                item.setLocationAmount(cursor.getInt(cursor.getColumnIndexOrThrow("count")));
                // Every place item gets the fixed source tag offline, whichever branch produced
                // the row.
                item.setSource("offline");
                // This id is only the cellar map key and is not stored on the item.
                int placeId = cursor.getInt(cursor.getColumnIndex(PlaceDao.Properties.Id.columnName));
                if (cellarCounts.containsKey(placeId)) {
                    item.setSoltatorRating(cellarCounts.get(placeId));
                }

                // Items keep the count-descending order of the query.
                stats.add(item);
            }

            cursor.close();
        }

        // Empty when the cursor is null or no user vintage has a scan or price location.
        return stats;
    }

    /**
     * Counts distinct vintages per wine type. A non-empty corrected type id wins over the wine's
     * own type id through IFNULL. Each resulting id is mapped to a WineType and a localized label
     * taken from the inherited resources.
     */
    @Override
    public final ArrayList<StatItem> wineTypeStats() {
        ArrayList<StatItem> stats = new ArrayList<>();
        HashMap<Integer, Integer> cellarCounts = new HashMap<>();
        // A corrected wine type takes precedence over the wine's own type
        String subquery = "( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName
                + ", IFNULL (C." + CorrectionsDao.Properties.Wine_type_id.columnName
                + ", W." + WineDao.Properties.Type_id.columnName
                + " ) AS TYPE_ID " + this.ratedReviewColumn(this.source)
                + " FROM " + "USER_VINTAGE"
                + " UV  JOIN " + "VINTAGE" + " V  ON V." + VintageDao.Properties.Id.columnName
                + " = UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " JOIN " + "WINE" + " W  ON W." + WineDao.Properties.Id.columnName
                + " = V." + VintageDao.Properties.Wine_id.columnName
                + " LEFT JOIN " + "CORRECTIONS" + " C  ON C." + CorrectionsDao.Properties.UserVintageId.columnName
                + " = UV." + UserVintageDao.Properties.Local_id.columnName
                + " AND C." + CorrectionsDao.Properties.Wine_type_id.columnName
                + " != '' WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()
                + ")";
        // Example: three held vintages, where one red wine was corrected to rose, give red count 2
        // and rose count 1, if two of the wines are red.
        String query = "SELECT TYPE_ID , COUNT(DISTINCT  VINTAGE_ID) AS count FROM " + subquery
                + this.ratedFilterClause() + " GROUP BY TYPE_ID  ORDER BY count DESC";

        // The cellar map is filled only for the collection.
        if (this.source == CollectionType.MYCOLLECTION_WINES) {
            // Groups by the wine type column name and reads it back under that name. The main loop
            // uses the same name, so keys match on both sides.
            String cellarQuery = "SELECT " + WineDao.Properties.Type_id.columnName + ", SUM( "
                    + UserVintageDao.Properties.Cellar_count.columnName + ") AS count FROM" + subquery
                    + this.ratedFilterClause() + " GROUP BY " + WineDao.Properties.Type_id.columnName;
            Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(cellarQuery, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Keys are int type ids, the same values read as typeId below.
                    cellarCounts.put(cursor.getInt(cursor.getColumnIndex(WineDao.Properties.Type_id.columnName)),
                            cursor.getInt(cursor.getColumnIndex("count")));
                }

                cursor.close();
            }
        } else if (this.source != CollectionType.WISHLISTED_WINES) {
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }

        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(query, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                StatItem item = new StatItem();
                // The type id is read twice, once boxed for the mapper and once as an int for the
                // map key; both reads come from the same column.
                Integer typeIdValue = cursor.getInt(cursor.getColumnIndex(WineDao.Properties.Type_id.columnName));
                // Converts the stored numeric id into the enum that drives the label and is stored
                // on the item.
                WineType type = WineTypeMapper.toWineType(typeIdValue);
                String typeName;
                // Six known types get their own localized string. Every other WineType value falls
                // back to the localized unknown label, so a new enum constant needs a case here to
                // get its own name.
                switch (type) {
                    case RED:
                        typeName = this.resources.getString(R.string.localized_red_wine);
                        break;
                    case WHITE:
                        typeName = this.resources.getString(R.string.localized_white_wine);
                        break;
                    case SPARKLING:
                        typeName = this.resources.getString(R.string.localized_sparkling);
                        break;
                    case ROSE:
                        typeName = this.resources.getString(R.string.localized_rose_wine);
                        break;
                    case FORTIFIED:
                        typeName = this.resources.getString(R.string.localized_fortified_wine);
                        break;
                    case DESSERT:
                        typeName = this.resources.getString(R.string.localized_dessert_wine);
                        break;
                    default:
                        typeName = this.resources.getString(R.string.localized_unknown);
                        break;
                }

                // The item stores the enum, its localized label, the distinct vintage count and,
                // below, the numeric id as a string.
                item.setTypeId(type);
                item.setTypeName(typeName);
                item.setTypeAmount(cursor.getInt(cursor.getColumnIndex("count")));
                int typeId = cursor.getInt(cursor.getColumnIndex(WineDao.Properties.Type_id.columnName));
                // The string form of the type id is built with String.valueOf. For example, type
                // id 1 becomes "1".
                String typeIdString = String.valueOf(typeId);
                item.setTypeIdString(typeIdString);
                // Types with no summed total, which includes every wishlist row, keep the default
                // rating.
                if (cellarCounts.containsKey(typeId)) {
                    item.setSoltatorRating(cellarCounts.get(typeId));
                }

                stats.add(item);
            }

            cursor.close();
        }

        // Empty when the cursor is null or the user has no matching vintages.
        return stats;
    }

    /**
     * Counts distinct vintages per wine style through each wine's style id. Inner joins drop wines
     * that have no matching WINE_STYLE row.
     */
    @Override
    public final ArrayList<StatItem> wineStyleStats() {
        ArrayList<StatItem> stats = new ArrayList<>();
        HashMap<Integer, Integer> cellarCounts = new HashMap<>();
        String subquery = " ( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName
                + ", WS." + WineStyleDao.Properties.Id.columnName
                + ", WS." + WineStyleDao.Properties.Name.columnName + this.ratedReviewColumn(this.source)
                + " FROM " + "USER_VINTAGE"
                + " UV  JOIN " + "VINTAGE" + " V  ON UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " = V." + VintageDao.Properties.Id.columnName
                + " JOIN " + "WINE" + " W  ON V." + VintageDao.Properties.Wine_id.columnName
                + " = W." + WineDao.Properties.Id.columnName
                + " JOIN " + "WINE_STYLE" + " WS  ON W." + WineDao.Properties.Style_id.columnName
                + " = WS." + WineStyleDao.Properties.Id.columnName
                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()
                + " ) ";
        // The style name is aliased to name, and the loop reads it under that alias. Grouping is
        // by style id.
        String query = " SELECT " + WineStyleDao.Properties.Id.columnName + ", " + WineStyleDao.Properties.Name.columnName
                + " AS name , COUNT(DISTINCT " + UserVintageDao.Properties.Vintage_id.columnName + ") AS count  FROM "
                + subquery + this.ratedFilterClause() + " GROUP BY " + WineStyleDao.Properties.Id.columnName
                + " ORDER BY count DESC";

        // Cellar totals per style id, for the collection only.
        if (this.source == CollectionType.MYCOLLECTION_WINES) {
            // Same subquery and filter as the main query. Example: cellar counts 1 and 1 for two
            // vintages of one style give count 2 and total 2.
            String cellarQuery = "SELECT " + WineStyleDao.Properties.Id.columnName + ", SUM("
                    + UserVintageDao.Properties.Cellar_count.columnName + ") AS count FROM" + subquery
                    + this.ratedFilterClause() + " GROUP BY " + WineStyleDao.Properties.Id.columnName;
            Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(cellarQuery, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Keys are style ids, matched against the styleId read in the main loop.
                    cellarCounts.put(cursor.getInt(cursor.getColumnIndex(WineStyleDao.Properties.Id.columnName)),
                            cursor.getInt(cursor.getColumnIndex("count")));
                }

                cursor.close();
            }
        } else if (this.source != CollectionType.WISHLISTED_WINES) {
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }

        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(query, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                StatItem item = new StatItem();
                // Read by the lowercase alias set in the main query, not by the DAO column name.
                String styleName = cursor.getString(cursor.getColumnIndex("name"));
                item.setWineStyleName(styleName);
                item.setWineStyleAmount(cursor.getInt(cursor.getColumnIndex("count")));
                int styleId = cursor.getInt(cursor.getColumnIndex(WineStyleDao.Properties.Id.columnName));
                item.setWineStyleId(styleId);
                // When the key is absent, the rating stays at StatItem's default, as it does for
                // every wishlist item.
                if (cellarCounts.containsKey(styleId)) {
                    item.setSoltatorRating(cellarCounts.get(styleId));
                }

                stats.add(item);
            }

            cursor.close();
        }

        // Ordered by distinct vintage count descending; empty when the cursor is null or nothing
        // matched.
        return stats;
    }
}
