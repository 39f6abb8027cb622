/*
 * Maps UserRatedGrape objects to a five-column table that has no primary key column; a unique
 * index on the user id and grape id pair keeps rows distinct instead. bindValues writes the five
 * fields as parameters 1 to 5, and readEntity reads them back at offsets 0 to 4. These positions
 * must match the Properties ordinals and the CREATE TABLE order. The key type is Void, so readKey
 * and getKey give null rather than any column value.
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
 * DAO for table "USER_RATED_GRAPE".
*/
public class UserRatedGrapeDao extends AbstractDao<UserRatedGrape, Void> {

    public static final String TABLENAME = "USER_RATED_GRAPE";

    /**
     * Properties of entity UserRatedGrape.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * No property has the primary-key flag set; ordinal n matches cursor offset+n and bind
         * parameter n+1.
         */
        public final static Property UserId = new Property(0, long.class, "userId", false, "USER_ID");
        public final static Property GrapeId = new Property(1, long.class, "grapeId", false, "GRAPE_ID");
        public final static Property LevelId = new Property(2, Long.class, "levelId", false, "LEVEL_ID");
        public final static Property RatingsAverage = new Property(3, float.class, "ratingsAverage", false, "RATINGS_AVERAGE");
        public final static Property RatingsCount = new Property(4, int.class, "ratingsCount", false, "RATINGS_COUNT");
    }

    private DaoSession daoSession;


    public UserRatedGrapeDao(DaoConfig config) {
        super(config);
    }

    public UserRatedGrapeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the index statement too, so calling this again with ifNotExists
        // true leaves both the table and the index as they are instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only LEVEL_ID may hold NULL, matching the one boxed field of the entity. The unique
        // index created next allows one row per USER_ID and GRAPE_ID pair, so user 5 with grape 12
        // can be stored only once, and a second insert of that pair violates the index.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_RATED_GRAPE\" (" + //
                "\"USER_ID\" INTEGER NOT NULL ," + // 0: userId
                "\"GRAPE_ID\" INTEGER NOT NULL ," + // 1: grapeId
                "\"LEVEL_ID\" INTEGER," + // 2: levelId
                "\"RATINGS_AVERAGE\" REAL NOT NULL ," + // 3: ratingsAverage
                "\"RATINGS_COUNT\" INTEGER NOT NULL );"); // 4: ratingsCount
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_RATED_GRAPE_USER_ID_GRAPE_ID ON \"USER_RATED_GRAPE\"" +
                " (\"USER_ID\" ASC,\"GRAPE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its unique index, so no separate DROP INDEX
        // is issued.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_RATED_GRAPE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserRatedGrape entity) {
        // Cleared so that a null levelId leaves parameter 3 as NULL rather than the level bound
        // for a previous entity on the same statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getGrapeId());
 
        Long levelId = entity.getLevelId();
        if (levelId != null) {
            stmt.bindLong(3, levelId);
        }
        // The float average is widened to double for the REAL column, and the int count is widened
        // to long.
        stmt.bindDouble(4, entity.getRatingsAverage());
        stmt.bindLong(5, entity.getRatingsCount());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserRatedGrape entity) {
        // Must stay in step with the DatabaseStatement overload above.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getGrapeId());
 
        Long levelId = entity.getLevelId();
        if (levelId != null) {
            stmt.bindLong(3, levelId);
        }
        stmt.bindDouble(4, entity.getRatingsAverage());
        stmt.bindLong(5, entity.getRatingsCount());
    }

    @Override
    public final void attachEntity(UserRatedGrape entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so every row yields null.
        return null;
    }    

    @Override
    public UserRatedGrape readEntity(Cursor cursor, int offset) {
        // userId, grapeId, the average and the count are read without isNull checks because their
        // columns are NOT NULL; only LEVEL_ID is checked, so a NULL there becomes a null Long.
        UserRatedGrape entity = new UserRatedGrape( //
            cursor.getLong(offset + 0), // userId
            cursor.getLong(offset + 1), // grapeId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // levelId
            cursor.getFloat(offset + 3), // ratingsAverage
            cursor.getInt(offset + 4) // ratingsCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserRatedGrape entity, int offset) {
        // Refills an existing instance in place with the same offsets as the constructor path
        // above.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setGrapeId(cursor.getLong(offset + 1));
        entity.setLevelId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRatingsAverage(cursor.getFloat(offset + 3));
        entity.setRatingsCount(cursor.getInt(offset + 4));
     }

    @Override
    public final Void updateKeyAfterInsert(UserRatedGrape entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(UserRatedGrape entity) {
        // Rows have no single key value, so every entity maps to null.
        return null;
    }

    @Override
    public boolean hasKey(UserRatedGrape entity) {
        // TODO
        return false;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
