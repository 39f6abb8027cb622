/*
 * Holds one row of the USERS_FB_FRIENDS table as plain nullable fields, which UsersFbFriendsDao
 * fills from a cursor and reads back when it binds insert and update statements. When the DAO
 * attaches a row it calls __setDaoSession, which keeps the session's UsersFbFriendsDao in myDao.
 * delete, refresh and update then forward to that DAO, and each throws DaoException while myDao is
 * null.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "USERS_FB_FRIENDS".
 */
public class UsersFbFriends {

    /**
     * Null until the row is inserted; after that, UsersFbFriendsDao.updateKeyAfterInsert writes
     * back the rowid that SQLite chose.
     */
    private Long id;
    private Long user_id;
    private Long friend_soltatorId;
    private String alias;
    private Boolean is_following;
    private Integer no_of_followers;
    /**
     * Kept in the REQUEST_STATUS column as text through the DAO's converter; a null here is
     * written as SQL NULL.
     */
    private RequestStatusType request_status;
    private UserVisibility visibility;
    /** The screen that last changed this friend row (2: the follow button of a friend list). */
    private Integer screen;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UsersFbFriendsDao myDao;

    public UsersFbFriends() {
    }

    public UsersFbFriends(Long id) {
        this.id = id;
    }

    /**
     * Takes every column except screen, so UsersFbFriendsDao.readEntity sets screen separately
     * after calling this constructor.
     */
    public UsersFbFriends(Long id, Long user_id, Long friend_soltatorId, String alias, Boolean is_following, Integer no_of_followers, RequestStatusType request_status, UserVisibility visibility) {
        this.id = id;
        this.user_id = user_id;
        this.friend_soltatorId = friend_soltatorId;
        this.alias = alias;
        this.is_following = is_following;
        this.no_of_followers = no_of_followers;
        this.request_status = request_status;
        this.visibility = visibility;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session, as from a DAO built without one, leaves myDao null, so delete, refresh
        // and update below throw.
        myDao = daoSession != null ? daoSession.getUsersFbFriendsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getFriend_soltatorId() {
        return friend_soltatorId;
    }

    public void setFriend_soltatorId(Long friend_soltatorId) {
        this.friend_soltatorId = friend_soltatorId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Boolean getIs_following() {
        return is_following;
    }

    public void setIs_following(Boolean is_following) {
        this.is_following = is_following;
    }

    public Integer getNo_of_followers() {
        return no_of_followers;
    }

    public void setNo_of_followers(Integer no_of_followers) {
        this.no_of_followers = no_of_followers;
    }

    public RequestStatusType getRequest_status() {
        return request_status;
    }

    public void setRequest_status(RequestStatusType request_status) {
        this.request_status = request_status;
    }

    public UserVisibility getVisibility() {
        return visibility;
    }

    public void setVisibility(UserVisibility visibility) {
        this.visibility = visibility;
    }

    public Integer getScreen() {
        return screen;
    }

    public void setScreen(Integer screen) {
        this.screen = screen;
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
        // Overwrites every field of this object from the stored row with the same id, so unsaved
        // changes are lost.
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
        // Writes all fields back to the row with this id; a field that is null here becomes NULL
        // in the database.
        myDao.update(this);
    }

}
