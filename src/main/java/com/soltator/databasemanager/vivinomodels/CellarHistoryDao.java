/*
 * Maps CellarHistory objects to and from rows of the CELLAR_HISTORY SQLite table for greenDAO's
 * AbstractDao, which calls the overrides here when it saves or loads. Writing goes through
 * bindValues, which fills a prepared statement's 1-based parameters in column order. Reading goes
 * through readKey and readEntity, which take the same columns from a cursor starting at a given
 * offset. The Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor
 * offsets must stay in step. The type passes through typeConverter as text, and created_at is
 * stored as epoch milliseconds.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.converters.EnumConverter;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import java.util.Date;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CELLAR_HISTORY".
*/
public class CellarHistoryDao extends AbstractDao<CellarHistory, Long> {

    public static final String TABLENAME = "CELLAR_HISTORY";

    /**
     * Properties of entity CellarHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag marks id as the key. Each ordinal equals the
         * column's position in createTable and its cursor offset in readEntity, and is one less
         * than its bind index. For example, Type has ordinal 3, is bound at 4 and is read at
         * offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property User_vintage_id = new Property(1, Long.class, "user_vintage_id", false, "USER_VINTAGE_ID");
        public final static Property Count = new Property(2, int.class, "count", false, "COUNT");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        /**
         * The Date is kept in an INTEGER column as milliseconds; see bindValues and readEntity for
         * the conversion.
         */
        public final static Property Created_at = new Property(4, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property Vintage_id = new Property(5, Long.class, "vintage_id", false, "VINTAGE_ID");
        public final static Property Available = new Property(6, int.class, "available", false, "AVAILABLE");
    }

    /**
     * Only the two-argument constructor sets this. attachEntity hands it to each entity, so with
     * the one-argument constructor entities receive null.
     */
    private DaoSession daoSession;

    /**
     * One converter is shared by both bindValues overloads and both readEntity methods, turning
     * CellarHistoryType into TYPE text and back.
     */
    private final EnumConverter<CellarHistoryType> typeConverter = new EnumConverter<>(CellarHistoryType.class);

    public CellarHistoryDao(DaoConfig config) {
        super(config);
    }

    public CellarHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix lets the call run against a database that already has the table
        // without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes ID SQLite's rowid alias, so inserting a NULL id lets SQLite
        // choose the key, and updateKeyAfterInsert then copies it into the entity. COUNT and
        // AVAILABLE are NOT NULL because they map to primitive ints.
        db.execSQL("CREATE TABLE " + constraint + "\"CELLAR_HISTORY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_VINTAGE_ID\" INTEGER," + // 1: user_vintage_id
                "\"COUNT\" INTEGER NOT NULL ," + // 2: count
                "\"TYPE\" TEXT," + // 3: type
                "\"CREATED_AT\" INTEGER," + // 4: created_at
                "\"VINTAGE_ID\" INTEGER," + // 5: vintage_id
                "\"AVAILABLE\" INTEGER NOT NULL);"); // 6: available
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CELLAR_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CellarHistory entity) {
        // The compiled statement is reused across entities. Clearing first resets every parameter
        // to NULL, so a null field here does not inherit the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // For a new entity with a null id, parameter 1 stays NULL and SQLite assigns the
            // rowid.
            stmt.bindLong(1, id);
        }
 
        Long user_vintage_id = entity.getUser_vintage_id();
        if (user_vintage_id != null) {
            stmt.bindLong(2, user_vintage_id);
        }
        stmt.bindLong(3, entity.getCount());
 
        CellarHistoryType type = entity.getType();
        if (type != null) {
            // Only a non-null type goes through the converter. A null type leaves TYPE as NULL,
            // which readEntity turns back into null.
            stmt.bindString(4, typeConverter.convertToDatabaseValue(type));
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // A Date 1500 ms past the epoch is stored as 1500, and readEntity rebuilds it as new
            // Date(1500).
            stmt.bindLong(5, created_at.getTime());
        }
 
        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(6, vintage_id);
        }
        // Primitive ints are always bound, which matches the NOT NULL columns.
        stmt.bindLong(7, entity.getAvailable());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CellarHistory entity) {
        // Binds the same columns as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement, so the two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long user_vintage_id = entity.getUser_vintage_id();
        if (user_vintage_id != null) {
            stmt.bindLong(2, user_vintage_id);
        }
        stmt.bindLong(3, entity.getCount());
 
        CellarHistoryType type = entity.getType();
        if (type != null) {
            stmt.bindString(4, typeConverter.convertToDatabaseValue(type));
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(5, created_at.getTime());
        }
 
        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(6, vintage_id);
        }
        stmt.bindLong(7, entity.getAvailable());
    }

    @Override
    public final void attachEntity(CellarHistory entity) {
        super.attachEntity(entity);
        // Gives the entity the session this DAO was built with, after the base class has done its
        // own attach work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the window starting at offset. It is checked with isNull
        // so that a NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CellarHistory readEntity(Cursor cursor, int offset) {
        // Builds a new entity from seven consecutive columns starting at offset; with offset 3,
        // for example, the type is read from index 6. COUNT and AVAILABLE skip the null check
        // because their columns are NOT NULL.
        CellarHistory entity = new CellarHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // user_vintage_id
            cursor.getInt(offset + 2), // count
            cursor.isNull(offset + 3) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 3)), // type
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // created_at
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // vintage_id
            cursor.getInt(offset + 6) // available
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CellarHistory entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column positions
        // as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_vintage_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCount(cursor.getInt(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setCreated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setVintage_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setAvailable(cursor.getInt(offset + 6));
     }

    @Override
    public final Long updateKeyAfterInsert(CellarHistory entity, long rowId) {
        // Receives the rowid SQLite assigned on insert. Because ID aliases the rowid, a rowId of
        // 42 makes the entity's id 42, which matches the stored key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CellarHistory entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CellarHistory entity) {
        // A null id means the entity has no stored key yet.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
