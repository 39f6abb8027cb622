/*
 * Maps ExplorePrice objects to rows of EXPLORE_PRICE through greenDAO's AbstractDao, keyed by the
 * entity's primitive long id. The Properties ordinals, the CREATE TABLE column order, the bind
 * positions (ordinal plus one) and the cursor offsets all follow one order: id, amount, type, xms,
 * price group ids. The enum type and the string list do not fit SQLite columns directly, so both
 * are turned into text on write and rebuilt on read; the list goes through StringListConverter in
 * both directions. attachEntity hands each loaded or stored entity this DAO's session, so the
 * entity's delete, refresh and update calls reach this DAO.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.e_2;
import android.support.v4.media.f_2;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;

import app.converters.PriceAvailabilityTypeConverter;
import app.converters.StringListConverter;

/**
* DAO for table "EXPLORE_PRICE".
*/
public class ExplorePriceDao extends AbstractDao<ExplorePrice, Long> {

    public static final String TABLENAME = "EXPLORE_PRICE";
    private DaoSession daoSession;
    /**
     * Used only on the read side: bindValues writes the enum with name(), and this converter turns
     * the stored text back into a PriceAvailabilityType.
     */
    private final PriceAvailabilityTypeConverter typeConverter = new PriceAvailabilityTypeConverter();

    private final StringListConverter price_group_idConverter = new StringListConverter();


    /**
     * Properties of entity ExplorePrice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Amount = new Property(1, float.class, "amount", false, "AMOUNT");
        /**
         * Declared as String because the column holds the text form of the enum, not the enum
         * itself; Price_group_id likewise holds the serialized list.
         */
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Xms = new Property(3, Float.class, "xms", false, "XMS");
        public final static Property Price_group_id = new Property(4, String.class, "price_group_id", false, "PRICE_GROUP_ID");
    }


    public ExplorePriceDao(DaoConfig config) {
        super(config);
    }

    public ExplorePriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        f_2.p("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "",
                "\"EXPLORE_PRICE\" (\"ID\" INTEGER PRIMARY KEY NOT NULL ,\"AMOUNT\" REAL NOT NULL ,\"TYPE\" TEXT,\"XMS\" REAL,\"PRICE_GROUP_ID\" TEXT);",
                db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        e_2.k(e_2.h("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"EXPLORE_PRICE\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ExplorePrice entity) {
        stmt.clearBindings();
 
        // The id is always bound, even when it is 0, so an insert uses the entity's own id instead
        // of letting SQLite assign one.
        stmt.bindLong(1, entity.getId());
        stmt.bindDouble(2, entity.getAmount());
 
        PriceAvailabilityType type = entity.getType();
        // Null optional fields are skipped here; after clearBindings they go in as SQL NULL, which
        // the readEntity methods turn back into null.
        if (type != null) {
            stmt.bindString(3, type.name());
        }
 
        Float xms = entity.getXms();
        if (xms != null) {
            stmt.bindDouble(4, xms);
        }
 
        ArrayList<String> price_group_id = entity.getPrice_group_id();
        if (price_group_id != null) {
            stmt.bindString(5, price_group_idConverter.convertToDatabaseValue(price_group_id));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ExplorePrice entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        stmt.bindDouble(2, entity.getAmount());
 
        PriceAvailabilityType type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type.name());
        }
 
        Float xms = entity.getXms();
        if (xms != null) {
            stmt.bindDouble(4, xms);
        }
 
        ArrayList<String> price_group_id = entity.getPrice_group_id();
        if (price_group_id != null) {
            stmt.bindString(5, price_group_idConverter.convertToDatabaseValue(price_group_id));
        }
    }

    @Override
    public final void attachEntity(ExplorePrice entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return androidx.viewpager2.adapter.a_2.c(offset, 0, cursor);
    }    

    /** @inheritdoc */
    @Override
    public ExplorePrice readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before conversion, so a NULL TYPE, XMS or
        // PRICE_GROUP_ID yields a null field instead of reaching a converter or being read as 0.
        ExplorePrice entity = new ExplorePrice( //
            cursor.getLong(offset + 0), // id
            cursor.getFloat(offset + 1), // amount
            cursor.isNull(offset + 2) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 2)), // type
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // xms
            cursor.isNull(offset + 4) ? null : price_group_idConverter.convertToEntityProperty(cursor.getString(offset + 4)) // price_group_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExplorePrice entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setAmount(cursor.getFloat(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setXms(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setPrice_group_id(cursor.isNull(offset + 4) ? null : price_group_idConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ExplorePrice entity, long rowId) {
        // Copies the row id into the primitive id; because the key is always bound, this matches
        // the id the entity already had.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ExplorePrice entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ExplorePrice entity) {
        // The key is a primitive long with no unset state, and every call here throws
        // UnsupportedOperationException instead of answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
