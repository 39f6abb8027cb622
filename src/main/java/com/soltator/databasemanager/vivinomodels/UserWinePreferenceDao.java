/*
 * Maps UserWinePreference objects to the USER_WINE_PREFERENCE table through greenDAO's
 * AbstractDao. Properties fixes each column's ordinal and name, and every other method uses the
 * same order: createTable declares the columns in it, the two bindValues methods write statement
 * parameters 1 to 8 in it, and both readEntity methods read cursor columns offset+0 to offset+7 in
 * it. These places must therefore change together. The four enum fields pass through EnumConverter
 * instances in both directions and are stored as TEXT. A DAO built with a DaoSession passes that
 * session to its entities in attachEntity, which enables their delete, refresh and update.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.converters.EnumConverter;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_WINE_PREFERENCE".
*/
public class UserWinePreferenceDao extends AbstractDao<UserWinePreference, Long> {

    public static final String TABLENAME = "USER_WINE_PREFERENCE";

    /**
     * Properties of entity UserWinePreference.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key. Each ordinal is one less than the
         * statement parameter index that bindValues uses, because statement parameters are
         * 1-based.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property ObjectId = new Property(2, long.class, "objectId", false, "OBJECT_ID");
        /**
         * Enum columns are typed String here because the database holds the converted text, not
         * the enum.
         */
        public final static Property ObjectTypeId = new Property(3, String.class, "objectTypeId", false, "OBJECT_TYPE_ID");
        public final static Property WinePreferenceGroup = new Property(4, String.class, "winePreferenceGroup", false, "WINE_PREFERENCE_GROUP");
        public final static Property TypeOf = new Property(5, String.class, "typeOf", false, "TYPE_OF");
        public final static Property Source = new Property(6, String.class, "source", false, "SOURCE");
        public final static Property Ratio = new Property(7, Float.class, "ratio", false, "RATIO");
    }

    /**
     * Null when the one-argument constructor is used, in which case attachEntity passes null and
     * entities stay detached.
     */
    private DaoSession daoSession;

    /**
     * One converter per enum column, created once per DAO and used for every read and write.
     */
    private final EnumConverter<ObjectTypeId> objectTypeIdConverter = new EnumConverter<>(ObjectTypeId.class);
    private final EnumConverter<WinePreferenceGroup> winePreferenceGroupConverter = new EnumConverter<>(WinePreferenceGroup.class);
    private final EnumConverter<TypeOf> typeOfConverter = new EnumConverter<>(TypeOf.class);
    private final EnumConverter<Source> sourceConverter = new EnumConverter<>(Source.class);

    public UserWinePreferenceDao(DaoConfig config) {
        super(config);
    }

    public UserWinePreferenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true produces CREATE TABLE IF NOT EXISTS "USER_WINE_PREFERENCE"
        // (...), so calling it on an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID and OBJECT_ID are NOT NULL to match their primitive fields. Every other column
        // accepts NULL, which matches the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_WINE_PREFERENCE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"OBJECT_ID\" INTEGER NOT NULL ," + // 2: objectId
                "\"OBJECT_TYPE_ID\" TEXT," + // 3: objectTypeId
                "\"WINE_PREFERENCE_GROUP\" TEXT," + // 4: winePreferenceGroup
                "\"TYPE_OF\" TEXT," + // 5: typeOf
                "\"SOURCE\" TEXT," + // 6: source
                "\"RATIO\" REAL);"); // 7: ratio
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_WINE_PREFERENCE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserWinePreference entity) {
        // Resets every parameter to NULL, so a reused statement does not keep an earlier entity's
        // value in a slot that is skipped below for a null field.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite then assigns the INTEGER PRIMARY KEY on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getObjectId());
 
        ObjectTypeId objectTypeId = entity.getObjectTypeId();
        if (objectTypeId != null) {
            // Only non-null enums are converted, so the converter never receives null on this
            // path.
            stmt.bindString(4, objectTypeIdConverter.convertToDatabaseValue(objectTypeId));
        }
 
        WinePreferenceGroup winePreferenceGroup = entity.getWinePreferenceGroup();
        if (winePreferenceGroup != null) {
            stmt.bindString(5, winePreferenceGroupConverter.convertToDatabaseValue(winePreferenceGroup));
        }
 
        TypeOf typeOf = entity.getTypeOf();
        if (typeOf != null) {
            stmt.bindString(6, typeOfConverter.convertToDatabaseValue(typeOf));
        }
 
        Source source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, sourceConverter.convertToDatabaseValue(source));
        }
 
        Float ratio = entity.getRatio();
        if (ratio != null) {
            // The Float is widened to double for the REAL column.
            stmt.bindDouble(8, ratio);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserWinePreference entity) {
        // Same binding as the DatabaseStatement version above but for Android's SQLiteStatement;
        // the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getObjectId());
 
        ObjectTypeId objectTypeId = entity.getObjectTypeId();
        if (objectTypeId != null) {
            stmt.bindString(4, objectTypeIdConverter.convertToDatabaseValue(objectTypeId));
        }
 
        WinePreferenceGroup winePreferenceGroup = entity.getWinePreferenceGroup();
        if (winePreferenceGroup != null) {
            stmt.bindString(5, winePreferenceGroupConverter.convertToDatabaseValue(winePreferenceGroup));
        }
 
        TypeOf typeOf = entity.getTypeOf();
        if (typeOf != null) {
            stmt.bindString(6, typeOfConverter.convertToDatabaseValue(typeOf));
        }
 
        Source source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, sourceConverter.convertToDatabaseValue(source));
        }
 
        Float ratio = entity.getRatio();
        if (ratio != null) {
            stmt.bindDouble(8, ratio);
        }
    }

    @Override
    public final void attachEntity(UserWinePreference entity) {
        super.attachEntity(entity);
        // Runs after the base class has tracked the entity and gives it the session, so the
        // entity's active methods work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL key returns null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserWinePreference readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null instead of whatever getLong or getFloat
        // return for NULL. userId and objectId skip the check because their columns are NOT NULL.
        UserWinePreference entity = new UserWinePreference( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getLong(offset + 2), // objectId
            cursor.isNull(offset + 3) ? null : objectTypeIdConverter.convertToEntityProperty(cursor.getString(offset + 3)), // objectTypeId
            cursor.isNull(offset + 4) ? null : winePreferenceGroupConverter.convertToEntityProperty(cursor.getString(offset + 4)), // winePreferenceGroup
            cursor.isNull(offset + 5) ? null : typeOfConverter.convertToEntityProperty(cursor.getString(offset + 5)), // typeOf
            cursor.isNull(offset + 6) ? null : sourceConverter.convertToEntityProperty(cursor.getString(offset + 6)), // source
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7) // ratio
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserWinePreference entity, int offset) {
        // Overwrites every field of an existing instance in place, which is how refresh reloads an
        // entity without replacing the object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setObjectId(cursor.getLong(offset + 2));
        entity.setObjectTypeId(cursor.isNull(offset + 3) ? null : objectTypeIdConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setWinePreferenceGroup(cursor.isNull(offset + 4) ? null : winePreferenceGroupConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setTypeOf(cursor.isNull(offset + 5) ? null : typeOfConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setSource(cursor.isNull(offset + 6) ? null : sourceConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setRatio(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
     }

    @Override
    public final Long updateKeyAfterInsert(UserWinePreference entity, long rowId) {
        // For an INTEGER PRIMARY KEY the SQLite rowid is the key, so an insert with a null id that
        // gets row 5 leaves the entity with id 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserWinePreference entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserWinePreference entity) {
        // An entity whose id is still null counts as unsaved.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true allows update calls for this entity type.
        return true;
    }

}
