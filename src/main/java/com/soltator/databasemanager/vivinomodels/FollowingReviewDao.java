/*
 * Maps FollowingReview objects, each linking a review id to a wine id, to rows of FOLLOWING_REVIEW
 * through greenDAO's AbstractDao, keyed by a nullable Long id. The key is the first column, so the
 * Properties ordinals, bind positions and cursor offsets run id, reviewId, wineId. createTable
 * also builds a unique index over the review and wine pair, so the table holds at most one row per
 * pair. updateKeyAfterInsert ties each read or stored entity to its row id, and attachEntity ties
 * it to this DAO's session.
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

/**
* DAO for table "FOLLOWING_REVIEW".
*/
public class FollowingReviewDao extends AbstractDao<FollowingReview, Long> {

    public static final String TABLENAME = "FOLLOWING_REVIEW";
    private DaoSession daoSession;


    /**
     * Properties of entity FollowingReview.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ReviewId = new Property(1, long.class, "reviewId", false, "REVIEW_ID");
        public final static Property WineId = new Property(2, long.class, "wineId", false, "WINE_ID");
    }


    public FollowingReviewDao(DaoConfig config) {
        super(config);
    }

    public FollowingReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same clause goes in front of both the table name and the index name, so ifNotExists
        // governs both statements.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Creates the table, then the unique index on REVIEW_ID and WINE_ID
        e_2.k(d_2.o("CREATE TABLE ", constraint,
                "\"FOLLOWING_REVIEW\" (\"_id\" INTEGER PRIMARY KEY ,\"REVIEW_ID\" INTEGER NOT NULL ,\"WINE_ID\" INTEGER NOT NULL );",
                db, "CREATE UNIQUE INDEX "), constraint,
                "IDX_FOLLOWING_REVIEW_REVIEW_ID_WINE_ID ON \"FOLLOWING_REVIEW\" (\"REVIEW_ID\" ASC,\"WINE_ID\" ASC);",
                db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        e_2.k(e_2.h("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"FOLLOWING_REVIEW\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FollowingReview entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 as NULL, so SQLite picks the row id on insert; reviewId and
        // wineId are primitives and are always bound.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getReviewId());
        // Inserting a reviewId and wineId pair that already exists violates the unique index, and
        // the insert fails.
        stmt.bindLong(3, entity.getWineId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FollowingReview entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getReviewId());
        stmt.bindLong(3, entity.getWineId());
    }

    @Override
    public final void attachEntity(FollowingReview entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 here, unlike DrinkingWindowDao, where it is the last column; a NULL
        // key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FollowingReview readEntity(Cursor cursor, int offset) {
        FollowingReview entity = new FollowingReview( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // reviewId
            cursor.getLong(offset + 2) // wineId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FollowingReview entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReviewId(cursor.getLong(offset + 1));
        entity.setWineId(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(FollowingReview entity, long rowId) {
        // Stores the SQLite row id in the entity so that later getKey and hasKey calls see it; a
        // new entity with a null id gets the assigned value here.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FollowingReview entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FollowingReview entity) {
        // True once the entity has an id, whether the caller set it or it was filled in after
        // insert.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
