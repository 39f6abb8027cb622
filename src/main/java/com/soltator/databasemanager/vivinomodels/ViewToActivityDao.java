/*
 * Maps ViewToActivity objects to and from the VIEW_TO_ACTIVITY table through greenDAO's
 * AbstractDao hooks. The view enum passes through ViewToActivity.ViewTypeConverter and is stored
 * as its number, so FEED is kept as 1. activityId is a primitive long kept in a NOT NULL column.
 * The Properties ordinals, the CREATE TABLE order, the bind indexes and the cursor positions must
 * stay aligned.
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
 * DAO for table "VIEW_TO_ACTIVITY".
*/
public class ViewToActivityDao extends AbstractDao<ViewToActivity, Long> {

    public static final String TABLENAME = "VIEW_TO_ACTIVITY";

    /**
     * Properties of entity ViewToActivity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Typed Integer because the column holds ViewType's number, not the enum itself.
         */
        public final static Property View = new Property(1, Integer.class, "view", false, "VIEW");
        /**
         * long.class marks a primitive field, which matches the NOT NULL ACTIVITY_ID column.
         */
        public final static Property ActivityId = new Property(2, long.class, "activityId", false, "ACTIVITY_ID");
    }

    private DaoSession daoSession;

    /**
     * Converts between ViewType and its number; a stored number that no ViewType carries is read
     * back as null.
     */
    private final ViewToActivity.ViewTypeConverter viewConverter = new ViewToActivity.ViewTypeConverter();

    public ViewToActivityDao(DaoConfig config) {
        super(config);
    }

    public ViewToActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ACTIVITY_ID is NOT NULL; bindValues always binds it, including 0 for a field that was
        // never set.
        db.execSQL("CREATE TABLE " + constraint + "\"VIEW_TO_ACTIVITY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VIEW\" INTEGER," + // 1: view
                "\"ACTIVITY_ID\" INTEGER NOT NULL );"); // 2: activityId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIEW_TO_ACTIVITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ViewToActivity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        ViewToActivity.ViewType view = entity.getView();
        if (view != null) {
            // The converter's Integer is unboxed here; it cannot be null, because view was checked
            // just above and every ViewType has a number.
            stmt.bindLong(2, viewConverter.convertToDatabaseValue(view));
        }
        // Bound without a null check because the field is a primitive long, so a freshly built
        // entity stores 0.
        stmt.bindLong(3, entity.getActivityId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ViewToActivity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        ViewToActivity.ViewType view = entity.getView();
        if (view != null) {
            stmt.bindLong(2, viewConverter.convertToDatabaseValue(view));
        }
        // Mirrors the DatabaseStatement overload; keep the two in step.
        stmt.bindLong(3, entity.getActivityId());
    }

    @Override
    public final void attachEntity(ViewToActivity entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO through the session so its own delete, refresh and update
        // work; with a null session, those methods throw.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ViewToActivity readEntity(Cursor cursor, int offset) {
        // view is read with getInt and mapped by number, so a stored 1 becomes FEED. activityId is
        // read without a null check because the column forbids NULL.
        ViewToActivity entity = new ViewToActivity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : viewConverter.convertToEntityProperty(cursor.getInt(offset + 1)), // view
            cursor.getLong(offset + 2) // activityId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ViewToActivity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Uses the same positions and number mapping as the constructor path, but overwrites an
        // existing object in place.
        entity.setView(cursor.isNull(offset + 1) ? null : viewConverter.convertToEntityProperty(cursor.getInt(offset + 1)));
        entity.setActivityId(cursor.getLong(offset + 2));
     }

    @Override
    public final Long updateKeyAfterInsert(ViewToActivity entity, long rowId) {
        // Writes the rowid that SQLite assigned back into id so that later update and delete can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ViewToActivity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ViewToActivity entity) {
        // An id is present only after the caller sets one or an insert writes it back.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
