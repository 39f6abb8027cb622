/*
 * Maps WineCriticReview objects to and from rows of the WINE_CRITIC_REVIEW table for the greenDAO
 * base class, which drives inserts, loads and updates through these hooks. Writes go through
 * bindValues, which fills statement parameters 1 to 5 in the column order of createTable. Reads go
 * through readEntity, which takes the same columns from a cursor starting at a given offset. The
 * Properties ordinals, the cursor offsets and the bind indices (ordinal plus one) must stay in
 * that same order. After an insert, updateKeyAfterInsert writes the new row id back into the
 * entity, and attachEntity hands the session to each attached entity.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import java.util.Date;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WINE_CRITIC_REVIEW".
*/
public class WineCriticReviewDao extends AbstractDao<WineCriticReview, Long> {

    public static final String TABLENAME = "WINE_CRITIC_REVIEW";

    /**
     * Properties of entity WineCriticReview.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key column. Each ordinal is the cursor offset that readEntity uses and
         * is one less than the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property VintageId = new Property(1, long.class, "vintageId", false, "VINTAGE_ID");
        public final static Property Wine_critic_id = new Property(2, Long.class, "wine_critic_id", false, "WINE_CRITIC_ID");
        public final static Property Score = new Property(3, String.class, "score", false, "SCORE");
        public final static Property Reviewed_at = new Property(4, java.util.Date.class, "reviewed_at", false, "REVIEWED_AT");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity then passes null on,
     * leaving entities detached.
     */
    private DaoSession daoSession;


    public WineCriticReviewDao(DaoConfig config) {
        super(config);
    }

    public WineCriticReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_CRITIC_REVIEW\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VINTAGE_ID\" INTEGER NOT NULL ," + // 1: vintageId
                "\"WINE_CRITIC_ID\" INTEGER," + // 2: wine_critic_id
                "\"SCORE\" TEXT," + // 3: score
                "\"REVIEWED_AT\" INTEGER);"); // 4: reviewed_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_CRITIC_REVIEW\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineCriticReview entity) {
        // Clearing first matters because the statement is reused: a parameter skipped below for a
        // null value must be NULL, not the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // vintageId is a primitive and its column is NOT NULL, so it is always bound.
        stmt.bindLong(2, entity.getVintageId());
 
        Long wine_critic_id = entity.getWine_critic_id();
        if (wine_critic_id != null) {
            stmt.bindLong(3, wine_critic_id);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(4, score);
        }
 
        Date reviewed_at = entity.getReviewed_at();
        if (reviewed_at != null) {
            // Dates are stored as epoch milliseconds: a review at Date(1500) binds 1500, and
            // readEntity rebuilds Date(1500).
            stmt.bindLong(5, reviewed_at.getTime());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineCriticReview entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVintageId());
 
        Long wine_critic_id = entity.getWine_critic_id();
        if (wine_critic_id != null) {
            stmt.bindLong(3, wine_critic_id);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(4, score);
        }
 
        Date reviewed_at = entity.getReviewed_at();
        if (reviewed_at != null) {
            stmt.bindLong(5, reviewed_at.getTime());
        }
    }

    @Override
    public final void attachEntity(WineCriticReview entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Position 0 of the row is the ID column; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineCriticReview readEntity(Cursor cursor, int offset) {
        // Builds the entity from columns offset+0 to offset+4. Every nullable column checks isNull
        // first, while vintageId is read directly because its column is NOT NULL.
        WineCriticReview entity = new WineCriticReview( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // vintageId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // wine_critic_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // score
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // reviewed_at
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineCriticReview entity, int offset) {
        // Overwrites the fields of an existing instance in place, as used when an entity is
        // refreshed, with the same column mapping as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVintageId(cursor.getLong(offset + 1));
        entity.setWine_critic_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setScore(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReviewed_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }

    @Override
    public final Long updateKeyAfterInsert(WineCriticReview entity, long rowId) {
        // ID is INTEGER PRIMARY KEY, which SQLite uses as the row id, so the row id is the key: an
        // insert that gets row id 42 sets id to 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineCriticReview entity) {
        // Accepts null and returns null; hasKey below needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineCriticReview entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh entities of this type.
        return true;
    }

}
