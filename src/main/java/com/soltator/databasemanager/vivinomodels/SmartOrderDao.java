/*
 * Maps SmartOrder objects to rows of the SMART_ORDER table and back for greenDAO, across four
 * columns in a fixed order: id, interaction date, band type and weight. That order is shared by
 * the Properties ordinals, the CREATE TABLE text, the 1-based bind slots and the 0-based cursor
 * offsets. Writes go through bindValues and reads through readKey and readEntity. Dates are stored
 * as epoch milliseconds, and the BandSource is stored as the text typeConverter produces.
 * attachEntity hands the session to each entity so that the entity's own delete, refresh and
 * update calls can reach this DAO.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.campaign2.BandSource;
import app.converters.EnumConverter;
import java.util.Date;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SMART_ORDER".
*/
public class SmartOrderDao extends AbstractDao<SmartOrder, Long> {

    public static final String TABLENAME = "SMART_ORDER";

    /**
     * Properties of entity SmartOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Each ordinal equals the cursor offset used in readEntity
         * and is one less than the bind slot, so Type at ordinal 2 is read at offset+2 and bound
         * at slot 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property InteractionDate = new Property(1, java.util.Date.class, "interactionDate", false, "INTERACTION_DATE");
        /**
         * Declared as String because the column holds the converted text rather than the
         * BandSource itself, so query conditions on it compare against the stored string.
         */
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Weight = new Property(3, int.class, "weight", false, "WEIGHT");
    }

    /**
     * Stays null when the DAO is built with the config-only constructor. Entities attached then
     * get no session, and their delete, refresh and update throw DaoException.
     */
    private DaoSession daoSession;

    /**
     * One converter per DAO, used in both directions. A null type never reaches it, because every
     * call site checks for null first.
     */
    private final EnumConverter<BandSource> typeConverter = new EnumConverter<>(BandSource.class);

    public SmartOrderDao(DaoConfig config) {
        super(config);
    }

    public SmartOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SMART_ORDER\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INTERACTION_DATE\" INTEGER," + // 1: interactionDate
                "\"TYPE\" TEXT," + // 2: type
                "\"WEIGHT\" INTEGER NOT NULL );"); // 3: weight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMART_ORDER\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SmartOrder entity) {
        // Clearing first leaves every slot not bound below as NULL, so a null id, date or type
        // never keeps a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite picks the row id for this INTEGER PRIMARY KEY on
        // insert, and updateKeyAfterInsert copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date interactionDate = entity.getInteractionDate();
        if (interactionDate != null) {
            stmt.bindLong(2, interactionDate.getTime());
        }
 
        BandSource type = entity.getType();
        if (type != null) {
            stmt.bindString(3, typeConverter.convertToDatabaseValue(type));
        }
        // Weight is a primitive and its column is NOT NULL, so it is bound without a check; a
        // SmartOrder built from only a date and a type stores 0 here.
        stmt.bindLong(4, entity.getWeight());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SmartOrder entity) {
        // Same bindings as the DatabaseStatement overload, but for the Android SQLiteStatement.
        // The two must change together, or rows written through one path will differ from rows
        // written through the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date interactionDate = entity.getInteractionDate();
        if (interactionDate != null) {
            stmt.bindLong(2, interactionDate.getTime());
        }
 
        BandSource type = entity.getType();
        if (type != null) {
            stmt.bindString(3, typeConverter.convertToDatabaseValue(type));
        }
        stmt.bindLong(4, entity.getWeight());
    }

    @Override
    public final void attachEntity(SmartOrder entity) {
        super.attachEntity(entity);
        // After the base registration the entity receives the session, which its own active
        // methods need; without this step they throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the ID column is NULL, matching the nullable Long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SmartOrder readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from four consecutive columns starting at offset. Nullable columns
        // map NULL to null, while weight is read with getInt and no null check, relying on the NOT
        // NULL column. A stored 1000 in INTERACTION_DATE comes back as new Date(1000), the inverse
        // of getTime() at bind time.
        SmartOrder entity = new SmartOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // interactionDate
            cursor.isNull(offset + 2) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 2)), // type
            cursor.getInt(offset + 3) // weight
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SmartOrder entity, int offset) {
        // Overwrites every field of an instance the caller already holds, with the same column
        // order and null handling as the constructing readEntity; both must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInteractionDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setType(cursor.isNull(offset + 2) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setWeight(cursor.getInt(offset + 3));
     }

    @Override
    public final Long updateKeyAfterInsert(SmartOrder entity, long rowId) {
        // rowId is the id SQLite assigned to the new row. Storing it makes hasKey true afterwards,
        // so later update or delete calls address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SmartOrder entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SmartOrder entity) {
        // A null id means the entity has no row key yet.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
