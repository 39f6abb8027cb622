/*
 * Maps Activity entities to rows of the ACTIVITY table for greenDAO's AbstractDao, which calls the
 * methods here to write and read rows. createTable and dropTable manage the schema. The two
 * bindValues overloads fill insert or update statements in column order, and the readEntity
 * overloads turn cursor rows back into entities starting at a column offset. Object type and verb
 * are stored as text through enum converters and the creation time as epoch milliseconds, so the
 * write and read paths must apply the same conversions. After an insert the row id becomes the
 * entity's key, and attachEntity links each entity to the DAO session.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.converters.EnumConverter;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import java.util.Date;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ACTIVITY".
*/
public class ActivityDao extends AbstractDao<Activity, Long> {

    public static final String TABLENAME = "ACTIVITY";

    /**
     * Properties of entity Activity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal. It must match the column order in
         * createTable, the bind index minus one in bindValues, and the cursor offset in
         * readEntity, so reordering one means changing all four.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Subject_id = new Property(1, Long.class, "subject_id", false, "SUBJECT_ID");
        public final static Property Object_id = new Property(2, Long.class, "object_id", false, "OBJECT_ID");
        /**
         * Declared as String because the enum is kept in its converted text form, so query
         * conditions on this property compare against converter output, not enum constants; the
         * same holds for Verb.
         */
        public final static Property Object_type = new Property(3, String.class, "object_type", false, "OBJECT_TYPE");
        public final static Property Object_json = new Property(4, String.class, "object_json", false, "OBJECT_JSON");
        public final static Property Verb = new Property(5, String.class, "verb", false, "VERB");
        public final static Property Context = new Property(6, String.class, "context", false, "CONTEXT");
        /**
         * Stored as an INTEGER of epoch milliseconds, as written by bindValues and rebuilt by
         * readEntity.
         */
        public final static Property Created_at = new Property(7, java.util.Date.class, "created_at", false, "CREATED_AT");
    }

    /**
     * Null when the one-argument constructor is used, in which case attachEntity passes null to
     * each entity.
     */
    private DaoSession daoSession;

    private final EnumConverter<ActivityObjectType> object_typeConverter = new EnumConverter<>(ActivityObjectType.class);
    private final EnumConverter<ActivityVerb> verbConverter = new EnumConverter<>(ActivityVerb.class);

    public ActivityDao(DaoConfig config) {
        super(config);
    }

    public ActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ACTIVITY", so
        // calling it on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is an INTEGER PRIMARY KEY, which in SQLite aliases the row id, so inserting with a
        // null id lets SQLite choose the key.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SUBJECT_ID\" INTEGER," + // 1: subject_id
                "\"OBJECT_ID\" INTEGER," + // 2: object_id
                "\"OBJECT_TYPE\" TEXT," + // 3: object_type
                "\"OBJECT_JSON\" TEXT," + // 4: object_json
                "\"VERB\" TEXT," + // 5: verb
                "\"CONTEXT\" TEXT," + // 6: context
                "\"CREATED_AT\" INTEGER);"); // 7: created_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error from the database.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Activity entity) {
        // Clearing first makes every parameter NULL, so a null field simply skips its bind and is
        // written as NULL instead of keeping a value left from the previous entity bound to this
        // reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so index 1 is column ordinal 0.
            stmt.bindLong(1, id);
        }
 
        Long subject_id = entity.getSubject_id();
        if (subject_id != null) {
            stmt.bindLong(2, subject_id);
        }
 
        Long object_id = entity.getObject_id();
        if (object_id != null) {
            stmt.bindLong(3, object_id);
        }
 
        ActivityObjectType object_type = entity.getObject_type();
        if (object_type != null) {
            // The enum is written in the converter's string form; readEntity must apply the
            // matching convertToEntityProperty for the value to round-trip.
            stmt.bindString(4, object_typeConverter.convertToDatabaseValue(object_type));
        }
 
        String object_json = entity.getObject_json();
        if (object_json != null) {
            stmt.bindString(5, object_json);
        }
 
        ActivityVerb verb = entity.getVerb();
        if (verb != null) {
            stmt.bindString(6, verbConverter.convertToDatabaseValue(verb));
        }
 
        String context = entity.getContext();
        if (context != null) {
            stmt.bindString(7, context);
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // A Date is written as getTime(), so a Date 1500 ms after the epoch stores 1500.
            stmt.bindLong(8, created_at.getTime());
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; the two
     * must stay in step.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Activity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long subject_id = entity.getSubject_id();
        if (subject_id != null) {
            stmt.bindLong(2, subject_id);
        }
 
        Long object_id = entity.getObject_id();
        if (object_id != null) {
            stmt.bindLong(3, object_id);
        }
 
        ActivityObjectType object_type = entity.getObject_type();
        if (object_type != null) {
            stmt.bindString(4, object_typeConverter.convertToDatabaseValue(object_type));
        }
 
        String object_json = entity.getObject_json();
        if (object_json != null) {
            stmt.bindString(5, object_json);
        }
 
        ActivityVerb verb = entity.getVerb();
        if (verb != null) {
            stmt.bindString(6, verbConverter.convertToDatabaseValue(verb));
        }
 
        String context = entity.getContext();
        if (context != null) {
            stmt.bindString(7, context);
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(8, created_at.getTime());
        }
    }

    @Override
    public final void attachEntity(Activity entity) {
        super.attachEntity(entity);
        // Gives the entity the session so its own relation and active-entity calls can reach the
        // DAOs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row: 0 for a plain query, or
        // higher when another table's columns come first in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Activity readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, since Cursor's numeric getters return
        // primitives that cannot express SQL NULL; NULL columns become null fields. With offset 4,
        // created_at is read from column 11 and rebuilt as new Date(millis).
        Activity entity = new Activity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // subject_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // object_id
            cursor.isNull(offset + 3) ? null : object_typeConverter.convertToEntityProperty(cursor.getString(offset + 3)), // object_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // object_json
            cursor.isNull(offset + 5) ? null : verbConverter.convertToEntityProperty(cursor.getString(offset + 5)), // verb
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // context
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)) // created_at
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Activity entity, int offset) {
        // Overwrites every field of an existing instance from the row, so fields that are NULL in
        // the database become null here too.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubject_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setObject_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setObject_type(cursor.isNull(offset + 3) ? null : object_typeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setObject_json(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVerb(cursor.isNull(offset + 5) ? null : verbConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setContext(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreated_at(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
     }

    @Override
    public final Long updateKeyAfterInsert(Activity entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so an entity inserted with a null id
        // holds its key afterwards; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Activity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Activity entity) {
        // A null id means the entity has no key yet, as before its first insert.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
