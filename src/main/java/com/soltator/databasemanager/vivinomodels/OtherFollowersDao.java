/*
 * Maps OtherFollowers objects to the OTHER_FOLLOWERS table through greenDAO's AbstractDao, keyed
 * by the Long id. The two enum fields each go through their own EnumConverter to TEXT columns, the
 * nullable Boolean goes to an INTEGER holding 1, 0 or NULL, and the two primitive longs go to NOT
 * NULL columns. bindValues writes parameters at ordinal plus one, and readKey and readEntity read
 * columns at offset plus ordinal, using the same Properties order. attachEntity passes the session
 * to each entity so its delete, refresh and update reach this DAO.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.converters.EnumConverter;
import com.soltator.databasemanager.othermodels.FollowersType;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OTHER_FOLLOWERS".
*/
public class OtherFollowersDao extends AbstractDao<OtherFollowers, Long> {

    public static final String TABLENAME = "OTHER_FOLLOWERS";

    /**
     * Properties of entity OtherFollowers.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property FollowerId = new Property(2, long.class, "followerId", false, "FOLLOWER_ID");
        /**
         * Declared as String because TYPE holds the converter's string form, not the enum itself.
         */
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        /**
         * The Boolean type allows a null value, which is stored as NULL rather than as 0.
         */
        public final static Property Is_follow = new Property(4, Boolean.class, "is_follow", false, "IS_FOLLOW");
        public final static Property Request_status = new Property(5, String.class, "request_status", false, "REQUEST_STATUS");
    }

    /**
     * Only the two-argument constructor sets this. A null value makes attached entities throw
     * DaoException on delete, refresh and update.
     */
    private DaoSession daoSession;

    /**
     * There is one converter per enum column, and the bind and read methods share it, so written
     * and read forms agree.
     */
    private final EnumConverter<FollowersType> typeConverter = new EnumConverter<>(FollowersType.class);
    private final EnumConverter<RequestStatusType> request_statusConverter = new EnumConverter<>(RequestStatusType.class);

    public OtherFollowersDao(DaoConfig config) {
        super(config);
    }

    public OtherFollowersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID and FOLLOWER_ID are NOT NULL because they come from primitive longs. TYPE,
        // IS_FOLLOW and REQUEST_STATUS accept NULL for their nullable fields.
        db.execSQL("CREATE TABLE " + constraint + "\"OTHER_FOLLOWERS\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"FOLLOWER_ID\" INTEGER NOT NULL ," + // 2: followerId
                "\"TYPE\" TEXT," + // 3: type
                "\"IS_FOLLOW\" INTEGER," + // 4: is_follow
                "\"REQUEST_STATUS\" TEXT);"); // 5: request_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OTHER_FOLLOWERS\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, OtherFollowers entity) {
        // Clearing makes each null field skipped below store SQL NULL, not a value left from the
        // previous entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitives are bound unconditionally: a never-set userId is stored as 0, not NULL.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getFollowerId());
 
        FollowersType type = entity.getType();
        if (type != null) {
            stmt.bindString(4, typeConverter.convertToDatabaseValue(type));
        }
 
        Boolean is_follow = entity.getIs_follow();
        if (is_follow != null) {
            // Stores true as 1 and false as 0. A null Boolean skips this line and stays NULL.
            stmt.bindLong(5, is_follow ? 1L: 0L);
        }
 
        RequestStatusType request_status = entity.getRequest_status();
        if (request_status != null) {
            // Parameter 6 is REQUEST_STATUS, ordinal 5 plus one.
            stmt.bindString(6, request_statusConverter.convertToDatabaseValue(request_status));
        }
    }

    /**
     * Repeats the DatabaseStatement overload for the raw Android statement, so any change to one
     * must be made in the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, OtherFollowers entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getFollowerId());
 
        FollowersType type = entity.getType();
        if (type != null) {
            stmt.bindString(4, typeConverter.convertToDatabaseValue(type));
        }
 
        Boolean is_follow = entity.getIs_follow();
        if (is_follow != null) {
            stmt.bindLong(5, is_follow ? 1L: 0L);
        }
 
        RequestStatusType request_status = entity.getRequest_status();
        if (request_status != null) {
            stmt.bindString(6, request_statusConverter.convertToDatabaseValue(request_status));
        }
    }

    @Override
    public final void attachEntity(OtherFollowers entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OtherFollowers readEntity(Cursor cursor, int offset) {
        OtherFollowers entity = new OtherFollowers( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getLong(offset + 2), // followerId
            cursor.isNull(offset + 3) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 3)), // type
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // is_follow
            cursor.isNull(offset + 5) ? null : request_statusConverter.convertToEntityProperty(cursor.getString(offset + 5)) // request_status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OtherFollowers entity, int offset) {
        // Refills an existing object with the same column mapping as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setFollowerId(cursor.getLong(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setIs_follow(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setRequest_status(cursor.isNull(offset + 5) ? null : request_statusConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }

    @Override
    public final Long updateKeyAfterInsert(OtherFollowers entity, long rowId) {
        // Sets the id to the rowid from the insert, which makes the entity addressable for update
        // and delete.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OtherFollowers entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OtherFollowers entity) {
        // Requires a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
