/*
 * Reads a user's wine tastes from the local database: the grapes, regions and wine styles the user
 * rated, the objects the user filed as interesting or uninteresting, and counts of these. Most
 * methods build a SQL string and run it through DatabaseHelper.rawQuery. They walk the cursor and
 * turn each row into a WineStyleModels.WineStyleEntry or a greenDAO entity, using the matching
 * DAO's readEntity at offset 0, and then close the cursor. The count methods use greenDAO query
 * builders or DatabaseUtils instead. The class keeps no fields, so its static methods share no
 * state. The generic preference queries take the object table, per-user table and id column as
 * arguments, so one SQL shape serves grapes, regions and styles.
 */
package app.campaign;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Pair;

import androidx.appcompat.widget.d1_2;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserRatedGrape;
import com.soltator.databasemanager.vivinomodels.UserRatedGrapeDao;
import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.UserWinePreferenceDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import app.database.DatabaseHelper;
import app.elbevik.WineStyleModels;

import queries.QueryHelper;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;

public final class WinePreferenceQueries {

    /**
     * Returns the user's rating entry for one grape, or null when the user has no row for it. The
     * user and grape filters sit in the inner join's ON clause, which acts the same as a WHERE
     * here. If several rows match, the loop keeps the last one.
     */
    public static WineStyleModels.WineStyleEntry findUserRatedGrape(long userId, long grapeId) {
        WineStyleModels.WineStyleEntry userRatedGrape = null;
        Cursor queryUserRatedGrapes = DatabaseHelper.rawQuery("SELECT URG.*, G.NAME from USER_RATED_GRAPE URG JOIN GRAPE G ON G.ID = URG.GRAPE_ID AND URG.USER_ID = " + userId + " AND G.ID = " + grapeId, null);
        if (queryUserRatedGrapes != null) {
            while (queryUserRatedGrapes.moveToNext()) {
                // The USER_RATED_GRAPE columns come first because of URG.*, so readEntity starts
                // at offset 0. Index 5, the column after them, is read as the grape name.
                UserRatedGrape entity = DatabaseHelper.getUserRatedGrapeDao2().readEntity(queryUserRatedGrapes, 0);
                userRatedGrape = new WineStyleModels.WineStyleEntry(entity.getGrapeId(), queryUserRatedGrapes.getString(5), entity.getRatingsAverage(), entity.getRatingsCount(), TypeOf.DECLARED);
            }
            queryUserRatedGrapes.close();
        }
        return userRatedGrape;
    }

    public static ArrayList<WineStyleModels.WineStyleEntry> listUserRatedGrapes(long userId) {
        ArrayList<WineStyleModels.WineStyleEntry> entries = new ArrayList<>();
        // The order is most ratings first, then the higher average, then name. For example, a
        // grape with 10 ratings at 3.5 comes before one with 10 at 3.2, and both come before one
        // with 2 at 4.9.
        Cursor queryUserRatedGrapes = DatabaseHelper.rawQuery("SELECT URG.*, G.NAME from USER_RATED_GRAPE URG JOIN GRAPE G ON G.ID = URG.GRAPE_ID WHERE URG.USER_ID = " + userId + " ORDER BY URG.RATINGS_COUNT DESC, URG.RATINGS_AVERAGE DESC, G.NAME", null);
        if (queryUserRatedGrapes != null) {
            while (queryUserRatedGrapes.moveToNext()) {
                UserRatedGrape entity = DatabaseHelper.getUserRatedGrapeDao2().readEntity(queryUserRatedGrapes, 0);
                WineStyleModels.WineStyleEntry wineStyleEntry = new WineStyleModels.WineStyleEntry(entity.getGrapeId(), queryUserRatedGrapes.getString(5), entity.getRatingsAverage(), entity.getRatingsCount(), TypeOf.DECLARED);
                entries.add(wineStyleEntry);
            }
            queryUserRatedGrapes.close();
        }
        // The list is empty when the cursor is null or has no rows, never null.
        return entries;
    }

    /**
     * Turns each row of queryUninterestedPreferences into an entry, reading columns by the
     * position that query selects them in.
     */
    public static ArrayList<WineStyleModels.WineStyleEntry> listUninterestedPreferences(String objectTable, String userObjectTable, String objectIdColumn, long userId, ObjectTypeId objectTypeId) {
        ArrayList<WineStyleModels.WineStyleEntry> entries = new ArrayList<>();
        Cursor queryUninterestedPreferences = queryUninterestedPreferences(objectTable, userObjectTable, objectIdColumn, userId, objectTypeId);
        if (queryUninterestedPreferences != null) {
            while (queryUninterestedPreferences.moveToNext()) {
                long objectId = queryUninterestedPreferences.getLong(0);
                String name = queryUninterestedPreferences.getString(1);
                float ratingsAverage = queryUninterestedPreferences.getFloat(2);
                int ratingsCount = queryUninterestedPreferences.getInt(3);
                String typeOfName = queryUninterestedPreferences.getString(4);
                // TypeOf.valueOf is not guarded, so an unknown stored name throws out of this
                // method. A null column gives a null type.
                TypeOf typeOf = typeOfName != null ? TypeOf.valueOf(typeOfName) : null;
                String sourceName = queryUninterestedPreferences.getString(5);
                Source source = null;
                // An unrecognised SOURCE value is not fatal: it falls back to a null source, like
                // a missing one.
                if (sourceName != null) {
                    try {
                        source = Source.valueOf(sourceName);
                    } catch (Exception e) {
                        source = null;
                    }
                }
                String country = null;
                Long regionId = null;
                // Only region queries select the two extra columns. For regions, index 7 repeats
                // WS.ID, so regionId always equals objectId.
                if (ObjectTypeId.REGION.equals(objectTypeId)) {
                    country = queryUninterestedPreferences.getString(6);
                    regionId = Long.valueOf(queryUninterestedPreferences.getLong(7));
                }
                entries.add(new WineStyleModels.WineStyleEntry(objectId, name, ratingsAverage, ratingsCount, typeOf, source, country, regionId));
            }
            queryUninterestedPreferences.close();
        }
        return entries;
    }

    /**
     * Mirror of listUninterestedPreferences, reading the rows of queryInterestedPreferences with
     * the same column layout and the same parsing of type, source and the region extras.
     */
    public static ArrayList<WineStyleModels.WineStyleEntry> listInterestedPreferences(String objectTable, String userObjectTable, String objectIdColumn, long userId, ObjectTypeId objectTypeId) {
        ArrayList<WineStyleModels.WineStyleEntry> entries = new ArrayList<>();
        Cursor queryInterestedPreferences = queryInterestedPreferences(objectTable, userObjectTable, objectIdColumn, userId, objectTypeId);
        if (queryInterestedPreferences != null) {
            while (queryInterestedPreferences.moveToNext()) {
                long objectId = queryInterestedPreferences.getLong(0);
                String name = queryInterestedPreferences.getString(1);
                float ratingsAverage = queryInterestedPreferences.getFloat(2);
                int ratingsCount = queryInterestedPreferences.getInt(3);
                String typeOfName = queryInterestedPreferences.getString(4);
                TypeOf typeOf = typeOfName != null ? TypeOf.valueOf(typeOfName) : null;
                String sourceName = queryInterestedPreferences.getString(5);
                Source source = null;
                if (sourceName != null) {
                    try {
                        source = Source.valueOf(sourceName);
                    } catch (Exception e) {
                        source = null;
                    }
                }
                String country = null;
                Long regionId = null;
                if (ObjectTypeId.REGION.equals(objectTypeId)) {
                    country = queryInterestedPreferences.getString(6);
                    regionId = Long.valueOf(queryInterestedPreferences.getLong(7));
                }
                entries.add(new WineStyleModels.WineStyleEntry(objectId, name, ratingsAverage, ratingsCount, typeOf, source, country, regionId));
            }
            queryInterestedPreferences.close();
        }
        return entries;
    }

    /**
     * Returns the user's rating entry for one region, with its country, or null when there is
     * none. If several rows match, the last one wins.
     */
    public static WineStyleModels.WineStyleEntry findUserRatedRegion(long userId, long regionId) {
        WineStyleModels.WineStyleEntry userRatedRegion = null;
        Cursor queryUserRatedRegions = DatabaseHelper.rawQuery("SELECT URR.*, R.NAME, R.COUNTRY from USER_RATED_REGION URR JOIN REGION R ON R.ID = URR.REGION_ID AND URR.USER_ID = " + userId + " AND R.ID = " + regionId, null);
        if (queryUserRatedRegions != null) {
            while (queryUserRatedRegions.moveToNext()) {
                UserRatedRegion entity = DatabaseHelper.getUserRatedRegionDao2().readEntity(queryUserRatedRegions, 0);
                // Index 5 is the region name and index 6 the country, both after the
                // USER_RATED_REGION columns. The region id is passed both as the object id and as
                // the region id.
                userRatedRegion = new WineStyleModels.WineStyleEntry(entity.getRegionId(), queryUserRatedRegions.getString(5), entity.getRatingsAverage(), entity.getRatingsCount(), TypeOf.DECLARED, queryUserRatedRegions.getString(6), Long.valueOf(entity.getRegionId()));
            }
            queryUserRatedRegions.close();
        }
        return userRatedRegion;
    }

    public static ArrayList<WineStyleModels.WineStyleEntry> listUserRatedRegions(long userId) {
        ArrayList<WineStyleModels.WineStyleEntry> entries = new ArrayList<>();
        // Same ordering as the grape list: ratings count descending, then average descending, then
        // region name.
        Cursor queryUserRatedRegions = DatabaseHelper.rawQuery("SELECT URR.*, R.NAME, R.COUNTRY from USER_RATED_REGION URR JOIN REGION R ON R.ID = URR.REGION_ID WHERE URR.USER_ID = " + userId + " ORDER BY URR.RATINGS_COUNT DESC, URR.RATINGS_AVERAGE DESC, R.NAME", null);
        if (queryUserRatedRegions != null) {
            while (queryUserRatedRegions.moveToNext()) {
                UserRatedRegion entity = DatabaseHelper.getUserRatedRegionDao2().readEntity(queryUserRatedRegions, 0);
                entries.add(new WineStyleModels.WineStyleEntry(entity.getRegionId(), queryUserRatedRegions.getString(5), entity.getRatingsAverage(), entity.getRatingsCount(), TypeOf.DECLARED, queryUserRatedRegions.getString(6), Long.valueOf(entity.getRegionId())));
            }
            queryUserRatedRegions.close();
        }
        return entries;
    }

    /**
     * Returns the user's entry for one wine style, or null. Index 8 follows the USER_WINE_STYLE
     * columns and is read as the style name.
     */
    public static WineStyleModels.WineStyleEntry findUserWineStyle(long userId, long wineStyleId) {
        WineStyleModels.WineStyleEntry userWineStyle = null;
        Cursor query = DatabaseHelper.rawQuery("SELECT UWS.*, WS.NAME from USER_WINE_STYLE UWS JOIN WINE_STYLE WS ON WS.ID = UWS.STYLE_ID AND UWS.USER_ID = " + userId + " AND WS.ID = " + wineStyleId, null);
        if (query != null) {
            while (query.moveToNext()) {
                UserWineStyle entity = DatabaseHelper.getUserWineStyleDao2().readEntity(query, 0);
                userWineStyle = new WineStyleModels.WineStyleEntry(entity.getStyle_id(), query.getString(8), entity.getRatings_average(), entity.getRatings_count(), TypeOf.DECLARED);
            }
            query.close();
        }
        return userWineStyle;
    }

    public static ArrayList<WineStyleModels.WineStyleEntry> listUserWineStyles(long userId) {
        ArrayList<WineStyleModels.WineStyleEntry> entries = new ArrayList<>();
        // Unlike the grape and region lists, this one keeps only styles with at least one rating,
        // through RATINGS_COUNT > 0.
        Cursor query = DatabaseHelper.rawQuery("SELECT UWS.*, WS.NAME from USER_WINE_STYLE UWS JOIN WINE_STYLE WS ON WS.ID = UWS.STYLE_ID WHERE UWS.USER_ID = " + userId + " AND UWS.RATINGS_COUNT > 0 ORDER BY UWS.RATINGS_COUNT DESC, UWS.RATINGS_AVERAGE DESC, WS.NAME", null);
        if (query != null) {
            while (query.moveToNext()) {
                UserWineStyle entity = DatabaseHelper.getUserWineStyleDao2().readEntity(query, 0);
                entries.add(new WineStyleModels.WineStyleEntry(entity.getStyle_id(), query.getString(8), entity.getRatings_average(), entity.getRatings_count(), TypeOf.DECLARED));
            }
            query.close();
        }
        return entries;
    }

    /**
     * Picks one grape from the user's preferences in the given group. Rows are sorted by TYPE_OF
     * text ascending, so a 'DECLARED' row comes before an 'INFERRED' one. Ties go to the highest
     * preference ID.
     */
    public static Grape findGrapePreference(long userId, WinePreferenceGroup winePreferenceGroup) {
        Grape grape = null;
        // The enums are written into the SQL through their string form and quoted as text
        // literals.
        Cursor query = DatabaseHelper.rawQuery("SELECT G.* from USER_WINE_PREFERENCE UWP JOIN GRAPE G ON G.ID = UWP.OBJECT_ID AND UWP.USER_ID = " + userId + " WHERE UWP.OBJECT_TYPE_ID = '" + ObjectTypeId.GRAPE + "' AND UWP.WINE_PREFERENCE_GROUP = '" + winePreferenceGroup + "' ORDER BY UWP.TYPE_OF, UWP.ID DESC LIMIT 1", null);
        // LIMIT 1 means the count is either 0 or 1. A zero count returns null, and both branches
        // close the cursor.
        if (query != null && query.getCount() == 1) {
            query.moveToNext();
            grape = DatabaseHelper.getGrapeDao2().readEntity(query, 0);
            query.close();
        } else if (query != null) {
            query.close();
        }
        return grape;
    }

    /**
     * Same selection as findGrapePreference, for regions: declared before inferred, then the
     * newest ID, and null when nothing matches.
     */
    public static Region findRegionPreference(long userId, WinePreferenceGroup winePreferenceGroup) {
        Region region = null;
        Cursor query = DatabaseHelper.rawQuery("SELECT R.* from USER_WINE_PREFERENCE UWP JOIN REGION R ON R.ID = UWP.OBJECT_ID AND UWP.USER_ID = " + userId + " WHERE UWP.OBJECT_TYPE_ID = '" + ObjectTypeId.REGION + "' AND UWP.WINE_PREFERENCE_GROUP = '" + winePreferenceGroup + "' ORDER BY UWP.TYPE_OF, UWP.ID DESC LIMIT 1", null);
        if (query != null && query.getCount() == 1) {
            query.moveToNext();
            region = DatabaseHelper.getRegionDao2().readEntity(query, 0);
            query.close();
        } else if (query != null) {
            query.close();
        }
        return region;
    }

    /**
     * Same selection as findGrapePreference, for wine styles, joined on WINE_STYLE.
     */
    public static WineStyle findWineStylePreference(long userId, WinePreferenceGroup winePreferenceGroup) {
        WineStyle wineStyle = null;
        Cursor query = DatabaseHelper.rawQuery("SELECT WS.* from USER_WINE_PREFERENCE UWP JOIN WINE_STYLE WS ON WS.ID = UWP.OBJECT_ID AND UWP.USER_ID = " + userId + " WHERE UWP.OBJECT_TYPE_ID = '" + ObjectTypeId.STYLE + "' AND UWP.WINE_PREFERENCE_GROUP = '" + winePreferenceGroup + "' ORDER BY UWP.TYPE_OF, UWP.ID DESC LIMIT 1", null);
        if (query != null && query.getCount() == 1) {
            query.moveToNext();
            wineStyle = DatabaseHelper.getWineStyleDao2().readEntity(query, 0);
            query.close();
        } else if (query != null) {
            query.close();
        }
        return wineStyle;
    }

    /**
     * The pair holds the user's grapes that have a level set and the total number of grapes in the
     * catalogue. For example, 12 rated out of 40 gives (12, 40). Rows with a null LevelId don't
     * count as rated.
     */
    public static Pair<Long, Long> countRatedGrapes(long userId) {
        QueryBuilder<UserRatedGrape> queryBuilder = DatabaseHelper.getUserRatedGrapeDao2().queryBuilder();
        queryBuilder.where(UserRatedGrapeDao.Properties.LevelId.isNotNull(), UserRatedGrapeDao.Properties.UserId.eq(Long.valueOf(userId)));
        return new Pair<>(Long.valueOf(queryBuilder.count()), Long.valueOf(DatabaseHelper.getGrapeDao2().count()));
    }

    /**
     * Same as countRatedGrapes for regions: rows with a level for this user, against all regions.
     */
    public static Pair<Long, Long> countRatedRegions(long userId) {
        QueryBuilder<UserRatedRegion> queryBuilder = DatabaseHelper.getUserRatedRegionDao2().queryBuilder();
        queryBuilder.where(UserRatedRegionDao.Properties.LevelId.isNotNull(), UserRatedRegionDao.Properties.UserId.eq(Long.valueOf(userId)));
        return new Pair<>(Long.valueOf(queryBuilder.count()), Long.valueOf(DatabaseHelper.getRegionDao2().count()));
    }

    /**
     * Same as countRatedGrapes for wine styles. These DAO properties use the underscore names
     * Level_id and User_id.
     */
    public static Pair<Long, Long> countRatedWineStyles(long userId) {
        QueryBuilder<UserWineStyle> queryBuilder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
        queryBuilder.where(UserWineStyleDao.Properties.Level_id.isNotNull(), UserWineStyleDao.Properties.User_id.eq(Long.valueOf(userId)));
        return new Pair<>(Long.valueOf(queryBuilder.count()), Long.valueOf(DatabaseHelper.getWineStyleDao2().count()));
    }

    /**
     * Filters only on object type and object id, then asks QueryHelper.findFirst for one row
     * ordered on TypeOf with an " ASC" suffix. Returns null when no preference row matches.
     */
    public static TypeOf findPreferenceType(ObjectTypeId objectTypeId, long objectId) {
        QueryBuilder<UserWinePreference> queryBuilder = DatabaseHelper.getUserWinePreferenceDao2().queryBuilder();
        queryBuilder.where(UserWinePreferenceDao.Properties.ObjectTypeId.eq(objectTypeId), UserWinePreferenceDao.Properties.ObjectId.eq(Long.valueOf(objectId)));
        UserWinePreference userWinePreference = QueryHelper.findFirst(queryBuilder, " ASC", new Property[]{UserWinePreferenceDao.Properties.TypeOf}, 1);
        if (userWinePreference != null) {
            return userWinePreference.getTypeOf();
        }
        return null;
    }

    /**
     * Lists the user's styles that either rank in the top 10 of the joined RANKING row or have
     * LEVEL_ID 4. The LEFT JOIN keeps styles without a ranking, which then qualify only through
     * the level. The desc flag flips only the ratings-count order, with no tie-breaker.
     */
    public static ArrayList<WineStyleModels.WineStyleEntry> listTopWineStyles(long userId, boolean desc) {
        ArrayList<WineStyleModels.WineStyleEntry> wineStyleEntries = new ArrayList<>();
        Cursor cursor = DatabaseHelper.rawQuery("SELECT UWS.*, WS.NAME, R.CURRENT_RANK FROM USER_WINE_STYLE UWS JOIN WINE_STYLE WS ON WS.ID = UWS.STYLE_ID LEFT JOIN RANKING R ON UWS.RANKING_COUNTRY_ID = R._id WHERE (R.CURRENT_RANK <= 10 OR UWS.LEVEL_ID = 4) AND UWS.USER_ID = " + userId + " ORDER BY UWS.RATINGS_COUNT " + (desc ? "DESC" : "ASC"), null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                UserWineStyle userWineStyle = DatabaseHelper.getUserWineStyleDao2().readEntity(cursor, 0);
                // Index 8 is the style name and index 9 is R.CURRENT_RANK, the two columns
                // selected after UWS.*.
                WineStyleModels.WineStyleEntry wineStyleEntry = new WineStyleModels.WineStyleEntry(
                        userWineStyle.getStyle_id(),
                        cursor.getString(8),
                        userWineStyle.getRatings_average(),
                        userWineStyle.getRatings_count(),
                        cursor.getInt(9),
                        TypeOf.DECLARED
                );
                wineStyleEntries.add(wineStyleEntry);
            }
            cursor.close();
        }
        return wineStyleEntries;
    }

    /**
     * Counts the same rows that listTopWineStyles returns, since it uses the same joins and
     * predicate. longForQuery reads the first column of the first result row.
     */
    public static long countRankedWineStyles(long userId) {
        return DatabaseUtils.longForQuery(
                DatabaseHelper.getInstance().database,
                androidx.viewpager2.adapter.a_2.e("SELECT count(*) FROM USER_WINE_STYLE UWS JOIN WINE_STYLE WS ON WS.ID = UWS.STYLE_ID LEFT JOIN RANKING R ON UWS.RANKING_COUNTRY_ID = R._id WHERE (R.CURRENT_RANK <= 10 OR UWS.LEVEL_ID = 4) AND UWS.USER_ID = ", userId),
                null
        );
    }

    /**
     * Runs the full uninterested query only to get its row count, then closes the cursor. The
     * cursor is used without a null check.
     */
    public static int countUninterestedPreferences(String objectTable, String userObjectTable, String objectIdColumn, long userId, ObjectTypeId objectTypeId) {
        Cursor cursor = queryUninterestedPreferences(objectTable, userObjectTable, objectIdColumn, userId, objectTypeId);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Objects the user put in the uninterested group, unless also declared as interesting
    public static Cursor queryUninterestedPreferences(String objectTable, String userObjectTable, String objectIdColumn, long userId, ObjectTypeId objectTypeId) {
        // The first six columns, id, name, ratings average, ratings count, TYPE_OF and SOURCE, are
        // the fixed layout that listUninterestedPreferences reads by index.
        StringBuilder sb = android.support.v4.media.e_2.h("SELECT WS.ID, WS.NAME, UWS.RATINGS_AVERAGE, UWS.RATINGS_COUNT, UWP.TYPE_OF, UWP.SOURCE");
        android.support.v4.media.a_2.q(sb, ObjectTypeId.REGION.equals(objectTypeId) ? ", WS.COUNTRY, WS.ID" : "", " FROM ",
                objectTable, " WS LEFT JOIN USER_WINE_PREFERENCE UWP ON UWP.OBJECT_ID = WS.ID AND UWP.USER_ID = ");
        sb.append(userId);
        sb.append(" LEFT JOIN ").append(userObjectTable);
        d1_2.k(sb, " UWS ON UWS.", objectIdColumn, " = UWP.OBJECT_ID AND UWS.USER_ID = ");
        // Conditions on UWP in the WHERE clause drop every object that has no preference row, so
        // in practice the LEFT JOIN to USER_WINE_PREFERENCE keeps only objects the user has a
        // preference for. USER_WINE_STYLE-like values stay optional and may be null.
        sb.append(userId).append(" WHERE UWP.OBJECT_TYPE_ID = '");
        sb.append(objectTypeId);
        sb.append("' AND UWP.WINE_PREFERENCE_GROUP = '");
        sb.append(WinePreferenceGroup.UNINTERESTED);
        // Only a DECLARED interested row excludes an object. For example, an object in
        // UNINTERESTED with an inferred INTERESTED row is kept, but one with a declared INTERESTED
        // row is dropped.
        sb.append("' AND UWP.OBJECT_ID NOT IN (SELECT OBJECT_ID FROM USER_WINE_PREFERENCE WHERE OBJECT_TYPE_ID = '");
        sb.append(objectTypeId);
        sb.append("' AND WINE_PREFERENCE_GROUP = '");
        sb.append(WinePreferenceGroup.INTERESTED);
        // GROUP BY collapses several preference rows for one object into a single row, so the row
        // count is a count of objects. The only bound parameter is the user id inside the
        // subquery.
        sb.append("' AND TYPE_OF = 'DECLARED' AND USER_ID = ?) GROUP BY UWP.OBJECT_ID ORDER BY UWP.ID DESC");
        return DatabaseHelper.rawQuery(sb.toString(), new String[]{String.valueOf(userId)});
    }

    /**
     * Runs the full interested query only to get its row count, then closes the cursor. The cursor
     * is used without a null check.
     */
    public static int countInterestedPreferences(String objectTable, String userObjectTable, String objectIdColumn, long userId, ObjectTypeId objectTypeId) {
        Cursor cursor = queryInterestedPreferences(objectTable, userObjectTable, objectIdColumn, userId, objectTypeId);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Objects the user put in the interested group, unless also declared as uninteresting
    public static Cursor queryInterestedPreferences(String objectTable, String userObjectTable, String objectIdColumn, long userId, ObjectTypeId objectTypeId) {
        // Same column layout as the uninterested query, so both list methods can read results by
        // the same indexes.
        StringBuilder sb = android.support.v4.media.e_2.h("SELECT WS.ID, WS.NAME, UWS.RATINGS_AVERAGE, UWS.RATINGS_COUNT, UWP.TYPE_OF, UWP.SOURCE");
        android.support.v4.media.a_2.q(sb, ObjectTypeId.REGION.equals(objectTypeId) ? ", WS.COUNTRY, WS.ID" : "", " FROM ",
                objectTable, " WS LEFT JOIN USER_WINE_PREFERENCE UWP ON UWP.OBJECT_ID = WS.ID AND UWP.USER_ID = ");
        sb.append(userId);
        sb.append(" LEFT JOIN ").append(userObjectTable);
        d1_2.k(sb, " UWS ON UWS.", objectIdColumn, " = UWP.OBJECT_ID AND UWS.USER_ID = ");
        sb.append(userId).append(" WHERE UWP.OBJECT_TYPE_ID = '");
        sb.append(objectTypeId);
        sb.append("' AND UWP.WINE_PREFERENCE_GROUP = '");
        sb.append(WinePreferenceGroup.INTERESTED);
        // An object is left out only when the user also has a DECLARED row in UNINTERESTED for it.
        // An inferred uninterested row does not hide it.
        sb.append("' AND UWP.OBJECT_ID NOT IN (SELECT OBJECT_ID FROM USER_WINE_PREFERENCE WHERE OBJECT_TYPE_ID = '");
        sb.append(objectTypeId);
        sb.append("' AND WINE_PREFERENCE_GROUP = '");
        sb.append(WinePreferenceGroup.UNINTERESTED);
        // One row per object. The ? in the subquery takes the user id passed in the argument
        // array.
        sb.append("' AND TYPE_OF = 'DECLARED' AND USER_ID = ?) GROUP BY UWP.OBJECT_ID ORDER BY UWP.ID DESC");
        return DatabaseHelper.rawQuery(sb.toString(), new String[]{String.valueOf(userId)});
    }

    /**
     * Gives each object of the type one preference per user, with declared rows winning over
     * inferred ones. For example, if object 3 has both kinds, only the declared row is returned,
     * while object 5 with only an inferred row is returned as inferred. UNION also removes exact
     * duplicate rows.
     */
    public static ArrayList<UserWinePreference> listWinePreferences(ObjectTypeId objectTypeId, long userId) {
        ArrayList<UserWinePreference> preferences = new ArrayList<>();
        Cursor cursor = DatabaseHelper.rawQuery("SELECT * FROM USER_WINE_PREFERENCE WHERE TYPE_OF = 'DECLARED' AND OBJECT_TYPE_ID = '" + objectTypeId + "' AND USER_ID = " + userId + " UNION SELECT * FROM USER_WINE_PREFERENCE WHERE TYPE_OF = 'INFERRED' AND OBJECT_TYPE_ID = '" + objectTypeId + "' AND USER_ID = " + userId + " AND object_id NOT IN (SELECT object_id FROM USER_WINE_PREFERENCE WHERE TYPE_OF = 'DECLARED' AND OBJECT_TYPE_ID = '" + objectTypeId + "' AND USER_ID = " + userId + ")", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // SELECT * returns USER_WINE_PREFERENCE columns in table order, so readEntity can
                // read each whole entity from offset 0.
                preferences.add(DatabaseHelper.getUserWinePreferenceDao2().readEntity(cursor, 0));
            }
            cursor.close();
        }
        return preferences;
    }
}
