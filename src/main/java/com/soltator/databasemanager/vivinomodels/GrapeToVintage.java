/*
 * Holds one grape's share in one vintage, with a nullable percentage, and resolves the Grape
 * itself lazily. The to-one link is kept as three things: the grapeId value, a cached Grape, and
 * the key that cache was loaded for. getGrape reloads only when grapeId no longer equals that key,
 * and setGrape updates all three together. The lazy load and the DAO-backed operations work only
 * after __setDaoSession has supplied a session.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "GRAPE_TO_VINTAGE".
 */
public class GrapeToVintage {

    private Long id;
    private long grapeId;
    private long vintageId;
    /**
     * Percentage is nullable to match the REAL column without NOT NULL, while the two ids are
     * primitives because their columns are NOT NULL.
     */
    private Float percentage;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GrapeToVintageDao myDao;

    private Grape grape;
    /**
     * Holds the grapeId the cached grape was loaded for, and null means nothing has been resolved.
     * Being transient, it is cleared by Java deserialization along with the session.
     */
    private transient Long grape__resolvedKey;

    public GrapeToVintage() {
    }

    public GrapeToVintage(Long id) {
        this.id = id;
    }

    public GrapeToVintage(Long id, long grapeId, long vintageId, Float percentage) {
        this.id = id;
        this.grapeId = grapeId;
        this.vintageId = vintageId;
        this.percentage = percentage;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGrapeToVintageDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGrapeId() {
        return grapeId;
    }

    public void setGrapeId(long grapeId) {
        this.grapeId = grapeId;
    }

    public long getVintageId() {
        return vintageId;
    }

    public void setVintageId(long vintageId) {
        this.vintageId = vintageId;
    }

    public Float getPercentage() {
        return percentage;
    }

    public void setPercentage(Float percentage) {
        this.percentage = percentage;
    }

    /** To-one relationship, resolved on first access. */
    public Grape getGrape() {
        Long __key = this.grapeId;
        // Uses equals rather than == because boxed Longs outside -128 to 127 are separate objects.
        // For example, after a load for grapeId 5, setGrapeId(9) makes the keys differ, so the
        // next call loads grape 9.
        if (grape__resolvedKey == null || !grape__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GrapeDao targetDao = daoSession.getGrapeDao();
            // The load runs outside the lock, and its key is recorded even when it yields null, so
            // the same grapeId is not queried again.
            Grape grapeNew = targetDao.load(__key);
            synchronized (this) {
                grape = grapeNew;
                grape__resolvedKey = __key;
            }
        }
        return grape;
    }

    public void setGrape(Grape grape) {
        if (grape == null) {
            throw new DaoException("To-one property 'grapeId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.grape = grape;
            // Recording the new grapeId as the resolved key lets the next getGrape return this
            // object without a database load.
            grapeId = grape.getId();
            grape__resolvedKey = grapeId;
        }
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity built through a constructor fails
        // here until a session is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
