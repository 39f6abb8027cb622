/*
 * Stores Median objects in the MEDIAN table, keyed by a long ID, with a float amount and an
 * optional price type. The shared typeConverter turns the type into text when binding and parses
 * it back when reading, with NULL standing for no type in both directions. The Properties
 * ordinals, createTable columns, bind positions and cursor offsets all follow (id, amount, type),
 * so reordering one means reordering all. After an insert the assigned rowid is copied into the
 * entity. attachEntity gives each entity the session it needs for its own delete, refresh and
 * update.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.converters.PriceAvailabilityTypeConverter;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MEDIAN".
*/
public class MedianDao extends AbstractDao<Median, Long> {

    public static final String TABLENAME = "MEDIAN";

    /**
     * Properties of entity Median.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Amount = new Property(1, float.class, "amount", false, "AMOUNT");
        /**
         * Typed String because the column holds the converter's text, even though the entity field
         * is a PriceAvailabilityType.
         */
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
    }

    /**
     * Stored only to pass to entities on attach; null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Shared by bindValues and both readEntity methods, so writing and reading use the same
     * mapping.
     */
    private final PriceAvailabilityTypeConverter typeConverter = new PriceAvailabilityTypeConverter();

    public MedianDao(DaoConfig config) {
        super(config);
    }

    public MedianDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AMOUNT is NOT NULL, matching the primitive float field; TYPE may be NULL for a null
        // type.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIAN\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"AMOUNT\" REAL NOT NULL ," + // 1: amount
                "\"TYPE\" TEXT);"); // 2: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Median entity) {
        // The statement is reused, and a null type skips position 3; clearing makes that position
        // go in as NULL rather than the last entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindDouble(2, entity.getAmount());
 
        PriceAvailabilityType type = entity.getType();
        if (type != null) {
            // Only a non-null type reaches the converter, so it is never handed null here.
            stmt.bindString(3, typeConverter.convertToDatabaseValue(type));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Median entity) {
        // Same steps as the overload above, for a raw SQLiteStatement; keep both in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindDouble(2, entity.getAmount());
 
        PriceAvailabilityType type = entity.getType();
        if (type != null) {
            stmt.bindString(3, typeConverter.convertToDatabaseValue(type));
        }
    }

    @Override
    public final void attachEntity(Median entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is read from the first column of this entity's slice, at the given offset.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Median readEntity(Cursor cursor, int offset) {
        // With offset 0 the amount comes from column 1 and the type from column 2; the converter
        // runs only when TYPE is not NULL.
        Median entity = new Median( //
            cursor.getLong(offset + 0), // id
            cursor.getFloat(offset + 1), // amount
            cursor.isNull(offset + 2) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 2)) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Median entity, int offset) {
        // Refills an existing entity in place with the same offsets and null handling as the
        // constructor path.
        entity.setId(cursor.getLong(offset + 0));
        entity.setAmount(cursor.getFloat(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }

    @Override
    public final Long updateKeyAfterInsert(Median entity, long rowId) {
        // The rowid SQLite assigns becomes the entity id, since ID is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Median entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Median entity) {
        // The primitive long id always holds a value, so this check is not offered and any call
        // throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
