/*
 * Maps UserCellar objects to rows of the USER_CELLAR table, which has six columns. Properties,
 * createTable, bindValues and readEntity share one column order, indexed 0 to 5 for cursors and 1
 * to 6 for statement parameters. The type enum is stored as TEXT through an EnumConverter, and
 * created_at as epoch milliseconds. The entity constructor takes only the first five columns, so
 * comment is set separately after construction.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.converters.EnumConverter;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import java.util.Date;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_CELLAR".
*/
public class UserCellarDao extends AbstractDao<UserCellar, Long> {

    /**
     * Table name used in the DDL below.
     */
    public static final String TABLENAME = "USER_CELLAR";

    /**
     * Properties of entity UserCellar.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Non-null in the schema, matching the primitive long field.
         */
        public final static Property Local_cellar_id = new Property(1, long.class, "local_cellar_id", false, "LOCAL_CELLAR_ID");
        /**
         * Stored from an int field in an INTEGER NOT NULL column.
         */
        public final static Property Count = new Property(2, int.class, "count", false, "COUNT");
        /**
         * Declared as String because the enum is stored as converted TEXT.
         */
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Created_at = new Property(4, java.util.Date.class, "created_at", false, "CREATED_AT");
        /**
         * Sixth column, not covered by the entity's full constructor.
         */
        public final static Property Comment = new Property(5, String.class, "comment", false, "COMMENT");
    }

    /**
     * Stays null when the single-argument constructor is used, and attached entities then receive
     * a null session.
     */
    private DaoSession daoSession;

    /**
     * Converts the CellarHistoryType value to the TEXT stored in TYPE and back.
     */
    private final EnumConverter<CellarHistoryType> typeConverter = new EnumConverter<>(CellarHistoryType.class);

    public UserCellarDao(DaoConfig config) {
        super(config);
    }

    public UserCellarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns match the primitive fields, which bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CELLAR\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOCAL_CELLAR_ID\" INTEGER NOT NULL ," + // 1: local_cellar_id
                "\"COUNT\" INTEGER NOT NULL ," + // 2: count
                "\"TYPE\" TEXT," + // 3: type
                "\"CREATED_AT\" INTEGER," + // 4: created_at
                "\"COMMENT\" TEXT);"); // 5: comment
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_CELLAR\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserCellar entity) {
        // Clearing first keeps values from a previous entity out of the skipped parameters, which
        // are written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Both primitives are always bound; count is widened from int to long.
        stmt.bindLong(2, entity.getLocal_cellar_id());
        stmt.bindLong(3, entity.getCount());
 
        CellarHistoryType type = entity.getType();
        if (type != null) {
            // Only a non-null type is converted; null leaves TYPE as NULL.
            stmt.bindString(4, typeConverter.convertToDatabaseValue(type));
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // Stored as milliseconds since the epoch and rebuilt with new Date on read.
            stmt.bindLong(5, created_at.getTime());
        }

        String comment = entity.getComment();
        if (comment != null) {
            // comment goes to the last parameter, 6.
            stmt.bindString(6, comment);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserCellar entity) {
        // Same binding for the platform SQLiteStatement type, so both overloads must stay
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLocal_cellar_id());
        stmt.bindLong(3, entity.getCount());
 
        CellarHistoryType type = entity.getType();
        if (type != null) {
            stmt.bindString(4, typeConverter.convertToDatabaseValue(type));
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(5, created_at.getTime());
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(6, comment);
        }
    }

    @Override
    public final void attachEntity(UserCellar entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session so that its delete, refresh and update work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is in the first column of the entity's block; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserCellar readEntity(Cursor cursor, int offset) {
        // The constructor covers columns 0 to 4 in order; offset shifts all of them when the
        // entity's columns start later in the cursor.
        UserCellar entity = new UserCellar( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // local_cellar_id
            cursor.getInt(offset + 2), // count
            cursor.isNull(offset + 3) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 3)), // type
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // created_at
        );
        // Comment is not a constructor argument, so it is filled in after construction from column
        // offset+5.
        entity.setComment(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserCellar entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read without a null check because these columns are NOT NULL.
        entity.setLocal_cellar_id(cursor.getLong(offset + 1));
        entity.setCount(cursor.getInt(offset + 2));
        // A NULL TYPE skips the converter and gives a null type.
        entity.setType(cursor.isNull(offset + 3) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setCreated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setComment(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    public final Long updateKeyAfterInsert(UserCellar entity, long rowId) {
        // Copies the rowid from the insert into the entity as its id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserCellar entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserCellar entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Lets the base class run updates for this entity type.
        return true;
    }

}
