/*
 * Opens the app's SQLite database through greenDAO and keeps one DaoMaster and one DaoSession,
 * both built in the constructor. Static accessors reach them by looking the helper up from the
 * Hilt component on every call. The DAO getters, the transaction wrappers and rawQuery all act on
 * that one writable connection, so a transaction begun here also covers DAO writes made through
 * the session. Schema work runs while the constructor opens the database: onCreate builds the
 * entity tables and then the fts4 search tables with their sync triggers. onUpgrade either
 * rebuilds everything, carrying offline scan data through temporary tables, or applies small
 * per-version steps. Separate static utilities copy the database file to app-specific external
 * storage and delete the rows of the listed tables.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.databasemanager.vivinomodels.ActivityStatisticsDao;
import com.soltator.databasemanager.vivinomodels.CellarHistoryDao;
import com.soltator.databasemanager.vivinomodels.CorrectionsDao;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.DaoMaster;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.ExplorePriceDao;
import com.soltator.databasemanager.vivinomodels.FoodDao;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.LightWineryDao;
import com.soltator.databasemanager.vivinomodels.MedianDao;
import com.soltator.databasemanager.vivinomodels.MerchantDao;
import com.soltator.databasemanager.vivinomodels.OtherFollowersDao;
import com.soltator.databasemanager.vivinomodels.PlaceDao;
import com.soltator.databasemanager.vivinomodels.PriceAvailabilityDao;
import com.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.soltator.databasemanager.vivinomodels.RankingDao;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.StoryDao;
import com.soltator.databasemanager.vivinomodels.TopListDao;
import com.soltator.databasemanager.vivinomodels.UserAdventureDao;
import com.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.soltator.databasemanager.vivinomodels.UserContextDao;
import com.soltator.databasemanager.vivinomodels.UserDao;
import com.soltator.databasemanager.vivinomodels.UserNotificationDao;
import com.soltator.databasemanager.vivinomodels.UserRatedGrapeDao;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserWinePreferenceDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.UsersFbFriendsDao;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.VolumeDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineImageDao;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyleLevelDao;
import com.soltator.databasemanager.vivinomodels.WineTypeDao;
import com.soltator.databasemanager.vivinomodels.WineryDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.repository.DaoSupport;

import dagger.hilt.EntryPoints;

import di.AppComponent;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

/**
 * Open helper for the local database. Exposes the DAO session, transaction
 * helpers and the schema upgrade steps.
 */
public final class DatabaseHelper extends DaoSupport.OpenHelper {

    public static final String TAG = DatabaseHelper.class.getSimpleName();

    /**
     * Set to true once an upgrade of the schema has started.
     */
    public static boolean upgrading;
    /**
     * Read by onUpgrade to write flags into the "wine_list" shared preferences, so it must be set
     * before the database is opened.
     */
    public final Context context;
    /**
     * The one writable connection that every static transaction helper and rawQuery goes through;
     * the DaoMaster below wraps this same handle.
     */
    public SQLiteDatabase database;
    /**
     * Enables the inline transaction check and the row counts after restoring
     * temporary tables. Reset to false in the constructor.
     */
    public static boolean debugLogging;
    /**
     * The single session behind getDaoSession and so behind every static DAO getter; each DAO it
     * returns writes through the connection held in database.
     */
    public DaoSession daoSession;
    /**
     * Built on the same connection as daoSession; getDaoMaster hands it out.
     */
    public DaoMaster daoMaster;

    public DatabaseHelper(Context context, String name) {
        super(context, name);
        // This assignment has to come before getWritableDatabase, because that call can run
        // onUpgrade, which reads context for shared preferences.
        this.context = context;
        debugLogging = false;
        // Opens (creating or upgrading) the database and starts the one session the static
        // accessors hand out.
        database = getWritableDatabase();
        // DaoMaster is built only after the open has finished, so it sees the schema as left by
        // onCreate or onUpgrade.
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    /**
     * Resolves the helper from the Hilt AppComponent through the application instance on each
     * call, so every static accessor below works only once CoreApplication.instance is set and the
     * component can provide the helper.
     */
    @Deprecated
    public static DatabaseHelper getInstance() {
        return EntryPoints.get(CoreApplication.instance, AppComponent.class).databaseHelper();
    }

    /**
     * Runs before the tables are dropped in a full rebuild. It copies into *_TMP tables the rows
     * tied to label scans whose MATCH_STATUS is Offline, plus reviews with no ID. Each copy is its
     * own statement in its own try, so one failure does not stop the others.
     */
    public static void createTempTables(SQLiteDatabase newDb) {
        // Any failure is logged, for example when a source table or column is missing from the
        // old schema, so the upgrade goes on and only the failed copy is lost.
        try {
            // A user vintage is kept only when its LOCAL_LABEL_ID equals the LOCAL_ID of an
            // Offline label scan; DISTINCT makes a user vintage that joins to two such scans
            // appear once. The enum is concatenated as text, so the stored MATCH_STATUS must equal
            // its string form.
            newDb.execSQL("CREATE TABLE USER_VINTAGE_TMP "
                    + "AS SELECT DISTINCT uv.* FROM USER_VINTAGE uv JOIN LABEL_SCAN ls ON uv.LOCAL_LABEL_ID = ls.LOCAL_ID "
                    + "WHERE ls.MATCH_STATUS = '" + MatchStatus.Offline + "'");
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        try {
            // Copies the Offline scans themselves, which the restored user vintages refer to
            // through LOCAL_LABEL_ID.
            newDb.execSQL("CREATE TABLE LABEL_SCAN_TMP "
                    + "AS  SELECT DISTINCT * FROM LABEL_SCAN "
                    + "WHERE MATCH_STATUS = '" + MatchStatus.Offline + "'");
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        try {
            // Keeps only reviews whose ID column is null.
            newDb.execSQL("CREATE TABLE REVIEW_TMP AS SELECT DISTINCT * FROM REVIEW WHERE ID IS NULL");
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        try {
            // Takes only prices reached through an Offline scan's user vintage via price_id = _id,
            // so prices of other user vintages are dropped with the old tables.
            newDb.execSQL("CREATE TABLE PRICE_TMP AS "
                    + "SELECT DISTINCT p.* FROM USER_VINTAGE uv "
                    + "JOIN LABEL_SCAN ls ON uv.LOCAL_LABEL_ID = ls.LOCAL_ID "
                    + "JOIN PRICE p ON uv.price_id = p._id "
                    + "WHERE ls.MATCH_STATUS = '" + MatchStatus.Offline + "'");
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * Must run after the new tables exist. Each INSERT ... SELECT * copies columns by position, so
     * it succeeds only when the new table has the same column count and order as the copy. A
     * failed copy is swallowed and those rows are lost.
     */
    public static void restoreFromTempTables(SQLiteDatabase newDb) {
        try {
            // With debugLogging on, a count of the table is run after each insert.
            newDb.execSQL("INSERT INTO USER_VINTAGE SELECT * FROM USER_VINTAGE_TMP");
            if (debugLogging) {
                DatabaseUtils.longForQuery(newDb, "SELECT count(*) FROM USER_VINTAGE", null);
            }
        } catch (Exception unused) {
        }
        try {
            newDb.execSQL("INSERT INTO LABEL_SCAN SELECT * FROM LABEL_SCAN_TMP");
            if (debugLogging) {
                DatabaseUtils.longForQuery(newDb, "SELECT count(*) FROM LABEL_SCAN", null);
            }
        } catch (Exception unused2) {
        }
        try {
            newDb.execSQL("INSERT INTO REVIEW SELECT * FROM REVIEW_TMP");
            if (debugLogging) {
                DatabaseUtils.longForQuery(newDb, "SELECT count(*) FROM REVIEW", null);
            }
        } catch (Exception unused3) {
        }
        try {
            newDb.execSQL("INSERT INTO PRICE SELECT * FROM PRICE_TMP");
            if (debugLogging) {
                DatabaseUtils.longForQuery(newDb, "SELECT count(*) FROM PRICE", null);
            }
        } catch (Exception unused4) {
        }
        try {
            newDb.execSQL("INSERT INTO PLACE SELECT * FROM PLACE_TMP");
            if (debugLogging) {
                DatabaseUtils.longForQuery(newDb, "SELECT count(*) FROM PLACE", null);
            }
        } catch (Exception unused5) {
        }

        // The drops sit outside the try blocks and run whether or not the inserts worked. IF
        // EXISTS keeps them from throwing when the matching copy in createTempTables failed and
        // the table was never made.
        newDb.execSQL("DROP TABLE IF EXISTS USER_VINTAGE_TMP");
        newDb.execSQL("DROP TABLE IF EXISTS LABEL_SCAN_TMP");
        newDb.execSQL("DROP TABLE IF EXISTS REVIEW_TMP");
        newDb.execSQL("DROP TABLE IF EXISTS PRICE_TMP");
    }

    /**
     * Each call goes through getInstance, so it returns the session of whatever helper the
     * component currently provides.
     */
    @Deprecated
    public static DaoSession getDaoSession() {
        return getInstance().daoSession;
    }

    public static DaoSession getSession() {
        return getDaoSession();
    }

    public static DaoMaster getDaoMaster() {
        return getInstance().daoMaster;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Every DAO getter from here on fetches through getDaoSession, so each call repeats the
     * component lookup rather than caching the DAO.
     */
    public static UserRatedRegionDao getUserRatedRegionDao() {
        return getDaoSession().getUserRatedRegionDao();
    }

    public static UserVintageDao getUserVintageDao() {
        return getDaoSession().getUserVintageDao();
    }

    public static UserWinePreferenceDao getUserWinePreferenceDao() {
        return getDaoSession().getUserWinePreferenceDao();
    }

    public static FoodDao getFoodDao() {
        return getDaoSession().getFoodDao();
    }

    public static GrapeDao getGrapeDao() {
        return getDaoSession().getGrapeDao();
    }

    public static UserWineStyleDao getUserWineStyleDao() {
        return getDaoSession().getUserWineStyleDao();
    }

    public static UsersFbFriendsDao getUsersFbFriendsDao() {
        return getDaoSession().getUsersFbFriendsDao();
    }

    public static VintageDao getVintageDao() {
        return getDaoSession().getVintageDao();
    }

    public static VolumeDao getVolumeDao() {
        return getDaoSession().getVolumeDao();
    }

    public static LabelScanDao getLabelScanDao() {
        return getDaoSession().getLabelScanDao();
    }

    public static WineDao getWineDao() {
        return getDaoSession().getWineDao();
    }

    public static MedianDao getMedianDao() {
        return getDaoSession().getMedianDao();
    }

    public static MerchantDao getMerchantDao() {
        return getDaoSession().getMerchantDao();
    }

    public static WineImageDao getWineImageDao() {
        return getDaoSession().getWineImageDao();
    }

    public static OtherFollowersDao getOtherFollowersDao() {
        return getDaoSession().getOtherFollowersDao();
    }

    public static PlaceDao getPlaceDao() {
        return getDaoSession().getPlaceDao();
    }

    public static PriceAvailabilityDao getPriceAvailabilityDao() {
        return getDaoSession().getPriceAvailabilityDao();
    }

    public static WineStyleDao getWineStyleDao() {
        return getDaoSession().getWineStyleDao();
    }

    public static QuickCompareDao getQuickCompareDao() {
        return getDaoSession().getQuickCompareDao();
    }

    public static RankingDao getRankingDao() {
        return getDaoSession().getRankingDao();
    }

    public static WineStyleLevelDao getWineStyleLevelDao() {
        return getDaoSession().getWineStyleLevelDao();
    }

    public static WineTypeDao getWineTypeDao() {
        return getDaoSession().getWineTypeDao();
    }

    public static WineryDao getWineryDao() {
        return getDaoSession().getWineryDao();
    }

    public static RegionDao getRegionDao() {
        return getDaoSession().getRegionDao();
    }

    public static ReviewDao getReviewDao() {
        return getDaoSession().getReviewDao();
    }

    public static StoryDao getStoryDao() {
        return getDaoSession().getStoryDao();
    }

    public static TopListDao getTopListDao() {
        return getDaoSession().getTopListDao();
    }

    public static UserAdventureDao getUserAdventureDao() {
        return getDaoSession().getUserAdventureDao();
    }

    public static UserCellarDao getUserCellarDao() {
        return getDaoSession().getUserCellarDao();
    }

    public static UserContextDao getUserContextDao() {
        return getDaoSession().getUserContextDao();
    }

    public static ActivityDao getActivityDao() {
        return getDaoSession().getActivityDao();
    }

    public static UserDao getUserDao() {
        return getDaoSession().getUserDao();
    }

    public static ActivityStatisticsDao getActivityStatisticsDao() {
        return getDaoSession().getActivityStatisticsDao();
    }

    public static UserNotificationDao getUserNotificationDao() {
        return getDaoSession().getUserNotificationDao();
    }

    public static CellarHistoryDao getCellarHistoryDao() {
        return getDaoSession().getCellarHistoryDao();
    }

    public static CountryDao getCountryDao() {
        return getDaoSession().getCountryDao();
    }

    public static UserRatedGrapeDao getUserRatedGrapeDao() {
        return getDaoSession().getUserRatedGrapeDao();
    }


    // The same DAOs under the second getter names callers use.
    public static UserVintageDao getUserVintageDao2() { return getUserVintageDao(); }
    public static VintageDao getVintageDao2() { return getVintageDao(); }
    public static LabelScanDao getLabelScanDao2() { return getLabelScanDao(); }
    public static WineStyleDao getWineStyleDao2() { return getWineStyleDao(); }
    public static GrapeDao getGrapeDao2() { return getGrapeDao(); }
    public static UserWineStyleDao getUserWineStyleDao2() { return getUserWineStyleDao(); }
    public static UserDao getUserDao2() { return getUserDao(); }
    public static ReviewDao getReviewDao2() { return getReviewDao(); }
    public static MerchantDao getMerchantDao2() { return getMerchantDao(); }
    public static VolumeDao getVolumeDao2() { return getVolumeDao(); }
    public static RegionDao getRegionDao2() { return getRegionDao(); }
    public static QuickCompareDao getQuickCompareDao2() { return getQuickCompareDao(); }
    public static UserCellarDao getUserCellarDao2() { return getUserCellarDao(); }
    public static ActivityDao getActivityDao2() { return getActivityDao(); }
    public static WineryDao getWineryDao2() { return getWineryDao(); }
    public static UserRatedGrapeDao getUserRatedGrapeDao2() { return getUserRatedGrapeDao(); }
    public static TopListDao getTopListDao2() { return getTopListDao(); }
    public static UserRatedRegionDao getUserRatedRegionDao2() { return getUserRatedRegionDao(); }
    public static PriceAvailabilityDao getPriceAvailabilityDao2() { return getPriceAvailabilityDao(); }
    public static WineTypeDao getWineTypeDao2() { return getWineTypeDao(); }
    public static StoryDao getStoryDao2() { return getStoryDao(); }
    public static MedianDao getMedianDao2() { return getMedianDao(); }
    public static WineStyleLevelDao getWineStyleLevelDao2() { return getWineStyleLevelDao(); }
    public static WineImageDao getWineImageDao2() { return getWineImageDao(); }
    public static UserWinePreferenceDao getUserWinePreferenceDao2() { return getUserWinePreferenceDao(); }
    public static UserContextDao getUserContextDao2() { return getUserContextDao(); }
    public static UserAdventureDao getUserAdventureDao2() { return getUserAdventureDao(); }
    public static FoodDao getFoodDao2() { return getFoodDao(); }
    public static CountryDao getCountryDao2() { return getCountryDao(); }
    public static ActivityStatisticsDao getActivityStatisticsDao2() { return getActivityStatisticsDao(); }
    public static UserNotificationDao getUserNotificationDao2() { return getUserNotificationDao(); }
    public static RankingDao getRankingDao2() { return getRankingDao(); }
    public static WineDao getWineDao2() { return getWineDao(); }
    public static UsersFbFriendsDao getUsersFbFriendsDao2() { return getUsersFbFriendsDao(); }
    public static PlaceDao getPlaceDao2() { return getPlaceDao(); }
    public static CellarHistoryDao getCellarHistoryDao2() { return getCellarHistoryDao(); }
    public static UserRatedRegionDao getUserRateRegionDao() { return getUserRatedRegionDao(); }

    /**
     * With debugLogging on, starting while a transaction is already open throws, to catch nested
     * transactions. Otherwise it opens a non-exclusive (immediate) transaction, which may nest.
     * Callers must pair it with setTransactionSuccessful and endTransaction.
     */
    public static void beginNonExclusiveTransaction() {
        if (debugLogging && isInTransaction()) {
            throw new RuntimeException("************************ Check code and make sure there are no inline transactions ************************");
        }
        getInstance().database.beginTransactionNonExclusive();
    }

    /**
     * Starts an exclusive transaction and skips the nesting check done in
     * beginNonExclusiveTransaction.
     */
    public static void beginTransaction() {
        getInstance().database.beginTransaction();
    }

    /**
     * Commits if setTransactionSuccessful was called since the matching begin, otherwise rolls
     * back; with nesting, a rolled-back inner level makes the outer one roll back too.
     */
    public static void endTransaction() {
        getInstance().database.endTransaction();
    }

    public static void setTransactionSuccessful() {
        getInstance().database.setTransactionSuccessful();
    }

    public static boolean isInTransaction() {
        return getInstance().database.inTransaction();
    }

    /**
     * Runs on the shared connection; the caller owns the returned Cursor and must close it.
     */
    public static Cursor rawQuery(String sql, String[] selectionArgs) {
        return getInstance().database.rawQuery(sql, selectionArgs);
    }

    /**
     * Copies the database file byte for byte to a file named filename in the app's external
     * "database" directory. It returns the copy on success, null when no database file exists, and
     * the original database file if any exception occurs, so callers must check which File they
     * got back.
     */
    public static File exportDatabase(Context context, String dbName, String filename) throws IOException {
        File dbFile = context.getDatabasePath(dbName);
        InputStream input = null;
        FileOutputStream output = null;
        try {
            // The output file is opened before the existence check below, so an empty file is left
            // behind when the database file is missing.
            File file = new File(context.getExternalFilesDir("database"), filename);
            output = new FileOutputStream(file);
            if (!dbFile.exists()) {
                return null;
            }
            input = new FileInputStream(dbFile);
            // Copies in 8 KB chunks; a 20,000-byte file is read as 8192, 8192 and 3616 bytes, then
            // read returns -1 and the copy is returned.
            byte[] buffer = new byte[8192];
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    return file;
                }
                output.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: ", e);
            // The exception is only logged; the caller receives the source path instead of a copy.
            return dbFile;
        } finally {
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
                output.close();
            }
        }
    }

    /**
     * Same behaviour and return values as exportDatabase.
     */
    public static File copyToExternalStorage(Context context, String dbName, String filename) throws IOException {
        return exportDatabase(context, dbName, filename);
    }

    /**
     * Deletes all rows of each listed table one DAO at a time, with no transaction of its own, so
     * if one call throws, the tables cleared before it stay empty. Wrapping the call in
     * beginTransaction and endTransaction makes it all-or-nothing.
     */
    public static void deleteAllData() {
        getDaoSession().getCorrectionsDao().deleteAll();
        getDaoSession().getUserVintageDao().deleteAll();
        getDaoSession().getVintageDao().deleteAll();
        getDaoSession().getWineImageDao().deleteAll();
        getDaoSession().getWineryDao().deleteAll();
        getDaoSession().getWineDao().deleteAll();
        getDaoSession().getGrapeToWineDao().deleteAll();
        getDaoSession().getGrapeToVintageDao().deleteAll();
        getDaoSession().getGrapeToCorrectionsDao().deleteAll();
        getDaoSession().getFoodToWineDao().deleteAll();
        getDaoSession().getUserWineStyleDao().deleteAll();
        getDaoSession().getRankingDao().deleteAll();
        getDaoSession().getWineryStatisticsDao().deleteAll();
        getDaoSession().getVintageRankingDao().deleteAll();
        getDaoSession().getWineRankingDao().deleteAll();
        getDaoSession().getReviewDao().deleteAll();
        getDaoSession().getUserDao().deleteAll();
        getDaoSession().getUserStatisticsDao().deleteAll();
        getDaoSession().getUserPriceRangeDao().deleteAll();
        getDaoSession().getActivityDao().deleteAll();
        getDaoSession().getWineStatisticsDao().deleteAll();
        getDaoSession().getLabelScanDao().deleteAll();
        getDaoSession().getTopListDao().deleteAll();
        getDaoSession().getVintageTopListRankingDao().deleteAll();
        getDaoSession().getActivityStatisticsDao().deleteAll();
        getDaoSession().getWineryReviewDao().deleteAll();
        getDaoSession().getFollowingReviewDao().deleteAll();
        getDaoSession().getCommunityReviewDao().deleteAll();
        getDaoSession().getUserContextDao().deleteAll();
        getDaoSession().getVintageStatisticsDao().deleteAll();
        getDaoSession().getUserRelationshipDao().deleteAll();
        getDaoSession().getQuickCompareDao().deleteAll();
        getDaoSession().getPriceDao().deleteAll();
        getDaoSession().getDrinkingWindowDao().deleteAll();
        getDaoSession().getLightWineryDao().deleteAll();
        getDaoSession().getCorrectionCommentDao().deleteAll();
        getDaoSession().getCellarHistoryDao().deleteAll();
        getDaoSession().getUserCellarDao().deleteAll();
        getDaoSession().getDbCurrencyDao().deleteAll();
        getDaoSession().getWineStyleLevelUpDao().deleteAll();
        getDaoSession().getPlaceDao().deleteAll();
        getDaoSession().getNotificationDao().deleteAll();
        getDaoSession().getLastActivityDao().deleteAll();
        getDaoSession().getWineExplorerSearchDao().deleteAll();
        getDaoSession().getBadgesDao().deleteAll();
        getDaoSession().getOtherFollowersDao().deleteAll();
        getDaoSession().getUsersFbFriendsDao().deleteAll();
        getDaoSession().getWineSearchHistoryDao().deleteAll();
        getDaoSession().getLatestReviewDao().deleteAll();
        getDaoSession().getHelpfulReviewDao().deleteAll();
        getDaoSession().getItemCountDao().deleteAll();

        getDaoSession().getPriceAvailabilityDao().deleteAll();
        getDaoSession().getMarketPriceDao().deleteAll();
        getDaoSession().getMedianDao().deleteAll();
        getDaoSession().getMerchantDao().deleteAll();
        getDaoSession().getPlanDao().deleteAll();
        getDaoSession().getUserNotificationDao().deleteAll();
        getDaoSession().getNotificationParametersDao().deleteAll();
        getDaoSession().getNotificationStatusDao().deleteAll();
        getDaoSession().getDetectionRuleDao().deleteAll();
        getDaoSession().getUserWinePreferenceDao().deleteAll();
        getDaoSession().getUserRatedRegionDao().deleteAll();
        getDaoSession().getUserRatedGrapeDao().deleteAll();
        getDaoSession().getCartDao().deleteAll();
        getDaoSession().getCartItemDao().deleteAll();
        getDaoSession().getUserAdventureDao().deleteAll();
        getDaoSession().getAdventureDao().deleteAll();
        getDaoSession().getWineBandInteractionDao().deleteAll();
        getDaoSession().getWinerySponsorshipDao().deleteAll();
        getDaoSession().getSmartOrderDao().deleteAll();
    }

    /**
     * Reads the table's column names and adds the column only when absent, so an upgrade step that
     * calls it can run twice without failing on a duplicate column. The type text goes into the
     * statement as given, for example "REAL".
     */
    public static void addColumnIfMissing(Database db, String table, String column, String type) {
        List<String> columns = new ArrayList<>(10);
        // Table and column names are concatenated into the SQL, so they must be plain identifiers
        // such as the DAO column constants used in onUpgrade.
        String query = "PRAGMA table_info(" + table + ")";
        Cursor cursor = db.rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                // table_info returns one row per column with its name in the "name" field; for a
                // table that does not exist it returns no rows, and the ALTER below then fails and
                // throws to the caller.
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        cursor.close();
        // Example: if USER has no language column, this runs ALTER TABLE USER ADD <that column>
        // STRING; otherwise it only logs a warning.
        if (!columns.contains(column)) {
            // Add column
            db.execSQL("ALTER TABLE " + table + " ADD " + column + " " + type);
        } else {
            Log.w(TAG, "Column exists !");
        }
    }

    /**
     * Builds one external-content fts4 table (virt_<TABLE>) per searchable table, indexing the
     * listed columns. Each table goes through its own createFtsVirtualTable call, which catches
     * its own errors, so a failure on one table does not stop the rest. onCreate passes false; the
     * rebuild in onUpgrade passes true, so existing tables and triggers are left in place.
     */
    public static void createFtsTables(Database db, boolean ifNotExists) {
        createFtsVirtualTable(db, "CORRECTIONS", ifNotExists, CorrectionsDao.Properties.Vintage_year, CorrectionsDao.Properties.Wine_name, CorrectionsDao.Properties.Winery_name, CorrectionsDao.Properties.Region_name);
        createFtsVirtualTable(db, "VINTAGE", ifNotExists, VintageDao.Properties.Name);
        createFtsVirtualTable(db, "WINE", ifNotExists, WineDao.Properties.Name);
        createFtsVirtualTable(db, "WINERY", ifNotExists, WineryDao.Properties.Name);
        createFtsVirtualTable(db, "REGION", ifNotExists, RegionDao.Properties.Name);
        createFtsVirtualTable(db, "USER_VINTAGE", ifNotExists, UserVintageDao.Properties.Personal_note);
        createFtsVirtualTable(db, "FOOD", ifNotExists, FoodDao.Properties.Name);
        createFtsVirtualTable(db, "PLACE", ifNotExists, PlaceDao.Properties.Name);
        createFtsVirtualTable(db, "COUNTRY", ifNotExists, CountryDao.Properties.Name);
        createFtsVirtualTable(db, "LIGHT_WINERY", ifNotExists, LightWineryDao.Properties.Name);
        createFtsVirtualTable(db, "REVIEW", ifNotExists, ReviewDao.Properties.Note);
        createFtsVirtualTable(db, "WINE_STYLE", ifNotExists, WineStyleDao.Properties.Name);
        createFtsVirtualTable(db, "GRAPE", ifNotExists, GrapeDao.Properties.Name);
    }

    /**
     * Utility function for building fts4 virtual tables.
     *
     * @param db         the database
     * @param tableName  A name of corresponding table
     * @param properties columns that belong to the fts index
     */
    public static void createFtsVirtualTable(Database db, String tableName, boolean ifNotExists, final Property... properties) {
        // Adds "IF NOT EXISTS " to the CREATE VIRTUAL TABLE and each CREATE TRIGGER.
        String ifNotExists_ = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder columns = new StringBuilder(15 * properties.length);
        StringBuilder newColumns = new StringBuilder(15 * properties.length);
        // For a single property with column NAME this yields columns "NAME" and newColumns
        // "new.NAME"; with two, "A,B" and "new.A,new.B". At least one property is required: with
        // none, setLength(-1) below throws before any SQL runs.
        for (Property prop : properties) {
            columns.append(prop.columnName);
            columns.append(",");
            newColumns.append("new.");
            newColumns.append(prop.columnName);
            newColumns.append(",");
        }
        //Strip comma
        columns.setLength(columns.length() - 1);
        // Drops the trailing comma from the new.* list as well, so both lists line up column for
        // column in the trigger INSERTs.
        newColumns.setLength(newColumns.length() - 1);

        String virtualTable = "virt_" + tableName;
        try {
            // content=tableName makes the index read column text from the source table, so docid
            // must equal the source rowid; unicode61 tokenizes with Unicode case folding. If this
            // statement fails, the triggers below are skipped, because they share the try.
            db.execSQL("CREATE VIRTUAL TABLE " + ifNotExists_ + " " + virtualTable + " USING fts4(tokenize=unicode61, content=" + tableName + ", " + columns + ")");

            // The before triggers remove the old row's index entry while its values are still
            // readable, keyed by old.rowid. On an update, the _au trigger then re-adds the row
            // with its new values.
            db.execSQL("CREATE TRIGGER " + ifNotExists_ + " " + tableName + "_bu BEFORE UPDATE ON " + tableName + " BEGIN DELETE FROM " + virtualTable + " WHERE docid=old.rowid; END;");
            db.execSQL("CREATE TRIGGER " + ifNotExists_ + " " + tableName + "_bd BEFORE DELETE ON " + tableName + " BEGIN DELETE FROM " + virtualTable + " WHERE docid=old.rowid; END;");
            // The after triggers insert new.rowid as docid with the new column values, which keeps
            // the index in step with inserts and updates on the source table.
            db.execSQL("CREATE TRIGGER " + ifNotExists_ + " " + tableName + "_au AFTER UPDATE ON " + tableName + " BEGIN INSERT INTO " + virtualTable + "(docid, " + columns + ") VALUES(" + "new.rowid, " + newColumns + "); END;");
            db.execSQL("CREATE TRIGGER " + ifNotExists_ + " " + tableName + "_ai AFTER INSERT ON " + tableName + " BEGIN INSERT INTO " + virtualTable + "(docid, " + columns + ") VALUES(" + "new.rowid, " + newColumns + "); END;");
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The entity tables must exist first because the triggers created next are attached to
        // them.
        super.onCreate(db);
        // The full-text tables the search queries join (virt_*), kept in step by their triggers.
        createFtsTables(wrap(db), false);
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overrides the default downgrade, which throws, so opening with a lower version only logs
        // and keeps the newer schema as it is.
        Log.w(TAG, "onDowngrade");
    }

    @Override
    public final void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Attaches both versions to later crash reports so failures can be tied to an upgrade
        // path.
        FirebaseCrashlytics.getInstance().setCustomKey("oldVersion", String.valueOf(oldVersion));
        FirebaseCrashlytics.getInstance().setCustomKey("newVersion", String.valueOf(newVersion));

        // Set before any step runs and not cleared in this method.
        upgrading = true;

        // Any schema older than 77 gets a full rebuild and returns at once, skipping the steps
        // below; from 77 on, only the steps newer than oldVersion run.
        if (oldVersion < 77) {
            // Keep offline scans and their data across a full schema rebuild
            createTempTables((SQLiteDatabase) db.getRawDatabase());
            // The offline rows must be copied before this drop and put back only after
            // createAllTables, or they are lost with the old tables.
            DaoMaster.dropAllTables(db, true);
            DaoMaster.createAllTables(db, true);
            // Runs before the fts tables are created, so the triggers are not yet attached while
            // the rows are copied back.
            restoreFromTempTables((SQLiteDatabase) db.getRawDatabase());
            createFtsTables(db, true);
            // Records in the "wine_list" preferences that a full rebuild took place; apply writes
            // asynchronously.
            context.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                    .putBoolean("force_upgrade", true).apply();
            return;
        }
        // Runs on every upgrade from version 77 or later, before the per-version steps.
        context.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putBoolean("downloading_user_wine_data", false).apply();
        // The checks are cumulative: from 77 all three steps run, from 78 only the REAL column and
        // the ExplorePrice table, from 79 only the table. A new step must follow with the next
        // version number.
        if (oldVersion < 78) {
            addColumnIfMissing(db, "USER", UserDao.Properties.Language.columnName, "STRING");
        }
        if (oldVersion < 79) {
            addColumnIfMissing(db, "USER_WINE_PREFERENCE", UserWinePreferenceDao.Properties.Ratio.columnName, "REAL");
        }
        if(oldVersion < 80) {
            // Passes true to create the table only if it is missing, so the step can run again
            // without failing.
            ExplorePriceDao.createTable(db, true);
        }
    }
}
