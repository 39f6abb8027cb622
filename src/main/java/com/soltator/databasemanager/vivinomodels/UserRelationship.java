/*
 * Holds one row of the relationship table: a nullable id and four follow-status flags, read and
 * written by UserRelationshipDao. Once the DAO attaches it through __setDaoSession, delete,
 * refresh and update forward to that DAO. An instance never attached, or attached with a null
 * session, throws DaoException from each of them.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "USER_RELATIONSHIP".
 */
public class UserRelationship {

    /**
     * Nullable so that a new instance can be inserted without an id and receive the row id that
     * the DAO writes back.
     */
    private Long id;
    /**
     * The four flags are primitives, so they are false in instances built by the no-argument or
     * id-only constructor and can never be null.
     */
    private boolean is_followed_by_me;
    private boolean is_following_me;
    private boolean follow_requested;
    private boolean ignored_my_follow_request;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserRelationshipDao myDao;

    public UserRelationship() {
    }

    public UserRelationship(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the DAO's column order, on which its readEntity relies when it calls
     * this constructor.
     */
    public UserRelationship(Long id, boolean is_followed_by_me, boolean is_following_me, boolean follow_requested, boolean ignored_my_follow_request) {
        this.id = id;
        this.is_followed_by_me = is_followed_by_me;
        this.is_following_me = is_following_me;
        this.follow_requested = follow_requested;
        this.ignored_my_follow_request = ignored_my_follow_request;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, and the checks in delete, refresh and update test for
        // exactly that.
        myDao = daoSession != null ? daoSession.getUserRelationshipDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIs_followed_by_me() {
        return is_followed_by_me;
    }

    public void setIs_followed_by_me(boolean is_followed_by_me) {
        this.is_followed_by_me = is_followed_by_me;
    }

    public boolean getIs_following_me() {
        return is_following_me;
    }

    public void setIs_following_me(boolean is_following_me) {
        this.is_following_me = is_following_me;
    }

    public boolean getFollow_requested() {
        return follow_requested;
    }

    public void setFollow_requested(boolean follow_requested) {
        this.follow_requested = follow_requested;
    }

    public boolean getIgnored_my_follow_request() {
        return ignored_my_follow_request;
    }

    public void setIgnored_my_follow_request(boolean ignored_my_follow_request) {
        this.ignored_my_follow_request = ignored_my_follow_request;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Stops an unattached entity here with a DaoException instead of a NullPointerException on
        // the call below.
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
        // The DAO writes all four flags for the row with this id, so the id must be set.
        myDao.update(this);
    }

}
