/*
 * Maps DrinkingWindow objects to rows of the DRINKING_WINDOW table through greenDAO's AbstractDao,
 * keyed by a nullable Long id. The column order must agree in four places: the Properties
 * ordinals, the CREATE TABLE statement, the bind positions (ordinal plus one) and the cursor
 * offsets, which all run start year, end year, then id. bindValues fills insert and update
 * statements, and readEntity and readKey read rows back from a cursor at a given offset.
 * updateKeyAfterInsert and attachEntity then tie a stored entity to its row id and to this DAO's
 * session.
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

import org.greenrobot.greendao.internal.DaoConfig;

public class DrinkingWindowDao extends AbstractDao<DrinkingWindow, Long> {

    public static final String TABLENAME = "DRINKING_WINDOW";
    /**
     * Session handed to every entity attached by this DAO; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;

    public static class Properties {

        public static final Property Start_year = new Property(0, Integer.TYPE, "start_year", false, "START_YEAR");
        public static final Property End_year = new Property(1, Integer.TYPE, "end_year", false, "END_YEAR");
        /**
         * The key comes last in this table, so readKey and readEntity look at offset + 2 and
         * bindValues uses position 3.
         */
        public static final Property Id = new Property(2, Long.class, "id", true, "_id");
    }


    public DrinkingWindowDao(DaoConfig config) {
        super(config);
    }
    
    public DrinkingWindowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        f_2.p("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "",
                "\"DRINKING_WINDOW\" (\"START_YEAR\" INTEGER NOT NULL ,\"END_YEAR\" INTEGER NOT NULL ,\"_id\" INTEGER PRIMARY KEY );",
                db);
    }

    public static void dropTable(Database db, boolean ifExists) {
        e_2.k(e_2.h("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"DRINKING_WINDOW\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DrinkingWindow entity) {
        // Clearing first makes any position skipped below (a null id) bind as SQL NULL, not as a
        // value left over from an earlier use of the same statement.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getStart_year());
        stmt.bindLong(2, entity.getEnd_year());
 
        Long id = entity.getId();
        // A null id leaves position 3 as NULL, so SQLite assigns a new row id to the INTEGER
        // PRIMARY KEY column on insert.
        if (id != null) {
            stmt.bindLong(3, id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DrinkingWindow entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getStart_year());
        stmt.bindLong(2, entity.getEnd_year());
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
    }

    @Override
    public final void attachEntity(DrinkingWindow entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }    

    @Override
    public DrinkingWindow readEntity(Cursor cursor, int offset) {
        DrinkingWindow entity = new DrinkingWindow( //
            cursor.getInt(offset + 0), // start_year
            cursor.getInt(offset + 1), // end_year
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DrinkingWindow entity, int offset) {
        entity.setStart_year(cursor.getInt(offset + 0));
        entity.setEnd_year(cursor.getInt(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    public final Long updateKeyAfterInsert(DrinkingWindow entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity; for example, an insert that got
        // row 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DrinkingWindow entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DrinkingWindow entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
