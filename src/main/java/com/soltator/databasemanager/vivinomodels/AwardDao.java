/*
 * Maps Award objects to rows of the AWARD table and back for greenDAO's AbstractDao, which drives
 * inserts, queries, updates and deletes through the overrides here. Properties gives each field an
 * ordinal that is also its column position, so createTable, both bindValues versions and both
 * readEntity versions must keep the same eight-column order. After an insert the base class passes
 * SQLite's row id to updateKeyAfterInsert, and attachEntity hands this DAO's session to each
 * entity it tracks. Call createTable before any reads or writes, and use dropTable to remove the
 * table.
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
 * DAO for table "AWARD".
*/
public class AwardDao extends AbstractDao<Award, Long> {

    /**
     * The table name is also written literally inside the SQL of createTable and dropTable, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "AWARD";

    /**
     * Properties of entity Award.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position: Id is 0, so readEntity reads it at offset + 0
         * and bindValues binds it at index 1, because statement indexes start at 1. The boolean
         * marks the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Declared as primitive long to match the NOT NULL VINTAGE_ID column, and readEntity reads
         * it without a null check.
         */
        public final static Property VintageId = new Property(1, long.class, "vintageId", false, "VINTAGE_ID");
        public final static Property Competition_id = new Property(2, Long.class, "competition_id", false, "COMPETITION_ID");
        public final static Property Medal = new Property(3, String.class, "medal", false, "MEDAL");
        public final static Property Trophy = new Property(4, String.class, "trophy", false, "TROPHY");
        public final static Property Score = new Property(5, String.class, "score", false, "SCORE");
        public final static Property Edition = new Property(6, String.class, "edition", false, "EDITION");
        /**
         * Year is ordinal 7, so it is read at offset + 7 and bound at index 8; primitive int
         * matches YEAR INTEGER NOT NULL.
         */
        public final static Property Year = new Property(7, int.class, "year", false, "YEAR");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity passes it to each
     * attached Award either way.
     */
    private DaoSession daoSession;


    public AwardDao(DaoConfig config) {
        super(config);
    }

    public AwardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "AWARD", so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AWARD\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VINTAGE_ID\" INTEGER NOT NULL ," + // 1: vintageId
                "\"COMPETITION_ID\" INTEGER," + // 2: competition_id
                "\"MEDAL\" TEXT," + // 3: medal
                "\"TROPHY\" TEXT," + // 4: trophy
                "\"SCORE\" TEXT," + // 5: score
                "\"EDITION\" TEXT," + // 6: edition
                "\"YEAR\" INTEGER NOT NULL );"); // 7: year
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AWARD\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Award entity) {
        // Clearing first matters because a reused statement keeps its earlier bindings. Each null
        // field below is skipped, so without this call the previous entity's value would be
        // inserted instead of NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, and SQLite then assigns a new row id for the INTEGER
        // PRIMARY KEY, which updateKeyAfterInsert copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVintageId());
 
        Long competition_id = entity.getCompetition_id();
        if (competition_id != null) {
            stmt.bindLong(3, competition_id);
        }
 
        String medal = entity.getMedal();
        if (medal != null) {
            stmt.bindString(4, medal);
        }
 
        String trophy = entity.getTrophy();
        if (trophy != null) {
            stmt.bindString(5, trophy);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(6, score);
        }
 
        String edition = entity.getEdition();
        if (edition != null) {
            stmt.bindString(7, edition);
        }
        // Year and vintageId are bound without a null check, matching their NOT NULL columns.
        stmt.bindLong(8, entity.getYear());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Award entity) {
        // Does the same binding as the DatabaseStatement version, but for a raw Android
        // SQLiteStatement, so the two must stay identical in index order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVintageId());
 
        Long competition_id = entity.getCompetition_id();
        if (competition_id != null) {
            stmt.bindLong(3, competition_id);
        }
 
        String medal = entity.getMedal();
        if (medal != null) {
            stmt.bindString(4, medal);
        }
 
        String trophy = entity.getTrophy();
        if (trophy != null) {
            stmt.bindString(5, trophy);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(6, score);
        }
 
        String edition = entity.getEdition();
        if (edition != null) {
            stmt.bindString(7, edition);
        }
        stmt.bindLong(8, entity.getYear());
    }

    @Override
    public final void attachEntity(Award entity) {
        // super runs first to register the entity with the base class, and then the entity
        // receives this DAO's session, which is null if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of the row's column block, and a NULL there gives
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Award readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the same code works
        // when the row also holds other tables' columns; for example, with offset 3 the year is
        // read from column 10. Nullable columns are checked with isNull, and NOT NULL ones are
        // read directly.
        Award entity = new Award( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // vintageId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // competition_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // medal
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // trophy
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // score
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // edition
            cursor.getInt(offset + 7) // year
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Award entity, int offset) {
        // Fills an existing Award in place instead of creating a new one, using the same column
        // order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVintageId(cursor.getLong(offset + 1));
        entity.setCompetition_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMedal(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTrophy(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScore(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEdition(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setYear(cursor.getInt(offset + 7));
     }

    @Override
    public final Long updateKeyAfterInsert(Award entity, long rowId) {
        // Stores the row id SQLite assigned; for example, if SQLite assigns 42, the entity's id
        // becomes 42 and 42 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Award entity) {
        // Unlike hasKey, this accepts a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Award entity) {
        // Requires a non-null entity, and is true only once an id has been set, either by the
        // caller or after an insert.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
