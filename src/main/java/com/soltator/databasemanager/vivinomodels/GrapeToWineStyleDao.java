/*
 * Maps GrapeToWineStyle entities to the GRAPE_TO_WINE_STYLE table, which holds an optional integer
 * key and two required integer columns pairing a grape id with a wine style id. The static
 * Properties ordinals, the column order in createTable, the 1-based bind indices and the 0-based
 * cursor offsets all describe the same three columns, so a change to one must be mirrored in the
 * others. Rows are written through bindValues and read back through readEntity, and attachEntity
 * hands each entity the session. A cached, parameterised query lists the rows that share one wine
 * style id.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "GRAPE_TO_WINE_STYLE".
*/
public class GrapeToWineStyleDao extends AbstractDao<GrapeToWineStyle, Long> {

    public static final String TABLENAME = "GRAPE_TO_WINE_STYLE";

    /**
     * Properties of entity GrapeToWineStyle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; the boxed Long lets an unsaved entity carry null so SQLite
         * assigns the key on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Primitive long matches the NOT NULL column; a property with ordinal n is bound at index
         * n+1 and read at cursor offset + n.
         */
        public final static Property GrapeId = new Property(1, long.class, "grapeId", false, "GRAPE_ID");
        public final static Property WineStyleId = new Property(2, long.class, "wineStyleId", false, "WINE_STYLE_ID");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null on
     * to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first call of _queryWineStyle_GrapeToWineStyleList and reused
     * afterwards; its creation is guarded by synchronizing on this DAO.
     */
    private Query<GrapeToWineStyle> wineStyle_GrapeToWineStyleListQuery;

    public GrapeToWineStyleDao(DaoConfig config) {
        super(config);
    }

    public GrapeToWineStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a schema that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GRAPE_TO_WINE_STYLE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GRAPE_ID\" INTEGER NOT NULL ," + // 1: grapeId
                "\"WINE_STYLE_ID\" INTEGER NOT NULL );"); // 2: wineStyleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAPE_TO_WINE_STYLE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GrapeToWineStyle entity) {
        // Statements are reused across rows; clearing first makes any parameter not bound below
        // NULL instead of a previous row's value, which is how a null id reaches SQLite.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGrapeId());
        stmt.bindLong(3, entity.getWineStyleId());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform statement type; both must
     * change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GrapeToWineStyle entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGrapeId());
        stmt.bindLong(3, entity.getWineStyleId());
    }

    @Override
    public final void attachEntity(GrapeToWineStyle entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session after the base class has attached it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GrapeToWineStyle readEntity(Cursor cursor, int offset) {
        GrapeToWineStyle entity = new GrapeToWineStyle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // grapeId
            cursor.getLong(offset + 2) // wineStyleId
        );
        return entity;
    }

    /**
     * Overwrites the fields of an existing instance in place, in the same column order as the
     * constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, GrapeToWineStyle entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGrapeId(cursor.getLong(offset + 1));
        entity.setWineStyleId(cursor.getLong(offset + 2));
     }

    @Override
    public final Long updateKeyAfterInsert(GrapeToWineStyle entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY, so the rowid SQLite returns is the key itself; inserting
        // with a null id that gets rowId 7 leaves the entity with id 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GrapeToWineStyle entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GrapeToWineStyle entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Tells the base DAO that rows of this table may be rewritten in place.
        return true;
    }

    /** Internal query to resolve the "grapeToWineStyleList" to-many relationship of WineStyle. */
    public List<GrapeToWineStyle> _queryWineStyle_GrapeToWineStyleList(Long wineStyleId) {
        // Only the one-time build is locked; later calls go straight to the thread-local copy.
        synchronized (this) {
            if (wineStyle_GrapeToWineStyleListQuery == null) {
                QueryBuilder<GrapeToWineStyle> queryBuilder = queryBuilder();
                // null is a placeholder for parameter 0, replaced with the real wine style id on
                // every call below.
                queryBuilder.where(Properties.WineStyleId.eq(null));
                wineStyle_GrapeToWineStyleListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread, so setting the parameter
        // does not disturb other threads using the same cached query.
        Query<GrapeToWineStyle> query = wineStyle_GrapeToWineStyleListQuery.forCurrentThread();
        query.setParameter(0, wineStyleId);
        return query.list();
    }

}
