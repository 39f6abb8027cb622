/*
 * Maps WineFacts entities to the single-column WINE_FACTS table for greenDAO, which holds nothing
 * but an INTEGER primary key. The static createTable and dropTable methods manage the schema.
 * bindValues writes an entity's id into prepared statements, and the readKey and readEntity
 * methods rebuild ids and entities from cursor rows. updateKeyAfterInsert copies the
 * SQLite-assigned row id back into the entity. attachEntity hands the session to each attached
 * entity so that its own delete, refresh and update calls can reach this DAO.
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
 * DAO for table "WINE_FACTS".
*/
public class WineFactsDao extends AbstractDao<WineFacts, Long> {

    public static final String TABLENAME = "WINE_FACTS";

    /**
     * Properties of entity WineFacts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 matches the cursor offset read below, and bind position 1 matches the single
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
    }

    /**
     * Stays null when the one-argument constructor is used, so entities attached through that DAO
     * stay detached.
     */
    private DaoSession daoSession;


    public WineFactsDao(DaoConfig config) {
        super(config);
    }

    public WineFactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "WINE_FACTS", so
        // calling it against an existing schema does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_FACTS\" (" + //
                "\"ID\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_FACTS\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineFacts entity) {
        // Clears the previous row's value so that a null id is bound as NULL rather than keeping a
        // stale one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so SQLite picks the key for an INTEGER PRIMARY KEY column
            // on insert.
            stmt.bindLong(1, id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineFacts entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public final void attachEntity(WineFacts entity) {
        super.attachEntity(entity);
        // Gives the entity its session, which is needed before its delete, refresh or update can
        // run.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset shifts every column index when entity columns start later in a wider row;
        // offset 2 reads the id from column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineFacts readEntity(Cursor cursor, int offset) {
        WineFacts entity = new WineFacts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineFacts entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    @Override
    public final Long updateKeyAfterInsert(WineFacts entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY, so it aliases the row id; an insert with a null id that
        // gets row 5 leaves id set to 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineFacts entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineFacts entity) {
        // A null id means the row has no key yet.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
