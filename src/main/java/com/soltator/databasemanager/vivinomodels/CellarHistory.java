/*
 * Holds one CELLAR_HISTORY row in memory: a count, an available number, a CellarHistoryType, a
 * creation Date, and ids linking it to a user vintage and a vintage. Its DAO fills it through the
 * constructors and setters, and once attached it passes a session to __setDaoSession. delete,
 * refresh and update then forward to the CellarHistoryDao taken from that session, and they throw
 * DaoException while none is set.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.CellarHistoryType;
import java.util.Date;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "CELLAR_HISTORY".
 */
public class CellarHistory {

    private Long id;
    private Long user_vintage_id;
    /**
     * Primitive, so it defaults to 0 and cannot be null, unlike the Long id fields.
     */
    private int count;
    private CellarHistoryType type;
    private Date created_at;
    private Long vintage_id;
    private int available;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CellarHistoryDao myDao;

    public CellarHistory() {
    }

    /**
     * Leaves every other field at its default: null for the references and 0 for count and
     * available.
     */
    public CellarHistory(Long id) {
        this.id = id;
    }

    /**
     * Keeps the given Date reference itself rather than a copy, so later changes to that Date
     * object show up in this entity.
     */
    public CellarHistory(Long id, Long user_vintage_id, int count, CellarHistoryType type, Date created_at, Long vintage_id, int available) {
        this.id = id;
        this.user_vintage_id = user_vintage_id;
        this.count = count;
        this.type = type;
        this.created_at = created_at;
        this.vintage_id = vintage_id;
        this.available = available;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // With a null session myDao becomes null too, which returns the entity to the detached
        // state that makes delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getCellarHistoryDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_vintage_id() {
        return user_vintage_id;
    }

    public void setUser_vintage_id(Long user_vintage_id) {
        this.user_vintage_id = user_vintage_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public CellarHistoryType getType() {
        return type;
    }

    public void setType(CellarHistoryType type) {
        this.type = type;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Long getVintage_id() {
        return vintage_id;
    }

    public void setVintage_id(Long vintage_id) {
        this.vintage_id = vintage_id;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Checked here so that a detached entity fails with a DaoException carrying a clear
        // message rather than a NullPointerException.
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
