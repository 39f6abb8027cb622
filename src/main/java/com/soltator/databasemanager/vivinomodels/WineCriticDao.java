/*
 * WineCriticDao maps WineCritic objects to and from the WINE_CRITIC table. It creates and drops
 * the table, binds entity fields to statement parameters for writes and rebuilds entities from
 * cursor rows. It also copies generated row ids back after inserts. Column position ties the
 * Properties ordinals, the CREATE TABLE order, the bind indices (ordinal plus one) and the cursor
 * offsets together, so all four must change in step.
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
 * DAO for table "WINE_CRITIC".
*/
public class WineCriticDao extends AbstractDao<WineCritic, Long> {

    public static final String TABLENAME = "WINE_CRITIC";

    /**
     * Properties of entity WineCritic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal and the boolean marks ID as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Rank = new Property(2, int.class, "rank", false, "RANK");
        public final static Property Score_type = new Property(3, int.class, "score_type", false, "SCORE_TYPE");
        public final static Property Score_max = new Property(4, int.class, "score_max", false, "SCORE_MAX");
        /**
         * IMAGE_ID is the last column at ordinal 5, so it binds at index 6 and is read at offset
         * plus 5.
         */
        public final static Property Image_id = new Property(5, String.class, "image_id", false, "IMAGE_ID");
    }

    /**
     * Stays null when built with the one-argument constructor, which leaves attached critics
     * detached.
     */
    private DaoSession daoSession;


    public WineCriticDao(DaoConfig config) {
        super(config);
    }

    public WineCriticDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // RANK, SCORE_TYPE and SCORE_MAX are NOT NULL to match the primitive int fields. NAME and
        // IMAGE_ID accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_CRITIC\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"RANK\" INTEGER NOT NULL ," + // 2: rank
                "\"SCORE_TYPE\" INTEGER NOT NULL ," + // 3: score_type
                "\"SCORE_MAX\" INTEGER NOT NULL ," + // 4: score_max
                "\"IMAGE_ID\" TEXT);"); // 5: image_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_CRITIC\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineCritic entity) {
        // Clearing bindings turns skipped parameters, such as a null name or image id, into NULL
        // instead of stale values from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving a null id unbound lets SQLite assign the rowid on insert.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getRank());
        stmt.bindLong(4, entity.getScore_type());
        stmt.bindLong(5, entity.getScore_max());

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(6, image_id);
        }
    }

    /**
     * Mirrors the DatabaseStatement variant for Android's SQLiteStatement. Both must bind the same
     * indices.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, WineCritic entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getRank());
        stmt.bindLong(4, entity.getScore_type());
        stmt.bindLong(5, entity.getScore_max());

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(6, image_id);
        }
    }

    @Override
    public final void attachEntity(WineCritic entity) {
        super.attachEntity(entity);
        // Attaching the session enables the entity's delete, refresh and update methods.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineCritic readEntity(Cursor cursor, int offset) {
        WineCritic entity = new WineCritic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // rank
            cursor.getInt(offset + 3), // score_type
            cursor.getInt(offset + 4) // score_max
        );
        // The WineCritic constructor has no image_id parameter, so the last column is applied
        // through the setter after construction.
        entity.setImage_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineCritic entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Primitive columns are read without null checks because the schema declares them NOT
        // NULL.
        entity.setRank(cursor.getInt(offset + 2));
        entity.setScore_type(cursor.getInt(offset + 3));
        entity.setScore_max(cursor.getInt(offset + 4));
        entity.setImage_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    public final Long updateKeyAfterInsert(WineCritic entity, long rowId) {
        // Copies the database-assigned row id onto the entity, so an insert with a null id and
        // rowId 7 leaves id at 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineCritic entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineCritic entity) {
        // Reports whether the entity has an id yet. A null entity throws here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
