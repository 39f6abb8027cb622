/*
 * Maps ActivityStatistics entities to the ACTIVITY_STATISTICS table for greenDAO, with a nullable
 * id key and two counters. The bind methods write the id only when it is present and always write
 * both counts. The read methods read the counts without null checks, matching their NOT NULL
 * columns. After an insert the row id becomes the entity's key.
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
 * DAO for table "ACTIVITY_STATISTICS".
*/
public class ActivityStatisticsDao extends AbstractDao<ActivityStatistics, Long> {

    public static final String TABLENAME = "ACTIVITY_STATISTICS";

    /**
     * Properties of entity ActivityStatistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * int.class marks a primitive field, so the column is declared NOT NULL and is never read
         * as null.
         */
        public final static Property Likes_count = new Property(1, int.class, "likes_count", false, "LIKES_COUNT");
        public final static Property Comments_count = new Property(2, int.class, "comments_count", false, "COMMENTS_COUNT");
    }

    /**
     * Null when built with the one-argument constructor; attachEntity then hands null to each
     * entity, which leaves its delete, refresh and update calls throwing DaoException.
     */
    private DaoSession daoSession;


    public ActivityStatisticsDao(DaoConfig config) {
        super(config);
    }

    public ActivityStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The counter columns are NOT NULL with no default, so every insert must bind them, which
        // bindValues always does.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY_STATISTICS\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LIKES_COUNT\" INTEGER NOT NULL ," + // 1: likes_count
                "\"COMMENTS_COUNT\" INTEGER NOT NULL );"); // 2: comments_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY_STATISTICS\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ActivityStatistics entity) {
        // After clearing, a null id stays NULL, so SQLite assigns the key through its INTEGER
        // PRIMARY KEY row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Counts are primitive ints and are always bound, so a zero count is stored as 0, not
        // NULL.
        stmt.bindLong(2, entity.getLikes_count());
        stmt.bindLong(3, entity.getComments_count());
    }

    /**
     * Same bindings as the DatabaseStatement overload; the two must stay in step.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ActivityStatistics entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLikes_count());
        stmt.bindLong(3, entity.getComments_count());
    }

    @Override
    public final void attachEntity(ActivityStatistics entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ActivityStatistics readEntity(Cursor cursor, int offset) {
        // With offset 2, id comes from column 2 and the counts from columns 3 and 4.
        ActivityStatistics entity = new ActivityStatistics( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // likes_count
            cursor.getInt(offset + 2) // comments_count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ActivityStatistics entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLikes_count(cursor.getInt(offset + 1));
        entity.setComments_count(cursor.getInt(offset + 2));
     }

    @Override
    public final Long updateKeyAfterInsert(ActivityStatistics entity, long rowId) {
        // Stores the SQLite-assigned row id in the entity so later update and delete calls can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ActivityStatistics entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActivityStatistics entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
