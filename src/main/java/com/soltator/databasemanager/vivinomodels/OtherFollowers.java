/*
 * Holds one row of the OTHER_FOLLOWERS table: a pair of user ids, a type, a follow flag and a
 * request status. OtherFollowersDao fills these fields from the cursor and calls __setDaoSession
 * from attachEntity. After that, delete, refresh and update pass this object to the session's
 * OtherFollowersDao. Until it is attached, or if it is attached with a null session, those three
 * methods throw DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.FollowersType;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "OTHER_FOLLOWERS".
 */
public class OtherFollowers {

    /**
     * Null until the row is inserted; updateKeyAfterInsert then sets it to the rowid.
     */
    private Long id;
    /**
     * Primitive, so it defaults to 0 when never set and is always written to a NOT NULL column.
     */
    private long userId;
    private long followerId;
    private FollowersType type;
    /**
     * A null is stored as SQL NULL, true as 1 and false as 0, so a row can hold three states.
     */
    private Boolean is_follow;
    /**
     * Null is stored as NULL. Any other value is stored as the DAO converter's string form.
     */
    private RequestStatusType request_status;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OtherFollowersDao myDao;

    public OtherFollowers() {
    }

    public OtherFollowers(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order that OtherFollowersDao.readEntity reads.
     */
    public OtherFollowers(Long id, long userId, long followerId, FollowersType type, Boolean is_follow, RequestStatusType request_status) {
        this.id = id;
        this.userId = userId;
        this.followerId = followerId;
        this.type = type;
        this.is_follow = is_follow;
        this.request_status = request_status;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao, which makes delete, refresh and update throw until the
        // entity is attached again.
        myDao = daoSession != null ? daoSession.getOtherFollowersDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getFollowerId() {
        return followerId;
    }

    public void setFollowerId(long followerId) {
        this.followerId = followerId;
    }

    public FollowersType getType() {
        return type;
    }

    public void setType(FollowersType type) {
        this.type = type;
    }

    public Boolean getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(Boolean is_follow) {
        this.is_follow = is_follow;
    }

    public RequestStatusType getRequest_status() {
        return request_status;
    }

    public void setRequest_status(RequestStatusType request_status) {
        this.request_status = request_status;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // A detached entity fails here, before any database work is done.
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
