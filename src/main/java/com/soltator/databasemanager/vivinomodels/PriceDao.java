/*
 * Maps Price objects to and from the PRICE table. Its _id key is nullable in the entity, so a new
 * row can take its id from SQLite on insert. Schema creation and removal, parameter binding for
 * writes and cursor reading for loads all share one column order: property ordinal n is bind index
 * n+1 and cursor column offset+n. Amount and bottle quantity are NOT NULL and are always bound,
 * while the other columns are bound only when set. Currency passes through a CurrencyConverter,
 * and both dates are stored as epoch milliseconds.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.converters.CurrencyConverter;
import java.util.Currency;
import java.util.Date;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PRICE".
*/
public class PriceDao extends AbstractDao<Price, Long> {

    public static final String TABLENAME = "PRICE";

    /**
     * Properties of entity Price.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is named _id here, unlike the ID key of QUICK_COMPARE, so raw queries
         * must use this name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive float in the entity, stored in a REAL NOT NULL column.
         */
        public final static Property Amount = new Property(1, float.class, "amount", false, "AMOUNT");
        public final static Property Currency = new Property(2, String.class, "currency", false, "CURRENCY");
        public final static Property Bottle_quantity = new Property(3, int.class, "bottle_quantity", false, "BOTTLE_QUANTITY");
        public final static Property Bottle_type_id = new Property(4, Long.class, "bottle_type_id", false, "BOTTLE_TYPE_ID");
        public final static Property LocationId = new Property(5, Long.class, "locationId", false, "LOCATION_ID");
        public final static Property Created_at = new Property(6, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property Expires_at = new Property(7, java.util.Date.class, "expires_at", false, "EXPIRES_AT");
    }

    /**
     * Set only by the two-argument constructor and handed to entities in attachEntity; null leaves
     * them detached.
     */
    private DaoSession daoSession;

    private final CurrencyConverter currencyConverter = new CurrencyConverter();

    public PriceDao(DaoConfig config) {
        super(config);
    }

    public PriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AMOUNT and BOTTLE_QUANTITY are declared NOT NULL, matching the two primitive fields that
        // bindValues binds unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"PRICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AMOUNT\" REAL NOT NULL ," + // 1: amount
                "\"CURRENCY\" TEXT," + // 2: currency
                "\"BOTTLE_QUANTITY\" INTEGER NOT NULL ," + // 3: bottle_quantity
                "\"BOTTLE_TYPE_ID\" INTEGER," + // 4: bottle_type_id
                "\"LOCATION_ID\" INTEGER," + // 5: locationId
                "\"CREATED_AT\" INTEGER," + // 6: created_at
                "\"EXPIRES_AT\" INTEGER);"); // 7: expires_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Price entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so on insert SQLite assigns the next row id, which
        // updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The float is widened to double for the REAL column; it has no null state, so it is
        // always bound.
        stmt.bindDouble(2, entity.getAmount());
 
        Currency currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, currencyConverter.convertToDatabaseValue(currency));
        }
        // Primitive int, always bound as a long.
        stmt.bindLong(4, entity.getBottle_quantity());
 
        Long bottle_type_id = entity.getBottle_type_id();
        if (bottle_type_id != null) {
            stmt.bindLong(5, bottle_type_id);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(6, locationId);
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // Epoch milliseconds; an unset date leaves the column NULL.
            stmt.bindLong(7, created_at.getTime());
        }
 
        Date expires_at = entity.getExpires_at();
        if (expires_at != null) {
            stmt.bindLong(8, expires_at.getTime());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Price entity) {
        // Mirrors the DatabaseStatement overload parameter for parameter; keep both in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getAmount());
 
        Currency currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, currencyConverter.convertToDatabaseValue(currency));
        }
        stmt.bindLong(4, entity.getBottle_quantity());
 
        Long bottle_type_id = entity.getBottle_type_id();
        if (bottle_type_id != null) {
            stmt.bindLong(5, bottle_type_id);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(6, locationId);
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(7, created_at.getTime());
        }
 
        Date expires_at = entity.getExpires_at();
        if (expires_at != null) {
            stmt.bindLong(8, expires_at.getTime());
        }
    }

    @Override
    public final void attachEntity(Price entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column may be NULL here, and readKey returns null rather than 0 in that case.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Price readEntity(Cursor cursor, int offset) {
        // Nullable columns are guarded by isNull, while amount and bottle_quantity are read
        // directly because their columns are NOT NULL. With offset 0, column 2 holds the currency
        // text that the converter turns back into a Currency.
        Price entity = new Price( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getFloat(offset + 1), // amount
            cursor.isNull(offset + 2) ? null : currencyConverter.convertToEntityProperty(cursor.getString(offset + 2)), // currency
            cursor.getInt(offset + 3), // bottle_quantity
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // bottle_type_id
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // locationId
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // created_at
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)) // expires_at
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Price entity, int offset) {
        // Refreshes an existing instance in place with the same mapping as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAmount(cursor.getFloat(offset + 1));
        entity.setCurrency(cursor.isNull(offset + 2) ? null : currencyConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setBottle_quantity(cursor.getInt(offset + 3));
        entity.setBottle_type_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLocationId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCreated_at(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setExpires_at(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
     }

    @Override
    public final Long updateKeyAfterInsert(Price entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes address
        // the right row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Price entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Price entity) {
        // True once an id is present, whether the caller set it or updateKeyAfterInsert stored it
        // after an insert.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
