/*
 * Maps Merchant objects to rows of the MERCHANT table, keyed by a long ID. The rows hold four
 * optional text columns, a required int status, an optional creation date and the image_id text
 * that Merchant uses to reach its WineImage. Dates are stored as INTEGER epoch milliseconds and
 * rebuilt into Date objects on read. The Properties ordinals, the createTable column list, the
 * 1-based bind positions and the cursor offsets all follow the same eight-column order, so a
 * change to one must be made in all four. attachEntity passes the session to each entity, which
 * Merchant needs for its own delete, refresh and update and for loading its WineImage.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import java.util.Date;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MERCHANT".
*/
public class MerchantDao extends AbstractDao<Merchant, Long> {

    public static final String TABLENAME = "MERCHANT";

    /**
     * Properties of entity Merchant.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Country = new Property(3, String.class, "country", false, "COUNTRY");
        public final static Property State = new Property(4, String.class, "state", false, "STATE");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
        /**
         * Declared as Date, though the CREATED column is INTEGER holding milliseconds.
         */
        public final static Property Created = new Property(6, java.util.Date.class, "created", false, "CREATED");
        /**
         * Holds the key that Merchant.getWineImage loads by; the table stores it as plain text
         * with no foreign key constraint.
         */
        public final static Property Image_id = new Property(7, String.class, "image_id", false, "IMAGE_ID");
    }

    /**
     * Passed to entities on attach; Merchant needs it to resolve its WineImage, so entities from a
     * DAO built without a session cannot load their image.
     */
    private DaoSession daoSession;


    public MerchantDao(DaoConfig config) {
        super(config);
    }

    public MerchantDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID and STATUS are NOT NULL, matching the two primitive fields; every other column
        // accepts NULL for a null field.
        db.execSQL("CREATE TABLE " + constraint + "\"MERCHANT\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"COUNTRY\" TEXT," + // 3: country
                "\"STATE\" TEXT," + // 4: state
                "\"STATUS\" INTEGER NOT NULL ," + // 5: status
                "\"CREATED\" INTEGER," + // 6: created
                "\"IMAGE_ID\" TEXT);"); // 7: image_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MERCHANT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Merchant entity) {
        // Each null field skips its bind, so clearing first is required: those positions then go
        // in as NULL instead of values left from the previous entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }
        // status is a primitive int and is always bound, matching its NOT NULL column.
        stmt.bindLong(6, entity.getStatus());
 
        Date created = entity.getCreated();
        if (created != null) {
            // getTime gives milliseconds since the epoch; for example, a Date one second after the
            // epoch binds as 1000.
            stmt.bindLong(7, created.getTime());
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(8, image_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Merchant entity) {
        // Same bind order and null handling as the DatabaseStatement overload above; the two must
        // stay identical.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }
        stmt.bindLong(6, entity.getStatus());
 
        Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(7, created.getTime());
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(8, image_id);
        }
    }

    @Override
    public final void attachEntity(Merchant entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session, which both its active operations and its lazy
        // WineImage lookup depend on.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is read from the first column of this entity's slice, at the given offset.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Merchant readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so with offset 0 the name is column 1 and the
        // created time column 6; CREATED is checked with isNull first because getLong cannot
        // return null.
        Merchant entity = new Merchant( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // country
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // state
            cursor.getInt(offset + 5), // status
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // created
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // image_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Merchant entity, int offset) {
        // Refills an existing Merchant in place; the cached WineImage is left as is, and a changed
        // IMAGE_ID is picked up by the key comparison in getWineImage.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        // Rebuilds the Date from stored milliseconds; a NULL column leaves created null.
        entity.setCreated(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setImage_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    public final Long updateKeyAfterInsert(Merchant entity, long rowId) {
        // ID is the INTEGER PRIMARY KEY, so the rowid SQLite assigned is the id and is written
        // back into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Merchant entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Merchant entity) {
        // The primitive long id always holds a value, so this check is not offered and any call
        // throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
