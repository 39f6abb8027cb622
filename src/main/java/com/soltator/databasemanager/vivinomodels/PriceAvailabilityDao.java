/*
 * Maps PriceAvailability objects to and from the PRICE_AVAILABILITY table, keyed by the vintage
 * id. createTable and dropTable manage the schema, and the two bindValues overloads write an
 * entity's fields into statement parameters. readKey and the readEntity overloads turn cursor
 * columns back into fields. The column order in the CREATE statement, the Properties ordinals, the
 * bind indices and the cursor offsets must all stay in step: ordinal n is bind index n+1 and
 * cursor column offset+n. Currency values pass through a CurrencyConverter, and dates are stored
 * as epoch milliseconds.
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
 * DAO for table "PRICE_AVAILABILITY".
*/
public class PriceAvailabilityDao extends AbstractDao<PriceAvailability, Long> {

    public static final String TABLENAME = "PRICE_AVAILABILITY";

    /**
     * Properties of entity PriceAvailability.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals follow the column order in createTable; currency is declared as String because
         * that is its form in the database, not in the entity.
         */
        public final static Property VintageId = new Property(0, long.class, "vintageId", true, "VINTAGE_ID");
        public final static Property Year = new Property(1, String.class, "year", false, "YEAR");
        public final static Property Currency = new Property(2, String.class, "currency", false, "CURRENCY");
        public final static Property Market_price_id = new Property(3, Long.class, "market_price_id", false, "MARKET_PRICE_ID");
        public final static Property Median_id = new Property(4, Long.class, "median_id", false, "MEDIAN_ID");
        public final static Property Expires_at = new Property(5, java.util.Date.class, "expires_at", false, "EXPIRES_AT");
    }

    /**
     * Set only by the two-argument constructor; attachEntity passes it to each attached entity, so
     * with the one-argument constructor it is null and those entities stay detached.
     */
    private DaoSession daoSession;

    /**
     * Converts between Currency and its stored text for the CURRENCY column; one instance serves
     * every read and write of this DAO.
     */
    private final CurrencyConverter currencyConverter = new CurrencyConverter();

    public PriceAvailabilityDao(DaoConfig config) {
        super(config);
    }

    public PriceAvailabilityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRICE_AVAILABILITY\" (" + //
                "\"VINTAGE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: vintageId
                "\"YEAR\" TEXT," + // 1: year
                "\"CURRENCY\" TEXT," + // 2: currency
                "\"MARKET_PRICE_ID\" INTEGER," + // 3: market_price_id
                "\"MEDIAN_ID\" INTEGER," + // 4: median_id
                "\"EXPIRES_AT\" INTEGER);"); // 5: expires_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICE_AVAILABILITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PriceAvailability entity) {
        // Clears parameters left from a previous use of the statement; a null field is then simply
        // left unbound, which SQLite stores as NULL.
        stmt.clearBindings();
        // Bind indices are 1-based, one above the property ordinal: vintageId is ordinal 0 and
        // index 1. It is a primitive, so it is bound without a null check.
        stmt.bindLong(1, entity.getVintageId());
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(2, year);
        }
 
        Currency currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, currencyConverter.convertToDatabaseValue(currency));
        }
 
        Long market_price_id = entity.getMarket_price_id();
        if (market_price_id != null) {
            stmt.bindLong(4, market_price_id);
        }
 
        Long median_id = entity.getMedian_id();
        if (median_id != null) {
            stmt.bindLong(5, median_id);
        }
 
        Date expires_at = entity.getExpires_at();
        if (expires_at != null) {
            // Stored as epoch milliseconds; for example, a Date one second after the epoch binds
            // 1000.
            stmt.bindLong(6, expires_at.getTime());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PriceAvailability entity) {
        // Same bindings as the DatabaseStatement overload; both must change together when a column
        // is added.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getVintageId());
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(2, year);
        }
 
        Currency currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, currencyConverter.convertToDatabaseValue(currency));
        }
 
        Long market_price_id = entity.getMarket_price_id();
        if (market_price_id != null) {
            stmt.bindLong(4, market_price_id);
        }
 
        Long median_id = entity.getMedian_id();
        if (median_id != null) {
            stmt.bindLong(5, median_id);
        }
 
        Date expires_at = entity.getExpires_at();
        if (expires_at != null) {
            stmt.bindLong(6, expires_at.getTime());
        }
    }

    @Override
    public final void attachEntity(PriceAvailability entity) {
        super.attachEntity(entity);
        // Hands the entity its session so its lazy relations and delete, refresh and update work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, matching the NOT NULL primary key column.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public PriceAvailability readEntity(Cursor cursor, int offset) {
        // Reads columns relative to offset; for example, with offset 3 the year comes from cursor
        // column 4. Nullable columns are tested with isNull first, because getLong on a NULL would
        // yield 0 instead of null.
        PriceAvailability entity = new PriceAvailability( //
            cursor.getLong(offset + 0), // vintageId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // year
            cursor.isNull(offset + 2) ? null : currencyConverter.convertToEntityProperty(cursor.getString(offset + 2)), // currency
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // market_price_id
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // median_id
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // expires_at
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PriceAvailability entity, int offset) {
        // Overwrites an existing instance in place using the same column mapping as the
        // constructing overload.
        entity.setVintageId(cursor.getLong(offset + 0));
        entity.setYear(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCurrency(cursor.isNull(offset + 2) ? null : currencyConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setMarket_price_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMedian_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setExpires_at(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
     }

    @Override
    public final Long updateKeyAfterInsert(PriceAvailability entity, long rowId) {
        // Writes the SQLite row id back as the vintage id, since an INTEGER PRIMARY KEY column is
        // the row id.
        entity.setVintageId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PriceAvailability entity) {
        if(entity != null) {
            return entity.getVintageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PriceAvailability entity) {
        // Always throws; key lookups go through getKey, which for this primitive key returns a
        // value for any non-null entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
