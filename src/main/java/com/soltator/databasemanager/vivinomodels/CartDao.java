/*
 * Maps Cart objects, each an id plus a nullable merchant_id, to the CART table for greenDAO's
 * AbstractDao. createTable, the Properties ordinals, both bindValues versions and both readEntity
 * versions keep one column order: ID, then MERCHANT_ID. After an insert, updateKeyAfterInsert
 * writes SQLite's row id into the Cart. attachEntity passes this DAO's session to
 * Cart.__setDaoSession, so the entity's own delete, refresh and update can reach CartDao.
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
 * DAO for table "CART".
*/
public class CartDao extends AbstractDao<Cart, Long> {

    public static final String TABLENAME = "CART";

    /**
     * Properties of entity Cart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Uses the Long wrapper rather than long because MERCHANT_ID is nullable, so it is read
         * and bound with null checks.
         */
        public final static Property Merchant_id = new Property(1, Long.class, "merchant_id", false, "MERCHANT_ID");
    }

    /**
     * Null with the one-argument constructor, in which case attached Carts have no DAO and their
     * delete, refresh and update throw DaoException.
     */
    private DaoSession daoSession;


    public CartDao(DaoConfig config) {
        super(config);
    }

    public CartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty string when ifNotExists is false, which makes the plain CREATE TABLE fail if
        // CART already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CART\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MERCHANT_ID\" INTEGER);"); // 1: merchant_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Cart entity) {
        // Clearing makes skipped null fields insert as NULL on a reused statement, rather than a
        // previous Cart's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A Cart with no merchant is stored with MERCHANT_ID NULL.
        Long merchant_id = entity.getMerchant_id();
        if (merchant_id != null) {
            stmt.bindLong(2, merchant_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Cart entity) {
        // The SQLiteStatement twin of the method above; both must keep index 1 for ID and index 2
        // for MERCHANT_ID.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long merchant_id = entity.getMerchant_id();
        if (merchant_id != null) {
            stmt.bindLong(2, merchant_id);
        }
    }

    @Override
    public final void attachEntity(Cart entity) {
        super.attachEntity(entity);
        // Order matters here: the base class registers the entity first, and then
        // Cart.__setDaoSession looks up getCartDao from the session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Cart readEntity(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor row; with offset 0, ID is
        // column 0 and MERCHANT_ID is column 1.
        Cart entity = new Cart( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // merchant_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Cart entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMerchant_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }

    @Override
    public final Long updateKeyAfterInsert(Cart entity, long rowId) {
        // Copies the inserted row's id into the Cart, so a Cart saved with a null id has one
        // afterwards and hasKey then returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Cart entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Cart entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
