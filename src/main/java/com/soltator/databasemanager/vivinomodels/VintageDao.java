/*
 * VintageDao maps Vintage objects to the VINTAGE table for greenDAO. The Properties ordinals, the
 * column order in createTable, the statement indexes in bindValues and the cursor offsets in
 * readEntity all describe the same eight columns and have to change together. The ratings
 * distribution goes through a converter in both directions. attachEntity hands the session to each
 * entity so its lazy relation getters can run. loadDeep uses those getters to fill every to-one
 * relation at once. _queryWine_VintageList serves the wine side of the wine_id relation with one
 * cached query.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.converters.JsonConverter;
import com.soltator.databasemanager.othermodels.RatingsDistribution;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "VINTAGE".
*/
public class VintageDao extends AbstractDao<Vintage, Long> {

    public static final String TABLENAME = "VINTAGE";

    /**
     * Properties of entity Vintage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag); each ordinal is the cursor offset from the
         * row start and one less than the statement index in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Year = new Property(2, String.class, "year", false, "YEAR");
        public final static Property Wine_id = new Property(3, Long.class, "wine_id", false, "WINE_ID");
        public final static Property Image_id = new Property(4, String.class, "image_id", false, "IMAGE_ID");
        public final static Property Drinking_window_id = new Property(5, Long.class, "drinking_window_id", false, "DRINKING_WINDOW_ID");
        public final static Property Verified_price_id = new Property(6, Long.class, "verified_price_id", false, "VERIFIED_PRICE_ID");
        /**
         * Typed String because the column holds the converter's text, not the RatingsDistribution
         * object.
         */
        public final static Property Ratings_distribution = new Property(7, String.class, "ratings_distribution", false, "RATINGS_DISTRIBUTION");
    }

    /**
     * Stays null with the one-argument constructor, and attachEntity then passes null, leaving
     * loaded vintages detached.
     */
    private DaoSession daoSession;

    /**
     * One converter serves both bindValues and readEntity.
     */
    private final JsonConverter<RatingsDistribution> ratings_distributionConverter = new JsonConverter<>(RatingsDistribution.class);
    /**
     * Built on first use and reused afterwards; only the parameter changes per call.
     */
    private Query<Vintage> wine_VintageListQuery;

    public VintageDao(DaoConfig config) {
        super(config);
    }

    public VintageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The relation columns are plain INTEGER or TEXT with no foreign-key constraint, so
        // dangling keys load as null relations.
        db.execSQL("CREATE TABLE " + constraint + "\"VINTAGE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"YEAR\" TEXT," + // 2: year
                "\"WINE_ID\" INTEGER," + // 3: wine_id
                "\"IMAGE_ID\" TEXT," + // 4: image_id
                "\"DRINKING_WINDOW_ID\" INTEGER," + // 5: drinking_window_id
                "\"VERIFIED_PRICE_ID\" INTEGER," + // 6: verified_price_id
                "\"RATINGS_DISTRIBUTION\" TEXT);"); // 7: ratings_distribution
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VINTAGE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Vintage entity) {
        // Null fields are skipped below, so clearing first makes them bind as NULL instead of
        // keeping a value from the previous entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement indexes start at 1, one above the Property ordinal.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(3, year);
        }
 
        Long wine_id = entity.getWine_id();
        if (wine_id != null) {
            stmt.bindLong(4, wine_id);
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(5, image_id);
        }
 
        Long drinking_window_id = entity.getDrinking_window_id();
        if (drinking_window_id != null) {
            stmt.bindLong(6, drinking_window_id);
        }
 
        Long verified_price_id = entity.getVerified_price_id();
        if (verified_price_id != null) {
            stmt.bindLong(7, verified_price_id);
        }
 
        RatingsDistribution ratings_distribution = entity.getRatings_distribution();
        if (ratings_distribution != null) {
            // Stored as the converter's text in column 8.
            stmt.bindString(8, ratings_distributionConverter.convertToDatabaseValue(ratings_distribution));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Vintage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(3, year);
        }
 
        Long wine_id = entity.getWine_id();
        if (wine_id != null) {
            stmt.bindLong(4, wine_id);
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(5, image_id);
        }
 
        Long drinking_window_id = entity.getDrinking_window_id();
        if (drinking_window_id != null) {
            stmt.bindLong(6, drinking_window_id);
        }
 
        Long verified_price_id = entity.getVerified_price_id();
        if (verified_price_id != null) {
            stmt.bindLong(7, verified_price_id);
        }
 
        RatingsDistribution ratings_distribution = entity.getRatings_distribution();
        if (ratings_distribution != null) {
            stmt.bindString(8, ratings_distributionConverter.convertToDatabaseValue(ratings_distribution));
        }
    }

    @Override
    public final void attachEntity(Vintage entity) {
        super.attachEntity(entity);
        // Runs after the base attach so each loaded or inserted vintage gets the session its
        // relation getters need.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, which lets a joined cursor hold this entity's
        // columns at any position.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Vintage readEntity(Cursor cursor, int offset) {
        // Each column is null-checked first, because getLong on a NULL column would give 0 instead
        // of null.
        Vintage entity = new Vintage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // year
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // wine_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // image_id
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // drinking_window_id
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // verified_price_id
            cursor.isNull(offset + 7) ? null : ratings_distributionConverter.convertToEntityProperty(cursor.getString(offset + 7)) // ratings_distribution
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Vintage entity, int offset) {
        // Fills an existing instance instead of creating one; refresh uses this to reload a row in
        // place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYear(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWine_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setImage_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDrinking_window_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setVerified_price_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setRatings_distribution(cursor.isNull(offset + 7) ? null : ratings_distributionConverter.convertToEntityProperty(cursor.getString(offset + 7)));
     }

    @Override
    public final Long updateKeyAfterInsert(Vintage entity, long rowId) {
        // For an INTEGER PRIMARY KEY column SQLite's row id is the ID value, so it becomes the
        // entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Vintage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Vintage entity) {
        // A null id means insert lets SQLite choose the key.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Loads the vintage with all its to-one relations (wine, statistics, prices, image, ...) resolved. */
    public Vintage loadDeep(Long key) {
        // Returns null when no row has this key, and then no relation is touched.
        Vintage entity = load(key);
        if (entity != null) {
            // Each getter runs its own load and caches the result, so this can take up to nine
            // extra lookups and throws if the DAO was built without a session.
            entity.getLocal_wine();
            entity.getLocal_statistics();
            entity.getPriceAvailability();
            entity.getWineImage();
            entity.getDrinkingWindow();
            entity.getLocal_verified_price();
            entity.getVintageRanking();
            entity.getWineFacts();
            entity.getMatchPercentage();
        }
        return entity;
    }

    /** Internal query to resolve the "vintageList" to-many relationship of Wine. */
    public List<Vintage> _queryWine_VintageList(Long wine_id) {
        synchronized (this) {
            if (wine_VintageListQuery == null) {
                QueryBuilder<Vintage> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the actual wine id is set per call below.
                queryBuilder.where(Properties.Wine_id.eq(null));
                wine_VintageListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter does not
        // disturb other threads using the shared query.
        Query<Vintage> query = wine_VintageListQuery.forCurrentThread();
        query.setParameter(0, wine_id);
        // Returns every vintage whose wine_id matches; a null wine_id is passed as the parameter
        // unchanged.
        return query.list();
    }

}
