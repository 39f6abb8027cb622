/*
 * Maps UsersFbFriends objects to and from the USERS_FB_FRIENDS table through the hooks that
 * greenDAO's AbstractDao calls during insert, update, load and delete. The column order appears in
 * several places that must agree: the Properties ordinals, the CREATE TABLE list, the 1-based bind
 * indexes (ordinal plus one) and the cursor reads (offset plus ordinal). Two enum fields pass
 * through EnumConverter instances owned by this DAO, and booleans are stored as 0 or 1.
 * attachEntity hands the session to each entity so that the entity's own delete, refresh and
 * update reach this DAO.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.converters.EnumConverter;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USERS_FB_FRIENDS".
*/
public class UsersFbFriendsDao extends AbstractDao<UsersFbFriends, Long> {

    public static final String TABLENAME = "USERS_FB_FRIENDS";

    /**
     * Properties of entity UsersFbFriends.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag; each ordinal here sets the cursor position that
         * readEntity uses for that field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public final static Property Friend_soltatorId = new Property(2, Long.class, "friend_soltatorId", false, "FRIEND_SOLTATOR_ID");
        public final static Property Alias = new Property(3, String.class, "alias", false, "ALIAS");
        public final static Property Is_following = new Property(4, Boolean.class, "is_following", false, "IS_FOLLOWING");
        public final static Property No_of_followers = new Property(5, Integer.class, "no_of_followers", false, "NO_OF_FOLLOWERS");
        /**
         * Typed String rather than RequestStatusType because the TEXT column holds the converter's
         * text form.
         */
        public final static Property Request_status = new Property(6, String.class, "request_status", false, "REQUEST_STATUS");
        public final static Property Visibility = new Property(7, String.class, "visibility", false, "VISIBILITY");
        /**
         * Last ordinal, 8. A new column would take ordinal 9, bind index 10 and cursor position
         * offset + 9.
         */
        public final static Property Screen = new Property(8, Integer.class, "screen", false, "SCREEN");
    }

    /**
     * Stays null with the one-argument constructor; attachEntity then gives entities no DAO, and
     * their active methods throw.
     */
    private DaoSession daoSession;

    /**
     * One converter per enum field, shared by both bindValues overloads and both readEntity
     * methods.
     */
    private final EnumConverter<RequestStatusType> request_statusConverter = new EnumConverter<>(RequestStatusType.class);
    private final EnumConverter<UserVisibility> visibilityConverter = new EnumConverter<>(UserVisibility.class);

    public UsersFbFriendsDao(DaoConfig config) {
        super(config);
    }

    public UsersFbFriendsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert with a null id
        // leaves index 1 unbound and SQLite assigns the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"USERS_FB_FRIENDS\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: user_id
                "\"FRIEND_SOLTATOR_ID\" INTEGER," + // 2: friend_soltatorId
                "\"ALIAS\" TEXT," + // 3: alias
                "\"IS_FOLLOWING\" INTEGER," + // 4: is_following
                "\"NO_OF_FOLLOWERS\" INTEGER," + // 5: no_of_followers
                "\"REQUEST_STATUS\" TEXT," + // 6: request_status
                "\"VISIBILITY\" TEXT," + // 7: visibility
                "\"SCREEN\" INTEGER);"); // 8: screen
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERS_FB_FRIENDS\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UsersFbFriends entity) {
        // Bindings are cleared first so that a field that is null now stays unbound and is written
        // as NULL, rather than keeping a value from an earlier use of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The bind index is the ordinal plus one, because SQLite bind positions start at 1.
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        Long friend_soltatorId = entity.getFriend_soltatorId();
        if (friend_soltatorId != null) {
            stmt.bindLong(3, friend_soltatorId);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(4, alias);
        }
 
        Boolean is_following = entity.getIs_following();
        if (is_following != null) {
            // Stored as 1 or 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(5, is_following ? 1L: 0L);
        }
 
        Integer no_of_followers = entity.getNo_of_followers();
        if (no_of_followers != null) {
            stmt.bindLong(6, no_of_followers);
        }
 
        RequestStatusType request_status = entity.getRequest_status();
        if (request_status != null) {
            stmt.bindString(7, request_statusConverter.convertToDatabaseValue(request_status));
        }
 
        UserVisibility visibility = entity.getVisibility();
        if (visibility != null) {
            stmt.bindString(8, visibilityConverter.convertToDatabaseValue(visibility));
        }
 
        Integer screen = entity.getScreen();
        if (screen != null) {
            stmt.bindLong(9, screen);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UsersFbFriends entity) {
        // Binds the same values at the same indexes as the DatabaseStatement overload, but for a
        // raw Android SQLiteStatement; the two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        Long friend_soltatorId = entity.getFriend_soltatorId();
        if (friend_soltatorId != null) {
            stmt.bindLong(3, friend_soltatorId);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(4, alias);
        }
 
        Boolean is_following = entity.getIs_following();
        if (is_following != null) {
            stmt.bindLong(5, is_following ? 1L: 0L);
        }
 
        Integer no_of_followers = entity.getNo_of_followers();
        if (no_of_followers != null) {
            stmt.bindLong(6, no_of_followers);
        }
 
        RequestStatusType request_status = entity.getRequest_status();
        if (request_status != null) {
            stmt.bindString(7, request_statusConverter.convertToDatabaseValue(request_status));
        }
 
        UserVisibility visibility = entity.getVisibility();
        if (visibility != null) {
            stmt.bindString(8, visibilityConverter.convertToDatabaseValue(visibility));
        }
 
        Integer screen = entity.getScreen();
        if (screen != null) {
            stmt.bindLong(9, screen);
        }
    }

    @Override
    public final void attachEntity(UsersFbFriends entity) {
        super.attachEntity(entity);
        // Passing daoSession after the base attach lets the entity's delete, refresh and update
        // reach this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; it is nonzero when they
        // follow another table's columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UsersFbFriends readEntity(Cursor cursor, int offset) {
        // A NULL column gives a null field. is_following is read as a short compared with zero, so
        // a stored 1 gives true and a stored 0 gives false.
        UsersFbFriends entity = new UsersFbFriends( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // friend_soltatorId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // alias
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // is_following
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // no_of_followers
            cursor.isNull(offset + 6) ? null : request_statusConverter.convertToEntityProperty(cursor.getString(offset + 6)), // request_status
            cursor.isNull(offset + 7) ? null : visibilityConverter.convertToEntityProperty(cursor.getString(offset + 7)) // visibility
        );
        // screen is not a constructor argument, so it is read at offset + 8 and set afterwards.
        entity.setScreen(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UsersFbFriends entity, int offset) {
        // Overwrites every field of an existing object in place, id included, using the same
        // positions as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFriend_soltatorId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAlias(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_following(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setNo_of_followers(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRequest_status(cursor.isNull(offset + 6) ? null : request_statusConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setVisibility(cursor.isNull(offset + 7) ? null : visibilityConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setScreen(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }

    @Override
    public final Long updateKeyAfterInsert(UsersFbFriends entity, long rowId) {
        // rowId is the row id SQLite reported for the insert; storing it as id lets later update
        // and delete find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UsersFbFriends entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UsersFbFriends entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true allows update calls for this entity type.
        return true;
    }

}
