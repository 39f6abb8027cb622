/*
 * Maps CartItem objects to the CART_ITEM table, whose rows hold a cart id, a vintage id and a
 * quantity, for greenDAO's AbstractDao. The column order ID, CART_ID, VINTAGE_ID, QUANTITY is
 * shared by createTable, Properties ordinals 0 to 3, bind indexes 1 to 4 and readEntity offsets 0
 * to 3, so it has to change everywhere at once. Inserts without an id get SQLite's row id through
 * updateKeyAfterInsert. attachEntity passes this DAO's session to CartItem.__setDaoSession so the
 * item's delete, refresh and update can work.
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
 * DAO for table "CART_ITEM".
*/
public class CartItemDao extends AbstractDao<CartItem, Long> {

    public static final String TABLENAME = "CART_ITEM";

    /**
     * Properties of entity CartItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Cart_id = new Property(1, Long.class, "cart_id", false, "CART_ID");
        public final static Property Vintage_id = new Property(2, Long.class, "vintage_id", false, "VINTAGE_ID");
        /**
         * Primitive int matches QUANTITY INTEGER NOT NULL and has no null state, so a CartItem
         * built without a quantity stores 0.
         */
        public final static Property Quantity = new Property(3, int.class, "quantity", false, "QUANTITY");
    }

    /**
     * Left null by the one-argument constructor; attached items then get a null session, and their
     * delete, refresh and update throw DaoException.
     */
    private DaoSession daoSession;


    public CartItemDao(DaoConfig config) {
        super(config);
    }

    public CartItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CART_ID and VINTAGE_ID are plain nullable INTEGER columns with no foreign key
        // constraint, so the schema does not check that they point at existing rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CART_ITEM\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CART_ID\" INTEGER," + // 1: cart_id
                "\"VINTAGE_ID\" INTEGER," + // 2: vintage_id
                "\"QUANTITY\" INTEGER NOT NULL );"); // 3: quantity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CartItem entity) {
        // Cleared first so that any null id, cart_id or vintage_id is inserted as NULL instead of
        // a leftover binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long cart_id = entity.getCart_id();
        if (cart_id != null) {
            stmt.bindLong(2, cart_id);
        }
 
        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(3, vintage_id);
        }
        // Bound without a null check, matching the NOT NULL column; for example, a quantity of 3
        // goes into slot 4.
        stmt.bindLong(4, entity.getQuantity());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CartItem entity) {
        // Applies the same bindings for the SQLiteStatement path, so the two methods must agree
        // slot for slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long cart_id = entity.getCart_id();
        if (cart_id != null) {
            stmt.bindLong(2, cart_id);
        }
 
        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(3, vintage_id);
        }
        stmt.bindLong(4, entity.getQuantity());
    }

    @Override
    public final void attachEntity(CartItem entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CartItem readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset; for example, with offset 4, quantity comes from
        // column 7. The three Long columns are null-checked, and quantity is read directly.
        CartItem entity = new CartItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // cart_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // vintage_id
            cursor.getInt(offset + 3) // quantity
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CartItem entity, int offset) {
        // Refreshes an existing CartItem from the row, overwriting all four fields in the same
        // order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCart_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setVintage_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setQuantity(cursor.getInt(offset + 3));
     }

    @Override
    public final Long updateKeyAfterInsert(CartItem entity, long rowId) {
        // An item inserted with a null id takes the new row id; for example, if that is 12, it
        // becomes the item's id and is also returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CartItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CartItem entity) {
        // Needs a non-null entity, whereas getKey returns null when given null.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
