/*
 * Maps Food objects to rows of FOOD through greenDAO's AbstractDao and can also load each food
 * joined with its background WineImage. Plain reads and writes follow the column order id, name,
 * background image id. The two _query methods answer many-to-many lookups through the
 * FoodToWineStyle and FoodToWine link tables, and each builds its query once and then reuses it.
 * The deep path builds one SELECT over FOOD and WINE_IMAGE and reads the Food columns first, then
 * the WineImage columns right after them in the same cursor row. That path needs the session from
 * the two-argument constructor, because it reaches WineImageDao through daoSession.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.d_2;
import android.support.v4.media.e_2;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
* DAO for table "FOOD".
*/
public class FoodDao extends AbstractDao<Food, Long> {

    public static final String TABLENAME = "FOOD";
    private DaoSession daoSession;


    /**
     * Properties of entity Food.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Background_image_id = new Property(2, String.class, "background_image_id", false, "BACKGROUND_IMAGE_ID");
    }

    /**
     * Built on first use and then cached; the two _query methods guard the null check with
     * synchronized (this).
     */
    private Query<Food> wineStyle_FoodListQuery;
    private Query<Food> wine_FoodListQuery;

    public FoodDao(DaoConfig config) {
        super(config);
    }

    public FoodDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Creates the table, then the index on NAME
        e_2.k(d_2.o("CREATE TABLE ", constraint,
                "\"FOOD\" (\"ID\" INTEGER PRIMARY KEY ,\"NAME\" TEXT,\"BACKGROUND_IMAGE_ID\" TEXT);", db,
                "CREATE INDEX "), constraint, "IDX_FOOD_NAME ON \"FOOD\" (\"NAME\" ASC);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        e_2.k(e_2.h("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"FOOD\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Food entity) {
        stmt.clearBindings();
 
        // Null fields are left unbound, so after clearBindings they are stored as SQL NULL; a null
        // id lets SQLite assign one on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(3, background_image_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Food entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(3, background_image_id);
        }
    }

    @Override
    public final void attachEntity(Food entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Food readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each one is checked with isNull before it is read.
        Food entity = new Food( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // background_image_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Food entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBackground_image_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Food entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Food entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Food entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the to-many relationship of WineStyle. */
    public List<Food> _queryWineStyle_FoodList(long wineStyleId) {
        synchronized (this) {
            // Only the first caller builds the query; the id passed at that point becomes the
            // initial value of its first parameter, which later calls replace.
            if (wineStyle_FoodListQuery == null) {
                QueryBuilder<Food> queryBuilder = queryBuilder();
                queryBuilder.join(FoodToWineStyle.class, FoodToWineStyleDao.Properties.FoodId)
                    .where(FoodToWineStyleDao.Properties.WineStyleId.eq(wineStyleId));
                wineStyle_FoodListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for the calling thread, so setting its parameter
        // does not disturb other threads using the shared query.
        Query<Food> query = wineStyle_FoodListQuery.forCurrentThread();
        // Parameter 0 is the WineStyleId condition; it must be reset because the cached query
        // still holds the id from the call that built it.
        query.setParameter(0, wineStyleId);
        return query.list();
    }

    /** Internal query to resolve the to-many relationship of Wine. */
    public List<Food> _queryWine_FoodList(long wineId) {
        synchronized (this) {
            if (wine_FoodListQuery == null) {
                QueryBuilder<Food> queryBuilder = queryBuilder();
                queryBuilder.join(FoodToWine.class, FoodToWineDao.Properties.FoodId)
                    .where(FoodToWineDao.Properties.WineId.eq(wineId));
                wine_FoodListQuery = queryBuilder.build();
            }
        }
        Query<Food> query = wine_FoodListQuery.forCurrentThread();
        // Same reuse as above: without this line, the query would keep returning foods for the
        // wine id it was built with.
        query.setParameter(0, wineId);
        return query.list();
    }

    private String selectDeep;

    public String getSelectDeep() {
        // Built once and cached; the trailing space lets loadDeep and queryDeep append their
        // clause directly.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getWineImageDao().getAllColumns());
            builder.append(" FROM FOOD T");
            // A LEFT JOIN keeps foods that have no matching WINE_IMAGE row; their image columns
            // then come back as NULL.
            builder.append(" LEFT JOIN WINE_IMAGE T0 ON T.\"BACKGROUND_IMAGE_ID\"=T0.\"LOCATION\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public Food loadCurrentDeep(Cursor cursor, boolean lock) {
        Food entity = loadCurrent(cursor, 0, lock);
        // Food has three columns, so the WineImage columns start at cursor index 3, matching the
        // column order in getSelectDeep.
        int offset = getAllColumns().length;

        WineImage backgroundImage = loadCurrentOther(daoSession.getWineImageDao(), cursor, offset);
        entity.setBackgroundImage(backgroundImage);

        return entity;    
    }

    public List<Food> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<Food> list = new ArrayList<Food>(count);
        
        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole loop and room is reserved for count entries,
            // so each row is loaded with lock false. The finally block releases the lock even when
            // a row fails.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    public List<Food> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Food> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the deep SELECT, so it must start with WHERE or
        // another clause, and selectionArg fills its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    public Food loadDeep(Long key) {
        // Deep loading by key works only with a single primary key column; a null key returns null
        // without querying.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds the primary key column set equal to a ? placeholder, which is bound below to the
        // key's decimal string; for example, key 42 becomes "42".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and more than one row throws; for example, a two-row result
            // reports count 2.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
}
