/*
 * Maps WineImage entities to the WINE_IMAGE table for greenDAO, using the text location as the
 * primary key and one TEXT column per image field. When writing, bindValues turns each non-null
 * Uri into text through its own UriConverter and binds it with the two string fields. When
 * reading, readEntity converts the text columns back to Uri values through the same converters.
 * The static createTable and dropTable methods manage the schema. The property ordinals, the
 * column order in createTable, the bind positions and the cursor offsets must all stay in the same
 * order, because each method relies on the others by position.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import app.converters.UriConverter;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WINE_IMAGE".
*/
public class WineImageDao extends AbstractDao<WineImage, String> {

    /**
     * The same table name appears quoted in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "WINE_IMAGE";

    /**
     * Properties of entity WineImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal n equals cursor offset n and bind position n+1, and Location is the only
         * property marked as the primary key.
         */
        public final static Property Location = new Property(0, String.class, "location", true, "LOCATION");
        /**
         * Declared as String because the column holds text, even though the entity field is a Uri.
         */
        public final static Property Variation_large = new Property(1, String.class, "variation_large", false, "VARIATION_LARGE");
        public final static Property Variation_medium = new Property(2, String.class, "variation_medium", false, "VARIATION_MEDIUM");
        public final static Property Variation_small = new Property(3, String.class, "variation_small", false, "VARIATION_SMALL");
        public final static Property Variation_medium_square = new Property(4, String.class, "variation_medium_square", false, "VARIATION_MEDIUM_SQUARE");
        public final static Property Variation_small_square = new Property(5, String.class, "variation_small_square", false, "VARIATION_SMALL_SQUARE");
        public final static Property Label_large = new Property(6, String.class, "label_large", false, "LABEL_LARGE");
        public final static Property Label_medium = new Property(7, String.class, "label_medium", false, "LABEL_MEDIUM");
        public final static Property Placeholder = new Property(8, String.class, "placeholder", false, "PLACEHOLDER");
    }

    /**
     * Null when the one-argument constructor is used, so attachEntity then hands entities a null
     * session.
     */
    private DaoSession daoSession;

    /**
     * One converter instance for each Uri column, used in both directions.
     */
    private final UriConverter variation_largeConverter = new UriConverter();
    private final UriConverter variation_mediumConverter = new UriConverter();
    private final UriConverter variation_smallConverter = new UriConverter();
    private final UriConverter variation_medium_squareConverter = new UriConverter();
    private final UriConverter variation_small_squareConverter = new UriConverter();
    private final UriConverter label_largeConverter = new UriConverter();
    private final UriConverter label_mediumConverter = new UriConverter();

    public WineImageDao(DaoConfig config) {
        super(config);
    }

    public WineImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept so that attachEntity can pass the session to every entity it attaches.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only LOCATION is NOT NULL, so inserting an entity with a null location fails at the
        // database. The other columns accept NULL for missing images.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_IMAGE\" (" + //
                "\"LOCATION\" TEXT PRIMARY KEY NOT NULL ," + // 0: location
                "\"VARIATION_LARGE\" TEXT," + // 1: variation_large
                "\"VARIATION_MEDIUM\" TEXT," + // 2: variation_medium
                "\"VARIATION_SMALL\" TEXT," + // 3: variation_small
                "\"VARIATION_MEDIUM_SQUARE\" TEXT," + // 4: variation_medium_square
                "\"VARIATION_SMALL_SQUARE\" TEXT," + // 5: variation_small_square
                "\"LABEL_LARGE\" TEXT," + // 6: label_large
                "\"LABEL_MEDIUM\" TEXT," + // 7: label_medium
                "\"PLACEHOLDER\" TEXT);"); // 8: placeholder
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing throws from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_IMAGE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineImage entity) {
        // Resets every slot to NULL first, so a reused statement does not carry over values from
        // the previous entity for fields that are now null.
        stmt.clearBindings();
 
        String location = entity.getLocation();
        if (location != null) {
            // Position 1 is the key column, and the positions here run one above the property
            // ordinals.
            stmt.bindString(1, location);
        }
 
        Uri variation_large = entity.getVariation_large();
        if (variation_large != null) {
            // Null Uris are skipped because of the check above, so the converter only receives
            // non-null values.
            stmt.bindString(2, variation_largeConverter.convertToDatabaseValue(variation_large));
        }
 
        Uri variation_medium = entity.getVariation_medium();
        if (variation_medium != null) {
            stmt.bindString(3, variation_mediumConverter.convertToDatabaseValue(variation_medium));
        }
 
        Uri variation_small = entity.getVariation_small();
        if (variation_small != null) {
            stmt.bindString(4, variation_smallConverter.convertToDatabaseValue(variation_small));
        }
 
        Uri variation_medium_square = entity.getVariation_medium_square();
        if (variation_medium_square != null) {
            stmt.bindString(5, variation_medium_squareConverter.convertToDatabaseValue(variation_medium_square));
        }
 
        Uri variation_small_square = entity.getVariation_small_square();
        if (variation_small_square != null) {
            stmt.bindString(6, variation_small_squareConverter.convertToDatabaseValue(variation_small_square));
        }
 
        Uri label_large = entity.getLabel_large();
        if (label_large != null) {
            stmt.bindString(7, label_largeConverter.convertToDatabaseValue(label_large));
        }
 
        Uri label_medium = entity.getLabel_medium();
        if (label_medium != null) {
            stmt.bindString(8, label_mediumConverter.convertToDatabaseValue(label_medium));
        }
 
        String placeholder = entity.getPlaceholder();
        if (placeholder != null) {
            // The placeholder is bound unchanged at position 9, the last column.
            stmt.bindString(9, placeholder);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineImage entity) {
        // This overload repeats the DatabaseStatement version for a raw SQLiteStatement, so both
        // bodies must change together when a column is added.
        stmt.clearBindings();
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(1, location);
        }
 
        Uri variation_large = entity.getVariation_large();
        if (variation_large != null) {
            stmt.bindString(2, variation_largeConverter.convertToDatabaseValue(variation_large));
        }
 
        Uri variation_medium = entity.getVariation_medium();
        if (variation_medium != null) {
            stmt.bindString(3, variation_mediumConverter.convertToDatabaseValue(variation_medium));
        }
 
        Uri variation_small = entity.getVariation_small();
        if (variation_small != null) {
            stmt.bindString(4, variation_smallConverter.convertToDatabaseValue(variation_small));
        }
 
        Uri variation_medium_square = entity.getVariation_medium_square();
        if (variation_medium_square != null) {
            stmt.bindString(5, variation_medium_squareConverter.convertToDatabaseValue(variation_medium_square));
        }
 
        Uri variation_small_square = entity.getVariation_small_square();
        if (variation_small_square != null) {
            stmt.bindString(6, variation_small_squareConverter.convertToDatabaseValue(variation_small_square));
        }
 
        Uri label_large = entity.getLabel_large();
        if (label_large != null) {
            stmt.bindString(7, label_largeConverter.convertToDatabaseValue(label_large));
        }
 
        Uri label_medium = entity.getLabel_medium();
        if (label_medium != null) {
            stmt.bindString(8, label_mediumConverter.convertToDatabaseValue(label_medium));
        }
 
        String placeholder = entity.getPlaceholder();
        if (placeholder != null) {
            stmt.bindString(9, placeholder);
        }
    }

    @Override
    public final void attachEntity(WineImage entity) {
        super.attachEntity(entity);
        // Passes the session on, which lets the entity's own delete, refresh and update reach this
        // DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public WineImage readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL before converting, so a missing image stays null and is
        // never passed to a converter. At offset 4, the location is read from column 4 and the
        // placeholder from column 12.
        WineImage entity = new WineImage( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // location
            cursor.isNull(offset + 1) ? null : variation_largeConverter.convertToEntityProperty(cursor.getString(offset + 1)), // variation_large
            cursor.isNull(offset + 2) ? null : variation_mediumConverter.convertToEntityProperty(cursor.getString(offset + 2)), // variation_medium
            cursor.isNull(offset + 3) ? null : variation_smallConverter.convertToEntityProperty(cursor.getString(offset + 3)), // variation_small
            cursor.isNull(offset + 4) ? null : variation_medium_squareConverter.convertToEntityProperty(cursor.getString(offset + 4)), // variation_medium_square
            cursor.isNull(offset + 5) ? null : variation_small_squareConverter.convertToEntityProperty(cursor.getString(offset + 5)), // variation_small_square
            cursor.isNull(offset + 6) ? null : label_largeConverter.convertToEntityProperty(cursor.getString(offset + 6)), // label_large
            cursor.isNull(offset + 7) ? null : label_mediumConverter.convertToEntityProperty(cursor.getString(offset + 7)), // label_medium
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // placeholder
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineImage entity, int offset) {
        // Overwrites every field of an existing instance in place, including fields that become
        // null.
        entity.setLocation(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVariation_large(cursor.isNull(offset + 1) ? null : variation_largeConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setVariation_medium(cursor.isNull(offset + 2) ? null : variation_mediumConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setVariation_small(cursor.isNull(offset + 3) ? null : variation_smallConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setVariation_medium_square(cursor.isNull(offset + 4) ? null : variation_medium_squareConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setVariation_small_square(cursor.isNull(offset + 5) ? null : variation_small_squareConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setLabel_large(cursor.isNull(offset + 6) ? null : label_largeConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setLabel_medium(cursor.isNull(offset + 7) ? null : label_mediumConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setPlaceholder(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    @Override
    public final String updateKeyAfterInsert(WineImage entity, long rowId) {
        // The key is the text location, so the SQLite row id is ignored and the entity is left
        // unchanged.
        return entity.getLocation();
    }

    @Override
    public String getKey(WineImage entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getLocation();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineImage entity) {
        // Only a non-null location counts as a key.
        return entity.getLocation() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true permits update calls for this entity type.
        return true;
    }

}
