/*
 * Maps Adventure entities to the ADVENTURE table for greenDAO. Unlike the other tables here, the
 * id is a primitive long, so it is always bound and read directly, and callers supply the key
 * rather than SQLite. Enum, image and chapter fields are turned into text through converters on
 * the way in and rebuilt on the way out, and the boolean is stored as 1 or 0. Both bind overloads
 * and both read overloads must apply the same conversions column by column, and attachEntity links
 * each entity to the DAO session.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.converters.EnumConverter;
import app.converters.JsonConverter;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.othermodels.Image;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ADVENTURE".
*/
public class AdventureDao extends AbstractDao<Adventure, Long> {

    public static final String TABLENAME = "ADVENTURE";

    /**
     * Properties of entity Adventure.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * long.class marks the key as primitive, which is why the ID column is NOT NULL and
         * readKey skips the null check.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        /**
         * Type, Image and Chapters are declared as String because their columns hold converted
         * text, so query conditions must use the stored text, not the Java objects.
         */
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Started = new Property(2, boolean.class, "started", false, "STARTED");
        public final static Property CompletedProgress = new Property(3, int.class, "completedProgress", false, "COMPLETED_PROGRESS");
        public final static Property IntroMessageUnlock = new Property(4, String.class, "introMessageUnlock", false, "INTRO_MESSAGE_UNLOCK");
        public final static Property AdventureDetails = new Property(5, String.class, "adventureDetails", false, "ADVENTURE_DETAILS");
        public final static Property Image = new Property(6, String.class, "image", false, "IMAGE");
        public final static Property Chapters = new Property(7, String.class, "chapters", false, "CHAPTERS");
    }

    private DaoSession daoSession;

    private final EnumConverter<Adventure.Type> typeConverter = new EnumConverter<>(Adventure.Type.class);
    private final JsonConverter<Image> imageConverter = new JsonConverter<>(Image.class);
    /**
     * The anonymous TypeToken subclass keeps the full List<Chapter> type, which erasure would
     * otherwise reduce to a raw List, so Gson-based conversion knows the element type.
     */
    private final JsonConverter<List<Chapter>> chaptersConverter = new JsonConverter<List<Chapter>>(new com.google.gson.reflect.TypeToken<List<Chapter>>() {}.getType());

    public AdventureDao(DaoConfig config) {
        super(config);
    }

    public AdventureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STARTED and COMPLETED_PROGRESS are NOT NULL to match the primitive boolean and int
        // fields, which bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"ADVENTURE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"STARTED\" INTEGER NOT NULL ," + // 2: started
                "\"COMPLETED_PROGRESS\" INTEGER NOT NULL ," + // 3: completedProgress
                "\"INTRO_MESSAGE_UNLOCK\" TEXT," + // 4: introMessageUnlock
                "\"ADVENTURE_DETAILS\" TEXT," + // 5: adventureDetails
                "\"IMAGE\" TEXT," + // 6: image
                "\"CHAPTERS\" TEXT);"); // 7: chapters
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVENTURE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Adventure entity) {
        stmt.clearBindings();
        // The id is bound unconditionally, so an entity with id 0 is inserted as key 0 rather than
        // getting a new row id.
        stmt.bindLong(1, entity.getId());
 
        Adventure.Type type = entity.getType();
        if (type != null) {
            stmt.bindString(2, typeConverter.convertToDatabaseValue(type));
        }
        // The boolean is stored as an integer: true becomes 1 and false becomes 0.
        stmt.bindLong(3, entity.getStarted() ? 1L: 0L);
        stmt.bindLong(4, entity.getCompletedProgress());
 
        String introMessageUnlock = entity.getIntroMessageUnlock();
        if (introMessageUnlock != null) {
            stmt.bindString(5, introMessageUnlock);
        }
 
        String adventureDetails = entity.getAdventureDetails();
        if (adventureDetails != null) {
            stmt.bindString(6, adventureDetails);
        }
 
        Image image = entity.getImage();
        if (image != null) {
            // Image is stored as the converter's text; a null image leaves the column NULL.
            stmt.bindString(7, imageConverter.convertToDatabaseValue(image));
        }
 
        List<Chapter> chapters = entity.getChapters();
        if (chapters != null) {
            // The whole chapter list is stored in a single text column. An empty list is still
            // converted and stored, while a null list leaves NULL.
            stmt.bindString(8, chaptersConverter.convertToDatabaseValue(chapters));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload; the two must stay in step.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Adventure entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Adventure.Type type = entity.getType();
        if (type != null) {
            stmt.bindString(2, typeConverter.convertToDatabaseValue(type));
        }
        stmt.bindLong(3, entity.getStarted() ? 1L: 0L);
        stmt.bindLong(4, entity.getCompletedProgress());
 
        String introMessageUnlock = entity.getIntroMessageUnlock();
        if (introMessageUnlock != null) {
            stmt.bindString(5, introMessageUnlock);
        }
 
        String adventureDetails = entity.getAdventureDetails();
        if (adventureDetails != null) {
            stmt.bindString(6, adventureDetails);
        }
 
        Image image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, imageConverter.convertToDatabaseValue(image));
        }
 
        List<Chapter> chapters = entity.getChapters();
        if (chapters != null) {
            stmt.bindString(8, chaptersConverter.convertToDatabaseValue(chapters));
        }
    }

    @Override
    public final void attachEntity(Adventure entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, because ID is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Adventure readEntity(Cursor cursor, int offset) {
        // started is read as getShort(...) != 0, so 1 gives true, 0 gives false, and any other
        // non-zero value also reads as true. Nullable text columns become null fields, and image
        // and chapters are rebuilt through their converters only when present.
        Adventure entity = new Adventure( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 1)), // type
            cursor.getShort(offset + 2) != 0, // started
            cursor.getInt(offset + 3), // completedProgress
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // introMessageUnlock
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // adventureDetails
            cursor.isNull(offset + 6) ? null : imageConverter.convertToEntityProperty(cursor.getString(offset + 6)), // image
            cursor.isNull(offset + 7) ? null : chaptersConverter.convertToEntityProperty(cursor.getString(offset + 7)) // chapters
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Adventure entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        // Same rule as the constructor path: any non-zero stored value reads as true.
        entity.setStarted(cursor.getShort(offset + 2) != 0);
        entity.setCompletedProgress(cursor.getInt(offset + 3));
        entity.setIntroMessageUnlock(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAdventureDetails(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImage(cursor.isNull(offset + 6) ? null : imageConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setChapters(cursor.isNull(offset + 7) ? null : chaptersConverter.convertToEntityProperty(cursor.getString(offset + 7)));
     }

    @Override
    public final Long updateKeyAfterInsert(Adventure entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id equals the bound key, so this rewrites the
        // id with the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Adventure entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Adventure entity) {
        // The key is a primitive long and cannot be null, so this DAO answers by throwing
        // UnsupportedOperationException; callers must avoid hasKey for this entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
