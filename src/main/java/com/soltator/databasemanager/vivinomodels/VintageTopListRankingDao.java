/*
 * Stores VintageTopListRanking objects in a five-column SQLite table through greenDAO's
 * AbstractDao; each object holds two required IDs plus an optional rank and previous rank.
 * AbstractDao fills insert and update statements with bindValues and builds or refills objects
 * from cursor rows with readEntity, reading columns from a start offset. The two required IDs live
 * in primitive longs, while ID and both ranks may be NULL and use wrapper types. Properties
 * ordinals, the createTable order, bind indexes (ordinal plus one) and cursor offsets must stay
 * aligned. A DaoSession passed in is handed to attached entities for their own delete, refresh and
 * update.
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
 * DAO for table "VINTAGE_TOP_LIST_RANKING".
*/
public class VintageTopListRankingDao extends AbstractDao<VintageTopListRanking, Long> {

    public static final String TABLENAME = "VINTAGE_TOP_LIST_RANKING";

    /**
     * Properties of entity VintageTopListRanking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property VintageId = new Property(1, long.class, "vintageId", false, "VINTAGE_ID");
        /**
         * A primitive long with NOT NULL in the table, so an unset value is stored as 0, not NULL.
         */
        public final static Property TopListId = new Property(2, long.class, "topListId", false, "TOP_LIST_ID");
        public final static Property Rank = new Property(3, Integer.class, "rank", false, "RANK");
        /**
         * Nullable like Rank, so a row can have a rank with no earlier one.
         */
        public final static Property Previous_rank = new Property(4, Integer.class, "previous_rank", false, "PREVIOUS_RANK");
    }

    /**
     * Null under the one-argument constructor. Entities attached then cannot delete, refresh or
     * update themselves and throw DaoException.
     */
    private DaoSession daoSession;


    public VintageTopListRankingDao(DaoConfig config) {
        super(config);
    }

    public VintageTopListRankingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID, RANK and PREVIOUS_RANK accept NULL. A NULL ID makes SQLite pick the row ID.
        db.execSQL("CREATE TABLE " + constraint + "\"VINTAGE_TOP_LIST_RANKING\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VINTAGE_ID\" INTEGER NOT NULL ," + // 1: vintageId
                "\"TOP_LIST_ID\" INTEGER NOT NULL ," + // 2: topListId
                "\"RANK\" INTEGER," + // 3: rank
                "\"PREVIOUS_RANK\" INTEGER);"); // 4: previous_rank
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VINTAGE_TOP_LIST_RANKING\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, VintageTopListRanking entity) {
        // Clearing first matters because the two ranks are bound only when set. An unbound index
        // goes in as NULL, not as the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally because the primitives always hold a value, which satisfies the
        // NOT NULL columns.
        stmt.bindLong(2, entity.getVintageId());
        stmt.bindLong(3, entity.getTopListId());
 
        Integer rank = entity.getRank();
        if (rank != null) {
            // The Integer widens to long for binding; an SQLite INTEGER holds either.
            stmt.bindLong(4, rank);
        }
 
        Integer previous_rank = entity.getPrevious_rank();
        if (previous_rank != null) {
            stmt.bindLong(5, previous_rank);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, VintageTopListRanking entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVintageId());
        stmt.bindLong(3, entity.getTopListId());
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(4, rank);
        }
 
        Integer previous_rank = entity.getPrevious_rank();
        if (previous_rank != null) {
            stmt.bindLong(5, previous_rank);
        }
    }

    @Override
    public final void attachEntity(VintageTopListRanking entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VintageTopListRanking readEntity(Cursor cursor, int offset) {
        VintageTopListRanking entity = new VintageTopListRanking( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // vintageId
            cursor.getLong(offset + 2), // topListId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // rank
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // previous_rank
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VintageTopListRanking entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Overwrites every field, so an entity refilled in place fully matches the row.
        entity.setVintageId(cursor.getLong(offset + 1));
        entity.setTopListId(cursor.getLong(offset + 2));
        entity.setRank(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPrevious_rank(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }

    @Override
    public final Long updateKeyAfterInsert(VintageTopListRanking entity, long rowId) {
        // Copies the database-chosen row ID into the entity; for example, row ID 7 makes getId
        // return 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VintageTopListRanking entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VintageTopListRanking entity) {
        // False for a ranking that has neither an explicit ID nor one copied back after insert. A
        // null entity throws NullPointerException.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
