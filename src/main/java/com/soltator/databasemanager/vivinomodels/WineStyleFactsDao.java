/*
 * Maps WineStyleFacts objects to the three-column WINE_STYLE_FACTS table, where each row ties one
 * fact string to a style through STYLE_ID. Writes go through bindValues and reads through
 * readEntity, both in the id, style_id, fact order that the Properties ordinals and createTable
 * use. _queryWineStyle_WineStyleFactsList returns a style's facts by running one cached query with
 * the style id as its parameter. attachEntity passes the session to each entity, so that entity's
 * delete, refresh and update calls have a DAO to use.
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
 * DAO for table "WINE_STYLE_FACTS".
*/
public class WineStyleFactsDao extends AbstractDao<WineStyleFacts, Long> {

    public static final String TABLENAME = "WINE_STYLE_FACTS";

    /**
     * Properties of entity WineStyleFacts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's ordinal equals its column position (id 0, style_id 1, fact 2), and its
         * bind index is one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Style_id = new Property(1, Long.class, "style_id", false, "STYLE_ID");
        public final static Property Fact = new Property(2, String.class, "fact", false, "FACT");
    }

    private DaoSession daoSession;

    /**
     * Built on first use by _queryWineStyle_WineStyleFactsList and then reused for every style id.
     */
    private Query<WineStyleFacts> wineStyle_WineStyleFactsListQuery;

    public WineStyleFactsDao(DaoConfig config) {
        super(config);
    }

    public WineStyleFactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_STYLE_FACTS\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STYLE_ID\" INTEGER," + // 1: style_id
                "\"FACT\" TEXT);"); // 2: fact
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_STYLE_FACTS\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineStyleFacts entity) {
        // Null fields are skipped rather than bound, so without clearing, a reused statement would
        // keep the previous entity's style_id or fact.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindLong(2, style_id);
        }
 
        String fact = entity.getFact();
        if (fact != null) {
            stmt.bindString(3, fact);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineStyleFacts entity) {
        // Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; both must keep
        // the same parameter order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindLong(2, style_id);
        }
 
        String fact = entity.getFact();
        if (fact != null) {
            stmt.bindString(3, fact);
        }
    }

    @Override
    public final void attachEntity(WineStyleFacts entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0, where offset is the index at which this entity's
        // columns start in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineStyleFacts readEntity(Cursor cursor, int offset) {
        WineStyleFacts entity = new WineStyleFacts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // style_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // fact
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineStyleFacts entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStyle_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFact(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    public final Long updateKeyAfterInsert(WineStyleFacts entity, long rowId) {
        // ID is INTEGER PRIMARY KEY and so equals the rowid. For example, a fact inserted without
        // an id that SQLite stores as rowid 5 gets id 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineStyleFacts entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineStyleFacts entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "wineStyleFactsList" to-many relationship of WineStyle. */
    public List<WineStyleFacts> _queryWineStyle_WineStyleFactsList(Long style_id) {
        // Only the one-time build is locked; without the lock, two threads could each build and
        // assign the query.
        synchronized (this) {
            if (wineStyle_WineStyleFactsListQuery == null) {
                QueryBuilder<WineStyleFacts> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which every call replaces with the
                // requested style id before running.
                queryBuilder.where(Properties.Style_id.eq(null));
                wineStyle_WineStyleFactsListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own copy of the query, so setting the
        // parameter here does not disturb the same query running on another thread.
        Query<WineStyleFacts> query = wineStyle_WineStyleFactsListQuery.forCurrentThread();
        query.setParameter(0, style_id);
        return query.list();
    }

}
