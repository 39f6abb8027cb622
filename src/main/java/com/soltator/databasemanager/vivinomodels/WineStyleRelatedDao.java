/*
 * Maps WineStyleRelated objects to the WINE_STYLE_RELATED table. Each row pairs a STYLE_ID with a
 * RELATED_ID under an integer ID key. All three columns are nullable integers: the write path
 * clears the statement and then binds only the non-null fields, and the read path turns NULL
 * columns back into null Longs. updateKeyAfterInsert writes the row id SQLite assigned back into
 * the entity. attachEntity gives each entity the session from which it takes the DAO used by its
 * own update, refresh and delete.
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
 * DAO for table "WINE_STYLE_RELATED".
*/
public class WineStyleRelatedDao extends AbstractDao<WineStyleRelated, Long> {

    public static final String TABLENAME = "WINE_STYLE_RELATED";

    /**
     * Properties of entity WineStyleRelated.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are both the cursor offsets read below and, plus one, the statement
         * parameter positions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Style_id = new Property(1, Long.class, "style_id", false, "STYLE_ID");
        public final static Property Related_id = new Property(2, Long.class, "related_id", false, "RELATED_ID");
    }

    /**
     * Null when the one-argument constructor is used, in which case attached entities get no
     * session.
     */
    private DaoSession daoSession;


    public WineStyleRelatedDao(DaoConfig config) {
        super(config);
    }

    public WineStyleRelatedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The "IF NOT EXISTS " prefix, when requested, makes repeated creation a no-op instead of
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Neither STYLE_ID nor RELATED_ID has NOT NULL or a foreign key constraint, so the
        // database accepts rows whose ids are missing or match no style.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_STYLE_RELATED\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STYLE_ID\" INTEGER," + // 1: style_id
                "\"RELATED_ID\" INTEGER);"); // 2: related_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_STYLE_RELATED\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineStyleRelated entity) {
        // Because null fields are skipped, the clear is what turns them into NULL; without it a
        // reused statement would keep the prior entity's values in those slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id makes SQLite choose the row id, which updateKeyAfterInsert then
            // records.
            stmt.bindLong(1, id);
        }
 
        // Example: an entity with style_id 4 and related_id null binds 4 at position 2 and leaves
        // position 3 as NULL.
        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindLong(2, style_id);
        }
 
        Long related_id = entity.getRelated_id();
        if (related_id != null) {
            stmt.bindLong(3, related_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineStyleRelated entity) {
        // Performs the same binding as above, for android.database.sqlite.SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindLong(2, style_id);
        }
 
        Long related_id = entity.getRelated_id();
        if (related_id != null) {
            stmt.bindLong(3, related_id);
        }
    }

    @Override
    public final void attachEntity(WineStyleRelated entity) {
        super.attachEntity(entity);
        // Runs after the base attach so that the entity gets this DAO's session, or null if none
        // was supplied.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With the offset, the key can be read from a joined row where this entity's columns start
        // later, for example at offset 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineStyleRelated readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL values become null and not 0.
        WineStyleRelated entity = new WineStyleRelated( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // style_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // related_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineStyleRelated entity, int offset) {
        // Every field is overwritten, including with null, so the instance mirrors the row
        // exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStyle_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRelated_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }

    @Override
    public final Long updateKeyAfterInsert(WineStyleRelated entity, long rowId) {
        // The returned value is the same row id that was stored on the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineStyleRelated entity) {
        // Yields null for a null entity or an entity that has no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineStyleRelated entity) {
        // Depends only on the id field, so an id assigned by hand also counts as a key.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // True permits update calls on these entities.
        return true;
    }

}
