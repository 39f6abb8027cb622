/*
 * Holds one row of the WINE_CRITIC_REVIEW table as a mutable object, and lets that object act on
 * its own row once a DAO session is attached. Plain fields carry the column values.
 * __setDaoSession stores the session and picks this table's DAO, which delete, refresh and update
 * need, while getWineCritic needs the session itself to look up the linked critic. The critic is
 * loaded lazily and cached together with the key it was loaded for, so changing wine_critic_id
 * makes the next getWineCritic reload.
 */
package com.soltator.databasemanager.vivinomodels;

import java.util.Date;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "WINE_CRITIC_REVIEW".
 */
public class WineCriticReview {

    /**
     * Null until the row is inserted; the DAO then copies the SQLite row id into it.
     */
    private Long id;
    private long vintageId;
    private Long wine_critic_id;
    private String score;
    private Date reviewed_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WineCriticReviewDao myDao;

    /**
     * Cached critic and the wine_critic_id it was loaded for. Both are written together under the
     * object lock, so they never disagree.
     */
    private WineCritic wineCritic;
    private transient Long wineCritic__resolvedKey;

    public WineCriticReview() {
    }

    public WineCriticReview(Long id) {
        this.id = id;
    }

    public WineCriticReview(Long id, long vintageId, Long wine_critic_id, String score, Date reviewed_at) {
        this.id = id;
        this.vintageId = vintageId;
        this.wine_critic_id = wine_critic_id;
        this.score = score;
        this.reviewed_at = reviewed_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears the DAO, which leaves the entity detached so the active
        // operations below throw.
        myDao = daoSession != null ? daoSession.getWineCriticReviewDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getVintageId() {
        return vintageId;
    }

    public void setVintageId(long vintageId) {
        this.vintageId = vintageId;
    }

    public Long getWine_critic_id() {
        return wine_critic_id;
    }

    public void setWine_critic_id(Long wine_critic_id) {
        this.wine_critic_id = wine_critic_id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Date getReviewed_at() {
        return reviewed_at;
    }

    public void setReviewed_at(Date reviewed_at) {
        this.reviewed_at = reviewed_at;
    }

    /** To-one relationship, resolved on first access. */
    public WineCritic getWineCritic() {
        Long __key = this.wine_critic_id;
        // Reloads only when the cache is empty or was filled for another key. With a null key the
        // cached key stays null, so each call repeats the lookup.
        if (wineCritic__resolvedKey == null || !wineCritic__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineCriticDao targetDao = daoSession.getWineCriticDao();
            // The load runs outside the lock; only the two cache fields are swapped under it.
            WineCritic wineCriticNew = targetDao.load(__key);
            synchronized (this) {
                wineCritic = wineCriticNew;
                wineCritic__resolvedKey = __key;
            }
        }
        return wineCritic;
    }

    public void setWineCritic(WineCritic wineCritic) {
        synchronized (this) {
            this.wineCritic = wineCritic;
            // Keeps the foreign key in step with the object and marks it resolved, so the next
            // getWineCritic returns this instance without a database call.
            wine_critic_id = wineCritic == null ? null : wineCritic.getId();
            wineCritic__resolvedKey = wine_critic_id;
        }
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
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
