/*
 * Maps MarketPrice objects to and from rows of the MARKET_PRICE table through greenDAO's
 * AbstractDao, keyed by the long ID column. The Properties ordinals, the createTable column list,
 * the 1-based bind positions and the cursor offsets all follow the same order (id, amount,
 * discounted_from, type), so adding or reordering a column means changing all four together.
 * Values go out through bindValues when a statement is written and come back through readEntity
 * when a cursor row is read. The shared typeConverter turns the price type into text on the way
 * out and back on the way in. attachEntity hands the session to each entity so its own delete,
 * refresh and update calls reach this DAO.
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
 * DAO for table "MARKET_PRICE".
*/
public class MarketPriceDao extends AbstractDao<MarketPrice, Long> {

    public static final String TABLENAME = "MARKET_PRICE";

    /**
     * Properties of entity MarketPrice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is both the cursor offset added in readEntity and one less than the bind
         * position, so Id binds at position 1; the true flag marks it as the primary key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Amount = new Property(1, float.class, "amount", false, "AMOUNT");
        /**
         * Boxed Float, unlike Amount, because the DISCOUNTED_FROM column may be NULL and the
         * entity uses null for no value.
         */
        public final static Property Discounted_from = new Property(2, Float.class, "discounted_from", false, "DISCOUNTED_FROM");
        /**
         * Declared as String because the column holds the converter's text form, not the
         * PriceAvailabilityType itself.
         */
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
    }

    /**
     * Kept only to pass to attachEntity; it stays null when the one-argument constructor is used,
     * and entities attached then have no DAO for their active operations.
     */
    private DaoSession daoSession;

    /**
     * One converter instance per DAO, used both when binding and when reading, so the stored text
     * and the parsed value come from the same mapping.
     */
    private final PriceAvailabilityTypeConverter typeConverter = new PriceAvailabilityTypeConverter();

    public MarketPriceDao(DaoConfig config) {
        super(config);
    }

    public MarketPriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MARKET_PRICE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"AMOUNT\" REAL NOT NULL ," + // 1: amount
                "\"DISCOUNTED_FROM\" REAL," + // 2: discounted_from
                "\"TYPE\" TEXT);"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARKET_PRICE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MarketPrice entity) {
        // The statement is reused, and a null discounted_from or type skips its bind; clearing
        // first makes those positions go in as NULL instead of the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        // The float amount is widened to double for the REAL column; for example 12.5f binds as
        // 12.5.
        stmt.bindDouble(2, entity.getAmount());
 
        Float discounted_from = entity.getDiscounted_from();
        if (discounted_from != null) {
            stmt.bindDouble(3, discounted_from);
        }
 
        PriceAvailabilityType type = entity.getType();
        if (type != null) {
            stmt.bindString(4, typeConverter.convertToDatabaseValue(type));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MarketPrice entity) {
        // Same binding steps as the DatabaseStatement overload above, for a raw SQLiteStatement;
        // the two must change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindDouble(2, entity.getAmount());
 
        Float discounted_from = entity.getDiscounted_from();
        if (discounted_from != null) {
            stmt.bindDouble(3, discounted_from);
        }
 
        PriceAvailabilityType type = entity.getType();
        if (type != null) {
            stmt.bindString(4, typeConverter.convertToDatabaseValue(type));
        }
    }

    @Override
    public final void attachEntity(MarketPrice entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's slice of the row, so with offset 4 it
        // reads cursor column 4.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public MarketPrice readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before reading, because getFloat cannot return
        // null; a NULL TYPE gives a null type without calling the converter.
        MarketPrice entity = new MarketPrice( //
            cursor.getLong(offset + 0), // id
            cursor.getFloat(offset + 1), // amount
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // discounted_from
            cursor.isNull(offset + 3) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 3)) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MarketPrice entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructor path above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setAmount(cursor.getFloat(offset + 1));
        entity.setDiscounted_from(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }

    @Override
    public final Long updateKeyAfterInsert(MarketPrice entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY, so the rowid SQLite assigns is the id, and it is written
        // back into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MarketPrice entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MarketPrice entity) {
        // The key is a primitive long that always holds a value, so this check is not offered and
        // any call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
