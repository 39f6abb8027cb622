/*
 * Maps Place objects to and from the PLACE table on top of greenDAO's AbstractDao, with local_id
 * as the key. Properties lists the fourteen columns by position, createTable and dropTable manage
 * the schema, and bindValues and readEntity convert between entity fields and statement or cursor
 * positions in that same order. The address is the only field that is not stored directly:
 * addressConverter turns it into a string on write and back into an Address on read. attachEntity
 * passes this DAO's session to each attached entity, which is what enables Place.delete, refresh
 * and update. Column order must stay identical across Properties, createTable, both bindValues
 * overloads and both readEntity overloads.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.converters.JsonConverter;
import com.soltator.databasemanager.othermodels.Address;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PLACE".
*/
public class PlaceDao extends AbstractDao<Place, Long> {

    /**
     * A single converter instance serves every read and write of the ADDRESS column for this DAO.
     */
    private final JsonConverter<Address> addressConverter = new JsonConverter<>(Address.class);

    public static final String TABLENAME = "PLACE";

    /**
     * Properties of entity Place.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the zero-based column position that readEntity adds to
         * its cursor offset. The true flag marks local_id as the primary key.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Website = new Property(3, String.class, "website", false, "WEBSITE");
        /**
         * Declared as String because the column holds the converted text, not an Address object.
         */
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property Lat = new Property(5, Double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(6, Double.class, "lng", false, "LNG");
        public final static Property Category = new Property(7, String.class, "category", false, "CATEGORY");
        public final static Property Foursquare = new Property(8, String.class, "foursquare", false, "FOURSQUARE");
        public final static Property Google_places = new Property(9, String.class, "google_places", false, "GOOGLE_PLACES");
        public final static Property Vintages_count = new Property(10, Integer.class, "vintages_count", false, "VINTAGES_COUNT");
        public final static Property Bought_vintages_count = new Property(11, Integer.class, "bought_vintages_count", false, "BOUGHT_VINTAGES_COUNT");
        public final static Property User_vintages_count = new Property(12, Integer.class, "user_vintages_count", false, "USER_VINTAGES_COUNT");
        /**
         * Typed Boolean, but the column is an INTEGER holding 1 or 0.
         */
        public final static Property Online = new Property(13, Boolean.class, "online", false, "ONLINE");
    }

    /**
     * Stays null when the single-argument constructor is used, so entities attached by such a DAO
     * stay detached.
     */
    private DaoSession daoSession;


    public PlaceDao(DaoConfig config) {
        super(config);
    }

    public PlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept here as well as in the base class because attachEntity hands it to every loaded or
        // inserted Place.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has PLACE does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns have no NOT NULL constraints, so any field may be stored as NULL. Because
        // LOCAL_ID is an INTEGER PRIMARY KEY, SQLite uses it as the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"PLACE\" (" + //
                "\"LOCAL_ID\" INTEGER PRIMARY KEY ," + // 0: local_id
                "\"ID\" INTEGER," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"WEBSITE\" TEXT," + // 3: website
                "\"ADDRESS\" TEXT," + // 4: address
                "\"LAT\" REAL," + // 5: lat
                "\"LNG\" REAL," + // 6: lng
                "\"CATEGORY\" TEXT," + // 7: category
                "\"FOURSQUARE\" TEXT," + // 8: foursquare
                "\"GOOGLE_PLACES\" TEXT," + // 9: google_places
                "\"VINTAGES_COUNT\" INTEGER," + // 10: vintages_count
                "\"BOUGHT_VINTAGES_COUNT\" INTEGER," + // 11: bought_vintages_count
                "\"USER_VINTAGES_COUNT\" INTEGER," + // 12: user_vintages_count
                "\"ONLINE\" INTEGER);"); // 13: online
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLACE\"";
        db.execSQL(sql);
    }

    /**
     * Statement indices are one-based, so property position n is bound at index n + 1; for
     * example, name at position 2 goes to index 3.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Place entity) {
        // Statements are reused between entities, and null fields skip binding below, so without
        // this clear a null field would keep the previous entity's value.
        stmt.clearBindings();
 
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            // When local_id is null it stays unbound and is inserted as NULL, which lets SQLite
            // assign a fresh row id.
            stmt.bindLong(1, local_id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(4, website);
        }
 
        Address address = entity.getAddress();
        if (address != null) {
            // The Address is converted to a string just before binding; a null address leaves the
            // column NULL.
            stmt.bindString(5, addressConverter.convertToDatabaseValue(address));
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(6, lat);
        }
 
        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(7, lng);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(8, category);
        }
 
        String foursquare = entity.getFoursquare();
        if (foursquare != null) {
            stmt.bindString(9, foursquare);
        }
 
        String google_places = entity.getGoogle_places();
        if (google_places != null) {
            stmt.bindString(10, google_places);
        }
 
        Integer vintages_count = entity.getVintages_count();
        if (vintages_count != null) {
            // Integers widen to long because SQLite binds all integer types as 64-bit.
            stmt.bindLong(11, vintages_count);
        }
 
        Integer bought_vintages_count = entity.getBought_vintages_count();
        if (bought_vintages_count != null) {
            stmt.bindLong(12, bought_vintages_count);
        }
 
        Integer user_vintages_count = entity.getUser_vintages_count();
        if (user_vintages_count != null) {
            stmt.bindLong(13, user_vintages_count);
        }
 
        Boolean online = entity.getOnline();
        if (online != null) {
            // true is written as 1 and false as 0, matching the non-zero test used by readEntity.
            stmt.bindLong(14, online ? 1L: 0L);
        }
    }

    /**
     * Does the same as the DatabaseStatement overload, but on Android's own statement type; both
     * overloads must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Place entity) {
        stmt.clearBindings();
 
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(4, website);
        }
 
        Address address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, addressConverter.convertToDatabaseValue(address));
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(6, lat);
        }
 
        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(7, lng);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(8, category);
        }
 
        String foursquare = entity.getFoursquare();
        if (foursquare != null) {
            stmt.bindString(9, foursquare);
        }
 
        String google_places = entity.getGoogle_places();
        if (google_places != null) {
            stmt.bindString(10, google_places);
        }
 
        Integer vintages_count = entity.getVintages_count();
        if (vintages_count != null) {
            stmt.bindLong(11, vintages_count);
        }
 
        Integer bought_vintages_count = entity.getBought_vintages_count();
        if (bought_vintages_count != null) {
            stmt.bindLong(12, bought_vintages_count);
        }
 
        Integer user_vintages_count = entity.getUser_vintages_count();
        if (user_vintages_count != null) {
            stmt.bindLong(13, user_vintages_count);
        }
 
        Boolean online = entity.getOnline();
        if (online != null) {
            stmt.bindLong(14, online ? 1L: 0L);
        }
    }

    @Override
    public final void attachEntity(Place entity) {
        // The base class handles its part of attaching first; passing the session afterwards gives
        // the entity its own DAO reference.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; the offset skips any columns that come before this table's
        // columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a fresh Place from the cursor's current row. Each column is checked with isNull first
     * so that SQL NULL becomes a Java null rather than 0 or an empty value; for example, with
     * offset 3, lat is read from cursor column 8.
     */
    @Override
    public Place readEntity(Cursor cursor, int offset) {
        // The argument order must match the full Place constructor, which follows column order.
        Place entity = new Place( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // local_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // website
            cursor.isNull(offset + 4) ? null : addressConverter.convertToEntityProperty(cursor.getString(offset + 4)), // address
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // lat
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // lng
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // category
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // foursquare
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // google_places
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // vintages_count
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // bought_vintages_count
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // user_vintages_count
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0 // online
        );
        // The returned entity is not yet attached; attaching is left to the base class.
        return entity;
    }

    /**
     * Overwrites every field of an existing Place in place, in the same column order, so that
     * refresh can reuse the object the caller already holds.
     */
    @Override
    public void readEntity(Cursor cursor, Place entity, int offset) {
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWebsite(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // A NULL column sets the address to null; otherwise the stored string is parsed back into
        // an Address.
        entity.setAddress(cursor.isNull(offset + 4) ? null : addressConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setLat(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setLng(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setCategory(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFoursquare(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGoogle_places(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVintages_count(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setBought_vintages_count(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setUser_vintages_count(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        // Any non-zero value reads as true, so a stored 1 gives true and a stored 0 gives false.
        entity.setOnline(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
     }

    /**
     * Called after an insert so the entity learns the row id that SQLite assigned to LOCAL_ID; for
     * example, with rowId 42, getLocal_id then returns 42.
     */
    @Override
    public final Long updateKeyAfterInsert(Place entity, long rowId) {
        entity.setLocal_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Place entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Place entity) {
        // A false result means the entity has no key yet, so its row has not been inserted or its
        // key was cleared.
        return entity.getLocal_id() != null;
    }

    /**
     * Tells the base DAO that Place objects are mutable, so their fields may be set after the
     * object is built.
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
