/*
 * Maps DbCurrency entities to rows of DB_CURRENCY, whose _id column holds the Long key and whose
 * CODE column holds the converted code, unique and never null. Writes go through bindValues, and
 * reads go through readKey and readEntity at a column offset the caller gives. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.e_2;
import android.support.v4.media.f_2;


import java.util.Currency;

import app.converters.CurrencyConverter;

public class DbCurrencyDao extends AbstractDao<DbCurrency, Long> {

    public static final String TABLENAME = "DB_CURRENCY";


    /**
     * Used in both directions: bindValues turns the entity's code into the CODE text, and both
     * readEntity methods turn that text back.
     */
    private final CurrencyConverter codeConverter = new CurrencyConverter();

    private DaoSession daoSession;

    public DbCurrencyDao(DaoConfig config) {
        super(config);
    }

    public DbCurrencyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the optional clause apart from the quoted table name that
        // follows it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        f_2.p("CREATE TABLE ", constraint,
                "\"DB_CURRENCY\" (\"_id\" INTEGER PRIMARY KEY ,\"CODE\" TEXT NOT NULL UNIQUE );", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        e_2.k(e_2.h("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"DB_CURRENCY\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DbCurrency entity) {
        // Clears values left from the previous entity on a reused statement. Without it, a null id
        // would keep the last bound _id instead of going in as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL. SQLite then chooses the _id itself, because the
        // column is INTEGER PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindString(2, codeConverter.convertToDatabaseValue(entity.getCode()));
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DbCurrency entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindString(2, codeConverter.convertToDatabaseValue(entity.getCode()));
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public DbCurrency readEntity(Cursor cursor, int offset) {
        // CODE is read without an isNull check, which the column's NOT NULL constraint allows.
        DbCurrency entity = new DbCurrency( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            codeConverter.convertToEntityProperty(cursor.getString(offset + 1)) // code
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbCurrency entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(codeConverter.convertToEntityProperty(cursor.getString(offset + 1)));
     }
    
    @Override
    public final Long updateKeyAfterInsert(DbCurrency entity, long rowId) {
        // For an INTEGER PRIMARY KEY the row id is the _id. An insert that received row id 7
        // therefore leaves the entity with id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbCurrency entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbCurrency entity) {
        return entity.getId() != null;
    }

    @Override
    public final void attachEntity(DbCurrency entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    
    /** Column properties of entity DbCurrency. */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match the cursor offsets used when reading. Bind indices are one higher
         * because statement parameters start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
    }

}
