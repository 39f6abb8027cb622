/*
 * Maps WineRanking entities to the WINE_RANKING table, whose GLOBAL column holds a RankingItem as
 * text produced by a JsonConverter. Writes go from the entity through bindValues into a statement,
 * and reads go from a cursor through readEntity. attachEntity hands the session to each entity so
 * its own delete, refresh and update can reach this DAO. Column order is shared by the Properties
 * ordinals, the CREATE TABLE statement, the bind indices (ordinal plus one) and the cursor
 * offsets, so all four must change together.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.converters.JsonConverter;
import com.soltator.databasemanager.othermodels.RankingItem;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WINE_RANKING".
*/
public class WineRankingDao extends AbstractDao<WineRanking, Long> {

    public static final String TABLENAME = "WINE_RANKING";

    /**
     * Properties of entity WineRanking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Typed as String because the column stores the converted text, not the RankingItem
         * object.
         */
        public final static Property Global = new Property(1, String.class, "global", false, "GLOBAL");
    }

    private DaoSession daoSession;

    /**
     * One converter serves both binding GLOBAL and reading it back, so text written by
     * convertToDatabaseValue must be readable by convertToEntityProperty.
     */
    private final JsonConverter<RankingItem> globalConverter = new JsonConverter<>(RankingItem.class);

    public WineRankingDao(DaoConfig config) {
        super(config);
    }

    public WineRankingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "WINE_RANKING"
        // (...), so running schema creation again on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_RANKING\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GLOBAL\" TEXT);"); // 1: global
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_RANKING\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineRanking entity) {
        // Clearing first leaves every skipped parameter as NULL instead of a value left from the
        // previous entity bound to a reused statement. A null id thus inserts NULL and SQLite
        // assigns the row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        RankingItem global = entity.getGlobal();
        if (global != null) {
            stmt.bindString(2, globalConverter.convertToDatabaseValue(global));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineRanking entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android statement; the two
        // must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        RankingItem global = entity.getGlobal();
        if (global != null) {
            stmt.bindString(2, globalConverter.convertToDatabaseValue(global));
        }
    }

    @Override
    public final void attachEntity(WineRanking entity) {
        super.attachEntity(entity);
        // Without this the entity's session stays null and its delete, refresh and update throw
        // DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so ID is at offset and GLOBAL
        // at offset plus one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineRanking readEntity(Cursor cursor, int offset) {
        WineRanking entity = new WineRanking( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : globalConverter.convertToEntityProperty(cursor.getString(offset + 1)) // global
        );
        return entity;
    }

    /**
     * Fills an existing entity in place, as a refresh needs, instead of building a new object.
     */
    @Override
    public void readEntity(Cursor cursor, WineRanking entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGlobal(cursor.isNull(offset + 1) ? null : globalConverter.convertToEntityProperty(cursor.getString(offset + 1)));
     }

    @Override
    public final Long updateKeyAfterInsert(WineRanking entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY, which SQLite uses as the rowid, so the insert's row id
        // becomes the entity's key. Example: inserting with a null id into an empty table gives
        // rowid 1, which is written back into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineRanking entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineRanking entity) {
        // Unlike getKey, this reads the id with no null check, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
