/*
 * Maps LabelScan entities to the LABEL_SCAN table, keyed by LOCAL_ID, with eleven further columns.
 * Three enum or object fields pass through converter instances held by this DAO: each is turned
 * into TEXT by convertToDatabaseValue when bound and back by convertToEntityProperty when read,
 * and the Date is stored as its millisecond value in an INTEGER column. Nullable fields are bound
 * only when non-null and read only after an isNull check, so SQL NULL and Java null map onto each
 * other. Column order in createTable, Properties ordinals, bind indices and cursor offsets must
 * stay in step.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.converters.JsonConverter;
import app.converters.MatchStatusConverter;
import app.converters.UploadStatusConverter;
import com.soltator.databasemanager.othermodels.MatchMessage;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import java.util.Date;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LABEL_SCAN".
*/
public class LabelScanDao extends AbstractDao<LabelScan, Long> {

    public static final String TABLENAME = "LABEL_SCAN";

    /**
     * Properties of entity LabelScan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and primary key; getKey, hasKey and updateKeyAfterInsert all use local_id, not
         * id.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        /**
         * Plain nullable column, not the key.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property User_id = new Property(2, long.class, "user_id", false, "USER_ID");
        public final static Property Processing_id = new Property(3, String.class, "processing_id", false, "PROCESSING_ID");
        public final static Property Vintage_id = new Property(4, Long.class, "vintage_id", false, "VINTAGE_ID");
        public final static Property User_vintage_id = new Property(5, Long.class, "user_vintage_id", false, "USER_VINTAGE_ID");
        public final static Property Image_id = new Property(6, String.class, "image_id", false, "IMAGE_ID");
        /**
         * Declared as String because the column holds the converter's text form; query conditions
         * on it compare against that text.
         */
        public final static Property Match_status = new Property(7, String.class, "match_status", false, "MATCH_STATUS");
        public final static Property Upload_status = new Property(8, String.class, "upload_status", false, "UPLOAD_STATUS");
        public final static Property Match_message = new Property(9, String.class, "match_message", false, "MATCH_MESSAGE");
        /**
         * Stored as epoch milliseconds in an INTEGER column.
         */
        public final static Property Created_at = new Property(10, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property Location_id = new Property(11, Long.class, "location_id", false, "LOCATION_ID");
    }

    /**
     * Null with the one-argument constructor; attached entities then cannot resolve relations or
     * run their own delete, refresh or update.
     */
    private DaoSession daoSession;

    /**
     * Converters are created once per DAO instance and shared by both bindValues overloads and
     * both readEntity forms.
     */
    private final MatchStatusConverter match_statusConverter = new MatchStatusConverter();
    private final UploadStatusConverter upload_statusConverter = new UploadStatusConverter();
    /**
     * Given MatchMessage.class so it can rebuild that type from the stored string.
     */
    private final JsonConverter<MatchMessage> match_messageConverter = new JsonConverter<>(MatchMessage.class);

    public LabelScanDao(DaoConfig config) {
        super(config);
    }

    public LabelScanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only LOCAL_ID and USER_ID are constrained; the other ten columns accept NULL, matching
        // the isNull checks in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"LABEL_SCAN\" (" + //
                "\"LOCAL_ID\" INTEGER PRIMARY KEY ," + // 0: local_id
                "\"ID\" INTEGER," + // 1: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: user_id
                "\"PROCESSING_ID\" TEXT," + // 3: processing_id
                "\"VINTAGE_ID\" INTEGER," + // 4: vintage_id
                "\"USER_VINTAGE_ID\" INTEGER," + // 5: user_vintage_id
                "\"IMAGE_ID\" TEXT," + // 6: image_id
                "\"MATCH_STATUS\" TEXT," + // 7: match_status
                "\"UPLOAD_STATUS\" TEXT," + // 8: upload_status
                "\"MATCH_MESSAGE\" TEXT," + // 9: match_message
                "\"CREATED_AT\" INTEGER," + // 10: created_at
                "\"LOCATION_ID\" INTEGER);"); // 11: location_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LABEL_SCAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LabelScan entity) {
        // Clearing first turns every parameter skipped below into NULL, so a null field writes
        // NULL rather than a value left from a previous entity.
        stmt.clearBindings();
 
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        // user_id is primitive and always bound.
        stmt.bindLong(3, entity.getUser_id());
 
        String processing_id = entity.getProcessing_id();
        if (processing_id != null) {
            stmt.bindString(4, processing_id);
        }
 
        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(5, vintage_id);
        }
 
        Long user_vintage_id = entity.getUser_vintage_id();
        if (user_vintage_id != null) {
            stmt.bindLong(6, user_vintage_id);
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(7, image_id);
        }
 
        MatchStatus match_status = entity.getMatch_status();
        if (match_status != null) {
            // Index 8 is ordinal 7 plus one; the enum is stored as the converter's string.
            stmt.bindString(8, match_statusConverter.convertToDatabaseValue(match_status));
        }
 
        UploadStatus upload_status = entity.getUpload_status();
        if (upload_status != null) {
            stmt.bindString(9, upload_statusConverter.convertToDatabaseValue(upload_status));
        }
 
        MatchMessage match_message = entity.getMatch_message();
        if (match_message != null) {
            // The whole object is stored as a single string in the TEXT column.
            stmt.bindString(10, match_messageConverter.convertToDatabaseValue(match_message));
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // getTime gives milliseconds since the epoch; one second after the epoch is stored as
            // 1000.
            stmt.bindLong(11, created_at.getTime());
        }
 
        Long location_id = entity.getLocation_id();
        if (location_id != null) {
            stmt.bindLong(12, location_id);
        }
    }

    /**
     * Same field-by-field binding as the DatabaseStatement overload, for the platform statement
     * type; both must stay identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, LabelScan entity) {
        stmt.clearBindings();
 
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        stmt.bindLong(3, entity.getUser_id());
 
        String processing_id = entity.getProcessing_id();
        if (processing_id != null) {
            stmt.bindString(4, processing_id);
        }
 
        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(5, vintage_id);
        }
 
        Long user_vintage_id = entity.getUser_vintage_id();
        if (user_vintage_id != null) {
            stmt.bindLong(6, user_vintage_id);
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(7, image_id);
        }
 
        MatchStatus match_status = entity.getMatch_status();
        if (match_status != null) {
            stmt.bindString(8, match_statusConverter.convertToDatabaseValue(match_status));
        }
 
        UploadStatus upload_status = entity.getUpload_status();
        if (upload_status != null) {
            stmt.bindString(9, upload_statusConverter.convertToDatabaseValue(upload_status));
        }
 
        MatchMessage match_message = entity.getMatch_message();
        if (match_message != null) {
            stmt.bindString(10, match_messageConverter.convertToDatabaseValue(match_message));
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(11, created_at.getTime());
        }
 
        Long location_id = entity.getLocation_id();
        if (location_id != null) {
            stmt.bindLong(12, location_id);
        }
    }

    @Override
    public final void attachEntity(LabelScan entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the LOCAL_ID column at the given offset, null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LabelScan readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which equals the column order.
        LabelScan entity = new LabelScan( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // local_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.getLong(offset + 2), // user_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // processing_id
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // vintage_id
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // user_vintage_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // image_id
            cursor.isNull(offset + 7) ? null : match_statusConverter.convertToEntityProperty(cursor.getString(offset + 7)), // match_status
            cursor.isNull(offset + 8) ? null : upload_statusConverter.convertToEntityProperty(cursor.getString(offset + 8)), // upload_status
            cursor.isNull(offset + 9) ? null : match_messageConverter.convertToEntityProperty(cursor.getString(offset + 9)), // match_message
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // created_at
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // location_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LabelScan entity, int offset) {
        // Overwrites all twelve fields of an existing instance with the row's values.
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUser_id(cursor.getLong(offset + 2));
        entity.setProcessing_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVintage_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUser_vintage_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setImage_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Converters are called only for non-NULL columns, so they never receive a null string.
        entity.setMatch_status(cursor.isNull(offset + 7) ? null : match_statusConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setUpload_status(cursor.isNull(offset + 8) ? null : upload_statusConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setMatch_message(cursor.isNull(offset + 9) ? null : match_messageConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        // Rebuilds the Date from stored milliseconds; 1000 becomes one second after the epoch.
        entity.setCreated_at(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setLocation_id(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }

    @Override
    public final Long updateKeyAfterInsert(LabelScan entity, long rowId) {
        // LOCAL_ID is the rowid alias, so the returned rowId becomes local_id; id is left
        // untouched.
        entity.setLocal_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LabelScan entity) {
        // A null entity gives a null key; otherwise the local key, which may itself be null before
        // insert.
        if(entity != null) {
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LabelScan entity) {
        // True once local_id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getLocal_id() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
