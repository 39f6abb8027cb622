/*
 * Maps ItemCount entities to the ITEM_COUNT table, an optional integer key plus a required integer
 * count. bindValues writes an entity into a prepared statement, readEntity builds or refills one
 * from a cursor row, and updateKeyAfterInsert copies the key SQLite assigned back into the entity.
 * The count is an int in Java but is bound with bindLong and read with getInt.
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
 * DAO for table "ITEM_COUNT".
*/
public class ItemCountDao extends AbstractDao<ItemCount, Long> {

    public static final String TABLENAME = "ITEM_COUNT";

    /**
     * Properties of entity ItemCount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * int property stored in an INTEGER NOT NULL column; ordinal 1 means bind index 2 and
         * cursor offset + 1.
         */
        public final static Property Count = new Property(1, int.class, "count", false, "COUNT");
    }

    /**
     * Null with the one-argument constructor, and attached entities are then left without a DAO
     * for delete, refresh and update.
     */
    private DaoSession daoSession;


    public ItemCountDao(DaoConfig config) {
        super(config);
    }

    public ItemCountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ITEM_COUNT\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COUNT\" INTEGER NOT NULL );"); // 1: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEM_COUNT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ItemCount entity) {
        // Clearing first keeps a key bound for an earlier entity from being reused when this
        // entity's id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int widens to long for binding, and every int value fits.
        stmt.bindLong(2, entity.getCount());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ItemCount entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCount());
    }

    @Override
    public final void attachEntity(ItemCount entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ItemCount readEntity(Cursor cursor, int offset) {
        // getInt matches the int field; the NOT NULL count column needs no null check, unlike the
        // key.
        ItemCount entity = new ItemCount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1) // count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ItemCount entity, int offset) {
        // Refills an existing instance in the same column order as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCount(cursor.getInt(offset + 1));
     }

    @Override
    public final Long updateKeyAfterInsert(ItemCount entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY, so rowId is the key; an entity inserted with a null id and
        // given rowId 3 ends with id 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ItemCount entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ItemCount entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
