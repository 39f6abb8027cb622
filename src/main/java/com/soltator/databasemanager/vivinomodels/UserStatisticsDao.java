/*
 * Maps UserStatistics objects to rows of the USER_STATISTICS SQLite table for greenDAO's
 * AbstractDao. The column order is shared by four things: the Properties ordinals, the CREATE
 * TABLE column order, the 1-based bind indexes in bindValues and the cursor offsets in readEntity.
 * A column that is added or moved must change in all four places together. Writes go through
 * bindValues and reads through readKey and readEntity; after an insert, updateKeyAfterInsert
 * copies the row id back into the entity. The DaoSession given to the constructor is stored and
 * passed to each entity in attachEntity.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_STATISTICS".
*/
public class UserStatisticsDao extends AbstractDao<UserStatistics, Long> {

    /**
     * Table name, matching the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_STATISTICS";

    /**
     * Properties of entity UserStatistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key property; the boxed Long type lets a new entity carry
         * no id until SQLite assigns one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Primitive int properties (ordinals 1, 2 and 8) correspond to NOT NULL columns, while the
         * boxed Integer ones (ordinals 3 to 7) are nullable and round-trip null.
         */
        public final static Property Followers_count = new Property(1, int.class, "followers_count", false, "FOLLOWERS_COUNT");
        public final static Property Followings_count = new Property(2, int.class, "followings_count", false, "FOLLOWINGS_COUNT");
        public final static Property Ratings_count = new Property(3, Integer.class, "ratings_count", false, "RATINGS_COUNT");
        public final static Property Ratings_sum = new Property(4, Integer.class, "ratings_sum", false, "RATINGS_SUM");
        public final static Property Reviews_count = new Property(5, Integer.class, "reviews_count", false, "REVIEWS_COUNT");
        public final static Property User_vintages_count = new Property(6, Integer.class, "user_vintages_count", false, "USER_VINTAGES_COUNT");
        public final static Property Wishlist_count = new Property(7, Integer.class, "wishlist_count", false, "WISHLIST_COUNT");
        public final static Property Activity_stories_count = new Property(8, int.class, "activity_stories_count", false, "ACTIVITY_STORIES_COUNT");
    }

    /**
     * Kept so attachEntity can hand it to each entity; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so entities attached through it receive a null session.
     */
    public UserStatisticsDao(DaoConfig config) {
        super(config);
    }

    public UserStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USER_STATISTICS"
        // (...), which leaves an existing table untouched instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, so in SQLite it is the rowid: inserting NULL there makes
        // SQLite choose the next id itself.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_STATISTICS\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FOLLOWERS_COUNT\" INTEGER NOT NULL ," + // 1: followers_count
                "\"FOLLOWINGS_COUNT\" INTEGER NOT NULL ," + // 2: followings_count
                "\"RATINGS_COUNT\" INTEGER," + // 3: ratings_count
                "\"RATINGS_SUM\" INTEGER," + // 4: ratings_sum
                "\"REVIEWS_COUNT\" INTEGER," + // 5: reviews_count
                "\"USER_VINTAGES_COUNT\" INTEGER," + // 6: user_vintages_count
                "\"WISHLIST_COUNT\" INTEGER," + // 7: wishlist_count
                "\"ACTIVITY_STORIES_COUNT\" INTEGER NOT NULL );"); // 8: activity_stories_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists true this yields DROP TABLE IF EXISTS "USER_STATISTICS"; without that
        // clause, dropping a missing table raises an error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_STATISTICS\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserStatistics entity) {
        // Statements are reused, so clearing first matters: any parameter not bound below stays
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so NULL is inserted and SQLite assigns the row id,
        // which updateKeyAfterInsert then writes back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are the property ordinal plus one because SQL parameters are 1-based;
        // followers_count has ordinal 1 and binds at 2.
        stmt.bindLong(2, entity.getFollowers_count());
        stmt.bindLong(3, entity.getFollowings_count());
 
        // Each nullable count is bound only when present, so a null Integer is stored as SQL NULL
        // rather than 0.
        Integer ratings_count = entity.getRatings_count();
        if (ratings_count != null) {
            stmt.bindLong(4, ratings_count);
        }
 
        Integer ratings_sum = entity.getRatings_sum();
        if (ratings_sum != null) {
            stmt.bindLong(5, ratings_sum);
        }
 
        Integer reviews_count = entity.getReviews_count();
        if (reviews_count != null) {
            stmt.bindLong(6, reviews_count);
        }
 
        Integer user_vintages_count = entity.getUser_vintages_count();
        if (user_vintages_count != null) {
            stmt.bindLong(7, user_vintages_count);
        }
 
        Integer wishlist_count = entity.getWishlist_count();
        if (wishlist_count != null) {
            stmt.bindLong(8, wishlist_count);
        }
        stmt.bindLong(9, entity.getActivity_stories_count());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; the
     * two must stay identical or rows written by either path will differ.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserStatistics entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFollowers_count());
        stmt.bindLong(3, entity.getFollowings_count());
 
        Integer ratings_count = entity.getRatings_count();
        if (ratings_count != null) {
            stmt.bindLong(4, ratings_count);
        }
 
        Integer ratings_sum = entity.getRatings_sum();
        if (ratings_sum != null) {
            stmt.bindLong(5, ratings_sum);
        }
 
        Integer reviews_count = entity.getReviews_count();
        if (reviews_count != null) {
            stmt.bindLong(6, reviews_count);
        }
 
        Integer user_vintages_count = entity.getUser_vintages_count();
        if (user_vintages_count != null) {
            stmt.bindLong(7, user_vintages_count);
        }
 
        Integer wishlist_count = entity.getWishlist_count();
        if (wishlist_count != null) {
            stmt.bindLong(8, wishlist_count);
        }
        stmt.bindLong(9, entity.getActivity_stories_count());
    }

    @Override
    public final void attachEntity(UserStatistics entity) {
        super.attachEntity(entity);
        // After the base class registers the entity, gives it the stored session so it can reach
        // other DAOs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor, which lets the same code
        // read from a joined query; with offset 0 the key is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserStatistics readEntity(Cursor cursor, int offset) {
        // Nullable columns check isNull first, because getInt on NULL returns 0 and would turn a
        // missing count into zero; NOT NULL columns are read directly. With offset 4,
        // ratings_count comes from column 7.
        UserStatistics entity = new UserStatistics( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // followers_count
            cursor.getInt(offset + 2), // followings_count
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // ratings_count
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ratings_sum
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // reviews_count
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // user_vintages_count
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // wishlist_count
            cursor.getInt(offset + 8) // activity_stories_count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserStatistics entity, int offset) {
        // Refills an existing instance in place, using the same column positions and null handling
        // as the overload that constructs a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFollowers_count(cursor.getInt(offset + 1));
        entity.setFollowings_count(cursor.getInt(offset + 2));
        entity.setRatings_count(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRatings_sum(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setReviews_count(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUser_vintages_count(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setWishlist_count(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setActivity_stories_count(cursor.getInt(offset + 8));
     }

    @Override
    public final Long updateKeyAfterInsert(UserStatistics entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it means a later update or delete of
        // this object targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserStatistics entity) {
        // A null entity yields null rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserStatistics entity) {
        // The base class uses this to decide whether the entity already has a row id; it
        // dereferences entity, so it expects a non-null argument.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Always true: every column has a setter, so the in-place readEntity can refresh existing
        // instances.
        return true;
    }

}
