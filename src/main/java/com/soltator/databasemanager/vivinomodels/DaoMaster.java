/*
 * Defines the database schema in one place: a version number, static methods that create or drop
 * each entity's table by calling every DAO in turn, open helpers that run those methods when the
 * platform creates or upgrades the database file, and a master that registers the DAO classes
 * against one database and hands out DaoSession objects. A typical path is newDevSession:
 * DevOpenHelper opens a writable database and runs onCreate or onUpgrade as needed, the DaoMaster
 * constructor registers the DAO classes on that database, and newSession builds a session from the
 * registered configs. Registration must finish before any session is made, and the constructor
 * does all of it before returning. An entity added to the schema needs an entry in
 * createAllTables, dropAllTables and the constructor alike, or its table or its registration will
 * be missing.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.util2.Helpers;


/**
 * Master of DAO (schema version 80): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the base master and to both OpenHelper constructors. The platform compares it with
     * the version stored in the database file. It calls onCreate for a file with no stored version
     * and onUpgrade when the stored number is lower. Raising it from 80 to 81 therefore makes each
     * database opened through DevOpenHelper wipe and rebuild all its tables.
     */
    public static final int SCHEMA_VERSION = 80;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE for its table. With ifNotExists true the statement
        // gets IF NOT EXISTS, so tables already present are left alone with their rows. With
        // false, any table that already exists makes the statement fail and the exception stops
        // the run. The list is in the same order as dropAllTables and the constructor's
        // registrations, which keeps the three easy to compare.
        ActivityDao.createTable(db, ifNotExists);
        ActivityStatisticsDao.createTable(db, ifNotExists);
        AdventureDao.createTable(db, ifNotExists);
        AwardDao.createTable(db, ifNotExists);
        BadgesDao.createTable(db, ifNotExists);
        CartDao.createTable(db, ifNotExists);
        CartItemDao.createTable(db, ifNotExists);
        CellarHistoryDao.createTable(db, ifNotExists);
        CommunityReviewDao.createTable(db, ifNotExists);
        CompetitionDao.createTable(db, ifNotExists);
        CorrectionCommentDao.createTable(db, ifNotExists);
        CorrectionsDao.createTable(db, ifNotExists);
        CountryDao.createTable(db, ifNotExists);
        DbCurrencyDao.createTable(db, ifNotExists);
        DetectionRuleDao.createTable(db, ifNotExists);
        DrinkingWindowDao.createTable(db, ifNotExists);
        ExplorePriceDao.createTable(db, ifNotExists);
        FollowingReviewDao.createTable(db, ifNotExists);
        FoodDao.createTable(db, ifNotExists);
        FoodToWineDao.createTable(db, ifNotExists);
        FoodToWineStyleDao.createTable(db, ifNotExists);
        GrapeDao.createTable(db, ifNotExists);
        GrapeToCorrectionsDao.createTable(db, ifNotExists);
        GrapeToCountryDao.createTable(db, ifNotExists);
        GrapeToRegionDao.createTable(db, ifNotExists);
        GrapeToVintageDao.createTable(db, ifNotExists);
        GrapeToWineDao.createTable(db, ifNotExists);
        GrapeToWineStyleDao.createTable(db, ifNotExists);
        HelpfulReviewDao.createTable(db, ifNotExists);
        ItemCountDao.createTable(db, ifNotExists);
        LabelScanDao.createTable(db, ifNotExists);
        LastActivityDao.createTable(db, ifNotExists);
        LatestReviewDao.createTable(db, ifNotExists);
        LightWineryDao.createTable(db, ifNotExists);
        MarketPriceDao.createTable(db, ifNotExists);
        MarketSettingsDao.createTable(db, ifNotExists);
        MatchPercentageDao.createTable(db, ifNotExists);
        MedianDao.createTable(db, ifNotExists);
        MerchantDao.createTable(db, ifNotExists);
        NotificationDao.createTable(db, ifNotExists);
        NotificationParametersDao.createTable(db, ifNotExists);
        NotificationStatusDao.createTable(db, ifNotExists);
        OtherFollowersDao.createTable(db, ifNotExists);
        PlaceDao.createTable(db, ifNotExists);
        PlanDao.createTable(db, ifNotExists);
        PriceDao.createTable(db, ifNotExists);
        PriceAvailabilityDao.createTable(db, ifNotExists);
        QuickCompareDao.createTable(db, ifNotExists);
        RankingDao.createTable(db, ifNotExists);
        RegionDao.createTable(db, ifNotExists);
        ReviewDao.createTable(db, ifNotExists);
        SmartOrderDao.createTable(db, ifNotExists);
        StoryDao.createTable(db, ifNotExists);
        TopListDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        UserAdventureDao.createTable(db, ifNotExists);
        UserCellarDao.createTable(db, ifNotExists);
        UserContextDao.createTable(db, ifNotExists);
        UserNotificationDao.createTable(db, ifNotExists);
        UserPriceRangeDao.createTable(db, ifNotExists);
        UserRatedGrapeDao.createTable(db, ifNotExists);
        UserRatedRegionDao.createTable(db, ifNotExists);
        UserRelationshipDao.createTable(db, ifNotExists);
        UserStatisticsDao.createTable(db, ifNotExists);
        UserVintageDao.createTable(db, ifNotExists);
        UserWinePreferenceDao.createTable(db, ifNotExists);
        UserWineStyleDao.createTable(db, ifNotExists);
        UsersFbFriendsDao.createTable(db, ifNotExists);
        ViewToActivityDao.createTable(db, ifNotExists);
        VintageDao.createTable(db, ifNotExists);
        VintageRankingDao.createTable(db, ifNotExists);
        VintageReviewDao.createTable(db, ifNotExists);
        VintageStatisticsDao.createTable(db, ifNotExists);
        VintageTopListRankingDao.createTable(db, ifNotExists);
        VolumeDao.createTable(db, ifNotExists);
        WineDao.createTable(db, ifNotExists);
        WineBandInteractionDao.createTable(db, ifNotExists);
        WineCriticDao.createTable(db, ifNotExists);
        WineCriticReviewDao.createTable(db, ifNotExists);
        WineExplorerSearchDao.createTable(db, ifNotExists);
        WineFactsDao.createTable(db, ifNotExists);
        WineImageDao.createTable(db, ifNotExists);
        WineRankingDao.createTable(db, ifNotExists);
        WineSearchHistoryDao.createTable(db, ifNotExists);
        WineStatisticsDao.createTable(db, ifNotExists);
        WineStyleDao.createTable(db, ifNotExists);
        WineStyleFactsDao.createTable(db, ifNotExists);
        WineStyleLevelDao.createTable(db, ifNotExists);
        WineStyleLevelUpDao.createTable(db, ifNotExists);
        WineStyleRelatedDao.createTable(db, ifNotExists);
        WineTypeDao.createTable(db, ifNotExists);
        WineryDao.createTable(db, ifNotExists);
        WineryGroupDao.createTable(db, ifNotExists);
        WineryReviewDao.createTable(db, ifNotExists);
        WinerySponsorshipDao.createTable(db, ifNotExists);
        WineryStatisticsDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table that was never created is skipped instead of raising an
        // error. This matters when upgrading from a schema that lacked some of these tables.
        // Dropping discards every row the table held; nothing here copies data out first.
        ActivityDao.dropTable(db, ifExists);
        ActivityStatisticsDao.dropTable(db, ifExists);
        AdventureDao.dropTable(db, ifExists);
        AwardDao.dropTable(db, ifExists);
        BadgesDao.dropTable(db, ifExists);
        CartDao.dropTable(db, ifExists);
        CartItemDao.dropTable(db, ifExists);
        CellarHistoryDao.dropTable(db, ifExists);
        CommunityReviewDao.dropTable(db, ifExists);
        CompetitionDao.dropTable(db, ifExists);
        CorrectionCommentDao.dropTable(db, ifExists);
        CorrectionsDao.dropTable(db, ifExists);
        CountryDao.dropTable(db, ifExists);
        DbCurrencyDao.dropTable(db, ifExists);
        DetectionRuleDao.dropTable(db, ifExists);
        DrinkingWindowDao.dropTable(db, ifExists);
        ExplorePriceDao.dropTable(db, ifExists);
        FollowingReviewDao.dropTable(db, ifExists);
        FoodDao.dropTable(db, ifExists);
        FoodToWineDao.dropTable(db, ifExists);
        FoodToWineStyleDao.dropTable(db, ifExists);
        GrapeDao.dropTable(db, ifExists);
        GrapeToCorrectionsDao.dropTable(db, ifExists);
        GrapeToCountryDao.dropTable(db, ifExists);
        GrapeToRegionDao.dropTable(db, ifExists);
        GrapeToVintageDao.dropTable(db, ifExists);
        GrapeToWineDao.dropTable(db, ifExists);
        GrapeToWineStyleDao.dropTable(db, ifExists);
        HelpfulReviewDao.dropTable(db, ifExists);
        ItemCountDao.dropTable(db, ifExists);
        LabelScanDao.dropTable(db, ifExists);
        LastActivityDao.dropTable(db, ifExists);
        LatestReviewDao.dropTable(db, ifExists);
        LightWineryDao.dropTable(db, ifExists);
        MarketPriceDao.dropTable(db, ifExists);
        MarketSettingsDao.dropTable(db, ifExists);
        MatchPercentageDao.dropTable(db, ifExists);
        MedianDao.dropTable(db, ifExists);
        MerchantDao.dropTable(db, ifExists);
        NotificationDao.dropTable(db, ifExists);
        NotificationParametersDao.dropTable(db, ifExists);
        NotificationStatusDao.dropTable(db, ifExists);
        OtherFollowersDao.dropTable(db, ifExists);
        PlaceDao.dropTable(db, ifExists);
        PlanDao.dropTable(db, ifExists);
        PriceDao.dropTable(db, ifExists);
        PriceAvailabilityDao.dropTable(db, ifExists);
        QuickCompareDao.dropTable(db, ifExists);
        RankingDao.dropTable(db, ifExists);
        RegionDao.dropTable(db, ifExists);
        ReviewDao.dropTable(db, ifExists);
        SmartOrderDao.dropTable(db, ifExists);
        StoryDao.dropTable(db, ifExists);
        TopListDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        UserAdventureDao.dropTable(db, ifExists);
        UserCellarDao.dropTable(db, ifExists);
        UserContextDao.dropTable(db, ifExists);
        UserNotificationDao.dropTable(db, ifExists);
        UserPriceRangeDao.dropTable(db, ifExists);
        UserRatedGrapeDao.dropTable(db, ifExists);
        UserRatedRegionDao.dropTable(db, ifExists);
        UserRelationshipDao.dropTable(db, ifExists);
        UserStatisticsDao.dropTable(db, ifExists);
        UserVintageDao.dropTable(db, ifExists);
        UserWinePreferenceDao.dropTable(db, ifExists);
        UserWineStyleDao.dropTable(db, ifExists);
        UsersFbFriendsDao.dropTable(db, ifExists);
        ViewToActivityDao.dropTable(db, ifExists);
        VintageDao.dropTable(db, ifExists);
        VintageRankingDao.dropTable(db, ifExists);
        VintageReviewDao.dropTable(db, ifExists);
        VintageStatisticsDao.dropTable(db, ifExists);
        VintageTopListRankingDao.dropTable(db, ifExists);
        VolumeDao.dropTable(db, ifExists);
        WineDao.dropTable(db, ifExists);
        WineBandInteractionDao.dropTable(db, ifExists);
        WineCriticDao.dropTable(db, ifExists);
        WineCriticReviewDao.dropTable(db, ifExists);
        WineExplorerSearchDao.dropTable(db, ifExists);
        WineFactsDao.dropTable(db, ifExists);
        WineImageDao.dropTable(db, ifExists);
        WineRankingDao.dropTable(db, ifExists);
        WineSearchHistoryDao.dropTable(db, ifExists);
        WineStatisticsDao.dropTable(db, ifExists);
        WineStyleDao.dropTable(db, ifExists);
        WineStyleFactsDao.dropTable(db, ifExists);
        WineStyleLevelDao.dropTable(db, ifExists);
        WineStyleLevelUpDao.dropTable(db, ifExists);
        WineStyleRelatedDao.dropTable(db, ifExists);
        WineTypeDao.dropTable(db, ifExists);
        WineryDao.dropTable(db, ifExists);
        WineryGroupDao.dropTable(db, ifExists);
        WineryReviewDao.dropTable(db, ifExists);
        WinerySponsorshipDao.dropTable(db, ifExists);
        WineryStatisticsDao.dropTable(db, ifExists);
    }
    
    /**
     * Both constructors fix the version to SCHEMA_VERSION, and onCreate builds the full schema.
     * Upgrade behaviour is left to subclasses, such as DevOpenHelper below.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        /**
         * Same as the two-argument form, but forwards a CursorFactory, which the platform uses to
         * build cursors for queries on this database.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only for a database file with no stored version, so plain CREATE TABLE with
            // ifNotExists false is enough. A table that somehow already exists makes creation fail
            // rather than silently keep an older column layout.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {

        /**
         * Keeps the parent's onCreate unchanged and adds only the upgrade step below.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Any older file takes this path, for example one at version 79 opened while
            // SCHEMA_VERSION is 80. Every table is dropped, using IF EXISTS so absent tables are
            // no error, and then rebuilt empty, so all stored rows are lost.
            dropAllTables(db, true);
            // Must come after the drop. onCreate uses plain CREATE TABLE, which would fail against
            // tables still present.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in a StandardDatabase, so both constructors end in the same setup.
        this(new StandardDatabase(db));
    }

    /**
     * The base constructor keeps db and an empty daoConfigMap. The registration calls below fill
     * that map in, and every session later reads it.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration is done here, inside the constructor, so it is complete before newSession
        // or newSession(type) can ever run on this master. A DAO class missing from these calls is
        // not registered with this master even if its table exists.
        Helpers.registerDaoClasses(this,ActivityDao.class,ActivityStatisticsDao.class,AdventureDao.class,AwardDao.class);
        Helpers.registerDaoClasses(this,BadgesDao.class,CartDao.class,CartItemDao.class,CellarHistoryDao.class);
        Helpers.registerDaoClasses(this,CommunityReviewDao.class,CompetitionDao.class,CorrectionCommentDao.class,CorrectionsDao.class);
        Helpers.registerDaoClasses(this,CountryDao.class,DbCurrencyDao.class,DetectionRuleDao.class,DrinkingWindowDao.class);
        Helpers.registerDaoClasses(this,ExplorePriceDao.class,FollowingReviewDao.class,FoodDao.class,FoodToWineDao.class);
        Helpers.registerDaoClasses(this,FoodToWineStyleDao.class,GrapeDao.class,GrapeToCorrectionsDao.class,GrapeToCountryDao.class);
        Helpers.registerDaoClasses(this,GrapeToRegionDao.class,GrapeToVintageDao.class,GrapeToWineDao.class,GrapeToWineStyleDao.class);
        Helpers.registerDaoClasses(this,HelpfulReviewDao.class,ItemCountDao.class,LabelScanDao.class,LastActivityDao.class);
        Helpers.registerDaoClasses(this,LatestReviewDao.class,LightWineryDao.class,MarketPriceDao.class,MarketSettingsDao.class);
        Helpers.registerDaoClasses(this,MatchPercentageDao.class,MedianDao.class,MerchantDao.class,NotificationDao.class);
        Helpers.registerDaoClasses(this,NotificationParametersDao.class,NotificationStatusDao.class,OtherFollowersDao.class,PlaceDao.class);
        Helpers.registerDaoClasses(this,PlanDao.class,PriceDao.class,PriceAvailabilityDao.class,QuickCompareDao.class);
        Helpers.registerDaoClasses(this,RankingDao.class,RegionDao.class,ReviewDao.class,SmartOrderDao.class);
        Helpers.registerDaoClasses(this,StoryDao.class,TopListDao.class,UserDao.class,UserAdventureDao.class);
        Helpers.registerDaoClasses(this,UserCellarDao.class,UserContextDao.class,UserNotificationDao.class,UserPriceRangeDao.class);
        Helpers.registerDaoClasses(this,UserRatedGrapeDao.class,UserRatedRegionDao.class,UserRelationshipDao.class,UserStatisticsDao.class);
        Helpers.registerDaoClasses(this,UserVintageDao.class,UserWinePreferenceDao.class,UserWineStyleDao.class,UsersFbFriendsDao.class);
        Helpers.registerDaoClasses(this,ViewToActivityDao.class,VintageDao.class,VintageRankingDao.class,VintageReviewDao.class);
        Helpers.registerDaoClasses(this,VintageStatisticsDao.class,VintageTopListRankingDao.class,VolumeDao.class,WineDao.class);
        Helpers.registerDaoClasses(this,WineBandInteractionDao.class,WineCriticDao.class,WineCriticReviewDao.class,WineExplorerSearchDao.class);
        Helpers.registerDaoClasses(this,WineFactsDao.class,WineImageDao.class,WineRankingDao.class,WineSearchHistoryDao.class);
        Helpers.registerDaoClasses(this,WineStatisticsDao.class,WineStyleDao.class,WineStyleFactsDao.class,WineStyleLevelDao.class);
        Helpers.registerDaoClasses(this,WineStyleLevelUpDao.class,WineStyleRelatedDao.class,WineTypeDao.class,WineryDao.class);
        Helpers.registerDaoClasses(this,WineryGroupDao.class,WineryReviewDao.class,WinerySponsorshipDao.class,WineryStatisticsDao.class);
    }

    /** Open to Helpers.registerDaoClasses, which registers the DAOs four at a time. */
    @Override
    public void registerDaoClass(Class<? extends AbstractDao<?, ?>> daoClass) {
        // The base implementation builds a DaoConfig for the class on this master's database and
        // stores it in daoConfigMap, keyed by the class. Registering the same class again replaces
        // the earlier config.
        super.registerDaoClass(daoClass);
    }

    @Override
    public DaoSession newSession() {
        // The default session type is IdentityScopeType.Session; the overload below takes any other. Every
        // session from this master shares its db and daoConfigMap.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * The identity scope sets how the session caches loaded entities. IdentityScopeType.None turns
     * caching off, while Session keeps one instance per key for as long as the session lives.
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Builds a new DevOpenHelper, master and session on every call. Two calls with the same name
     * therefore give two separate masters over separate open databases. Because it goes through
     * DevOpenHelper, opening an older file here drops all of its data.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade before returning.
        // The schema therefore matches SCHEMA_VERSION by the time the master registers its DAOs.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

}
