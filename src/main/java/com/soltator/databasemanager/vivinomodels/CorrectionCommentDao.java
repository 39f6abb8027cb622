/*
 * Maps CorrectionComment objects to rows of the CORRECTION_COMMENT SQLite table for greenDAO's
 * AbstractDao. Each row holds an id key, an optional userVintageId and optional comment text.
 * bindValues copies the fields into 1-based statement parameters for insert and update, and
 * readKey and readEntity rebuild them from a cursor at matching offsets. Because every field is an
 * object type, each column is null-checked both when binding and when reading.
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
 * DAO for table "CORRECTION_COMMENT".
*/
public class CorrectionCommentDao extends AbstractDao<CorrectionComment, Long> {

    public static final String TABLENAME = "CORRECTION_COMMENT";

    /**
     * Properties of entity CorrectionComment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Both non-key properties are object types, so their columns accept NULL and carry no NOT
         * NULL constraint.
         */
        public final static Property UserVintageId = new Property(1, Long.class, "userVintageId", false, "USER_VINTAGE_ID");
        public final static Property Comment = new Property(2, String.class, "comment", false, "COMMENT");
    }

    /**
     * Only the two-argument constructor stores the session. attachEntity passes it on, and a null
     * session leaves CorrectionComment's delete, refresh and update throwing DaoException.
     */
    private DaoSession daoSession;


    public CorrectionCommentDao(DaoConfig config) {
        super(config);
    }

    public CorrectionCommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is NOT NULL, so a row may hold nothing but its id. As the rowid alias, ID is
        // generated by SQLite when it is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CORRECTION_COMMENT\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_VINTAGE_ID\" INTEGER," + // 1: userVintageId
                "\"COMMENT\" TEXT);"); // 2: comment
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CORRECTION_COMMENT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CorrectionComment entity) {
        // The reused statement is reset to all NULLs first, because the null checks below skip
        // binding for null fields.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userVintageId = entity.getUserVintageId();
        if (userVintageId != null) {
            // A null userVintageId leaves parameter 2 NULL, and readEntity restores it as null
            // rather than 0.
            stmt.bindLong(2, userVintageId);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            // The comment text is bound as-is only when present; a null comment is stored as NULL.
            stmt.bindString(3, comment);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CorrectionComment entity) {
        // Same three bindings as the DatabaseStatement overload, for a raw SQLiteStatement, and
        // must change with it.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userVintageId = entity.getUserVintageId();
        if (userVintageId != null) {
            stmt.bindLong(2, userVintageId);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(3, comment);
        }
    }

    @Override
    public final void attachEntity(CorrectionComment entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session, from which it looks up its own
        // CorrectionCommentDao.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CorrectionComment readEntity(Cursor cursor, int offset) {
        // Each of the three columns is null-checked, since any of them may be NULL. With offset 2,
        // for example, the comment is read from index 4.
        CorrectionComment entity = new CorrectionComment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userVintageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // comment
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CorrectionComment entity, int offset) {
        // Refreshes an existing instance in place, using the same column positions as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserVintageId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setComment(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    public final Long updateKeyAfterInsert(CorrectionComment entity, long rowId) {
        // Stores the rowid SQLite assigned, so the entity's id now identifies its row for later
        // update or delete.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CorrectionComment entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CorrectionComment entity) {
        // A null id means the entity has no key in the table yet.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
