/*
 * Maps NotificationParameters objects to the NOTIFICATION_PARAMETERS table through greenDAO's
 * AbstractDao, keyed by the Long id. The activity enum passes through activityConverter: its
 * database string is written as TEXT and read back into the enum. The bind methods write columns
 * by position and the read methods take them from a cursor offset, both following the Properties
 * ordinals. attachEntity gives each entity the session it needs for its own delete, refresh and
 * update.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.converters.EnumConverter;
import com.soltator.databasemanager.othermodels.NotificationActivityType;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOTIFICATION_PARAMETERS".
*/
public class NotificationParametersDao extends AbstractDao<NotificationParameters, Long> {

    public static final String TABLENAME = "NOTIFICATION_PARAMETERS";

    /**
     * Properties of entity NotificationParameters.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Declared as String because the column holds the converter's string form, not the enum
         * itself, so query conditions on it must compare against that string.
         */
        public final static Property Activity = new Property(1, String.class, "activity", false, "ACTIVITY");
        public final static Property Activity_id = new Property(2, Long.class, "activity_id", false, "ACTIVITY_ID");
    }

    /**
     * Only the two-argument constructor sets this. If it is left null, attached entities throw
     * DaoException from delete, refresh and update.
     */
    private DaoSession daoSession;

    /**
     * A single converter is shared by the bind and read methods, so both sides of the mapping use
     * the same string form.
     */
    private final EnumConverter<NotificationActivityType> activityConverter = new EnumConverter<>(NotificationActivityType.class);

    public NotificationParametersDao(DaoConfig config) {
        super(config);
    }

    public NotificationParametersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals: ID 0, ACTIVITY 1, ACTIVITY_ID 2. A NULL
        // ID lets SQLite assign the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_PARAMETERS\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACTIVITY\" TEXT," + // 1: activity
                "\"ACTIVITY_ID\" INTEGER);"); // 2: activity_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_PARAMETERS\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NotificationParameters entity) {
        // Clearing makes any null field skipped below store SQL NULL instead of a value left on
        // the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        NotificationActivityType activity = entity.getActivity();
        if (activity != null) {
            // The enum is bound as parameter 2, ordinal 1 plus one. A null activity is never
            // handed to the converter.
            stmt.bindString(2, activityConverter.convertToDatabaseValue(activity));
        }
 
        Long activity_id = entity.getActivity_id();
        if (activity_id != null) {
            stmt.bindLong(3, activity_id);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the raw Android statement, so any change must be
     * made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, NotificationParameters entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        NotificationActivityType activity = entity.getActivity();
        if (activity != null) {
            stmt.bindString(2, activityConverter.convertToDatabaseValue(activity));
        }
 
        Long activity_id = entity.getActivity_id();
        if (activity_id != null) {
            stmt.bindLong(3, activity_id);
        }
    }

    @Override
    public final void attachEntity(NotificationParameters entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NotificationParameters readEntity(Cursor cursor, int offset) {
        NotificationParameters entity = new NotificationParameters( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : activityConverter.convertToEntityProperty(cursor.getString(offset + 1)), // activity
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // activity_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NotificationParameters entity, int offset) {
        // Refills an existing object from the row at the given offset instead of creating a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivity(cursor.isNull(offset + 1) ? null : activityConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setActivity_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }

    @Override
    public final Long updateKeyAfterInsert(NotificationParameters entity, long rowId) {
        // Stores the rowid assigned on insert so that later update and delete address the new row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NotificationParameters entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotificationParameters entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
