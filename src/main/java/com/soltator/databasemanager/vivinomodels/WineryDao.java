package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.converters.EnumConverter;
import app.converters.JsonConverter;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.WineryReviewStatus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WINERY".
*/
public class WineryDao extends AbstractDao<Winery, Long> {

    public static final String TABLENAME = "WINERY";

    /**
     * Properties of entity Winery.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Seo_name = new Property(2, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Winemaker = new Property(4, String.class, "winemaker", false, "WINEMAKER");
        public final static Property Latitude = new Property(5, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(6, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Region_id = new Property(7, Long.class, "region_id", false, "REGION_ID");
        public final static Property Image_id = new Property(8, String.class, "image_id", false, "IMAGE_ID");
        public final static Property Winery_group_id = new Property(9, Long.class, "winery_group_id", false, "WINERY_GROUP_ID");
        public final static Property Review_status = new Property(10, String.class, "review_status", false, "REVIEW_STATUS");
        public final static Property Address = new Property(11, String.class, "address", false, "ADDRESS");
    }

    private DaoSession daoSession;

    private final EnumConverter<WineryReviewStatus> review_statusConverter = new EnumConverter<>(WineryReviewStatus.class);
    private final JsonConverter<Address> addressConverter = new JsonConverter<>(Address.class);

    public WineryDao(DaoConfig config) {
        super(config);
    }

    public WineryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINERY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SEO_NAME\" TEXT," + // 2: seo_name
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"WINEMAKER\" TEXT," + // 4: winemaker
                "\"LATITUDE\" REAL," + // 5: latitude
                "\"LONGITUDE\" REAL," + // 6: longitude
                "\"REGION_ID\" INTEGER," + // 7: region_id
                "\"IMAGE_ID\" TEXT," + // 8: image_id
                "\"WINERY_GROUP_ID\" INTEGER," + // 9: winery_group_id
                "\"REVIEW_STATUS\" TEXT," + // 10: review_status
                "\"ADDRESS\" TEXT);"); // 11: address
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINERY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Winery entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(3, seo_name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String winemaker = entity.getWinemaker();
        if (winemaker != null) {
            stmt.bindString(5, winemaker);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(6, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(7, longitude);
        }
 
        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(8, region_id);
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(9, image_id);
        }
 
        Long winery_group_id = entity.getWinery_group_id();
        if (winery_group_id != null) {
            stmt.bindLong(10, winery_group_id);
        }
 
        WineryReviewStatus review_status = entity.getReview_status();
        if (review_status != null) {
            stmt.bindString(11, review_statusConverter.convertToDatabaseValue(review_status));
        }
 
        Address address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, addressConverter.convertToDatabaseValue(address));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Winery entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(3, seo_name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String winemaker = entity.getWinemaker();
        if (winemaker != null) {
            stmt.bindString(5, winemaker);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(6, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(7, longitude);
        }
 
        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(8, region_id);
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(9, image_id);
        }
 
        Long winery_group_id = entity.getWinery_group_id();
        if (winery_group_id != null) {
            stmt.bindLong(10, winery_group_id);
        }
 
        WineryReviewStatus review_status = entity.getReview_status();
        if (review_status != null) {
            stmt.bindString(11, review_statusConverter.convertToDatabaseValue(review_status));
        }
 
        Address address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, addressConverter.convertToDatabaseValue(address));
        }
    }

    @Override
    public final void attachEntity(Winery entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Winery readEntity(Cursor cursor, int offset) {
        Winery entity = new Winery( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // seo_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // winemaker
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // latitude
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // longitude
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // region_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // image_id
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // winery_group_id
            cursor.isNull(offset + 10) ? null : review_statusConverter.convertToEntityProperty(cursor.getString(offset + 10)), // review_status
            cursor.isNull(offset + 11) ? null : addressConverter.convertToEntityProperty(cursor.getString(offset + 11)) // address
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Winery entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSeo_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWinemaker(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLatitude(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setLongitude(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setRegion_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setImage_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWinery_group_id(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setReview_status(cursor.isNull(offset + 10) ? null : review_statusConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setAddress(cursor.isNull(offset + 11) ? null : addressConverter.convertToEntityProperty(cursor.getString(offset + 11)));
     }

    @Override
    public final Long updateKeyAfterInsert(Winery entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Winery entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Winery entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
