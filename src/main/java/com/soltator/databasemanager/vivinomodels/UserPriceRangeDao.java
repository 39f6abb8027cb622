/*
 * Maps UserPriceRange objects to rows of a three-column table and back, as the greenDAO
 * AbstractDao base class requires. Writes go through bindValues, which fills statement parameters
 * 1 to 3 from the getters. Reads go through readEntity, which takes the same columns at a cursor
 * offset in the same order. The Properties ordinals, the CREATE TABLE column order, the bind
 * indices and the cursor offsets must all agree, so a column added in one place must be added in
 * all four.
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
 * DAO for table "USER_PRICE_RANGE".
*/
public class UserPriceRangeDao extends AbstractDao<UserPriceRange, Long> {

    public static final String TABLENAME = "USER_PRICE_RANGE";

    /**
     * Properties of entity UserPriceRange.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks ID as the primary key; a property with ordinal n is read at cursor
         * offset+n and bound as parameter n+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Minimum = new Property(1, Float.class, "minimum", false, "MINIMUM");
        public final static Property Maximum = new Property(2, Float.class, "maximum", false, "MAXIMUM");
    }

    /**
     * Passed on to every entity in attachEntity; it stays null with the one-argument constructor,
     * and entities attached that way throw DaoException from delete, refresh and update.
     */
    private DaoSession daoSession;


    public UserPriceRangeDao(DaoConfig config) {
        super(config);
    }

    public UserPriceRangeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is an INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns one when the
        // bound value is NULL; MINIMUM and MAXIMUM have no NOT NULL and may stay empty.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PRICE_RANGE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MINIMUM\" REAL," + // 1: minimum
                "\"MAXIMUM\" REAL);"); // 2: maximum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PRICE_RANGE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserPriceRange entity) {
        // Null fields are skipped below, so clearing first makes a skipped slot NULL instead of
        // keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so an insert gets a fresh row id, which
        // updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Float minimum = entity.getMinimum();
        if (minimum != null) {
            // The Float is unboxed and widened to double for the REAL column; readEntity narrows
            // it back with getFloat, so a value such as 9.99f returns as the same float.
            stmt.bindDouble(2, minimum);
        }
 
        Float maximum = entity.getMaximum();
        if (maximum != null) {
            stmt.bindDouble(3, maximum);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserPriceRange entity) {
        // Must stay identical to the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Float minimum = entity.getMinimum();
        if (minimum != null) {
            stmt.bindDouble(2, minimum);
        }
 
        Float maximum = entity.getMaximum();
        if (maximum != null) {
            stmt.bindDouble(3, maximum);
        }
    }

    @Override
    public final void attachEntity(UserPriceRange entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserPriceRange readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so SQL NULL becomes a Java null
        // rather than a number.
        UserPriceRange entity = new UserPriceRange( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // minimum
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2) // maximum
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserPriceRange entity, int offset) {
        // Refills an existing instance in place, as refresh needs, with the same column mapping as
        // the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMinimum(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setMaximum(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
     }

    @Override
    public final Long updateKeyAfterInsert(UserPriceRange entity, long rowId) {
        // Because ID is the row id, an entity inserted with a null id that receives rowId 7 leaves
        // this method with id 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserPriceRange entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserPriceRange entity) {
        // Unlike getKey this dereferences the entity, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
