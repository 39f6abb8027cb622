/*
 * Maps Story objects to rows of the STORY table for greenDAO, across five columns whose order is
 * shared by the Properties ordinals, the CREATE TABLE text, the 1-based bind slots and the 0-based
 * cursor offsets. The id is a primitive long and the ID column is NOT NULL, so the id is always
 * bound and is read without a null check. Dates go to the database as epoch milliseconds and come
 * back as new Date objects. attachEntity passes the session to each entity so its active methods
 * and its WineImage lookup work.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import java.util.Date;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STORY".
*/
public class StoryDao extends AbstractDao<Story, Long> {

    public static final String TABLENAME = "STORY";

    /**
     * Properties of entity Story.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Typed long rather than Long to match the primitive field. The last ordinal, 4 for
         * CREATED_AT, is read at offset+4 and bound at slot 5.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
        /**
         * Holds the WineImage key that Story.getWineImage loads by.
         */
        public final static Property Image_id = new Property(3, String.class, "image_id", false, "IMAGE_ID");
        public final static Property Created_at = new Property(4, java.util.Date.class, "created_at", false, "CREATED_AT");
    }

    /**
     * Null with the config-only constructor, which leaves attached stories detached.
     */
    private DaoSession daoSession;


    public StoryDao(DaoConfig config) {
        super(config);
    }

    public StoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing on an existing table instead of raising an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STORY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"TEXT\" TEXT," + // 2: text
                "\"IMAGE_ID\" TEXT," + // 3: image_id
                "\"CREATED_AT\" INTEGER);"); // 4: created_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Story entity) {
        // Clearing first resets every slot to NULL, so optional fields left unset do not keep
        // values bound for an earlier story.
        stmt.clearBindings();
        // Bound with no null check, so an id that was never set is written as 0.
        stmt.bindLong(1, entity.getId());
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(4, image_id);
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // Stored as milliseconds since the epoch: a Date whose getTime() is 86400000 is
            // written as 86400000.
            stmt.bindLong(5, created_at.getTime());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Story entity) {
        // Mirrors the DatabaseStatement overload for the Android SQLiteStatement; both must bind
        // the same slots in the same order.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(4, image_id);
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(5, created_at.getTime());
        }
    }

    @Override
    public final void attachEntity(Story entity) {
        super.attachEntity(entity);
        // Gives the entity the session after the base registration. Without it, Story.delete,
        // update, refresh and getWineImage throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Read without isNull because the ID column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Story readEntity(Cursor cursor, int offset) {
        // Builds a new Story from five columns starting at offset. The id is read directly, while
        // each nullable column maps NULL to null.
        Story entity = new Story( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // text
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // image_id
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // created_at
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Story entity, int offset) {
        // Refills an existing Story in place, using the same column order and null handling as the
        // constructing readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }

    @Override
    public final Long updateKeyAfterInsert(Story entity, long rowId) {
        // Copies the row id that SQLite reports for the insert into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Story entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Story entity) {
        // Every call throws UnsupportedOperationException, since a primitive id has no null state
        // to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
