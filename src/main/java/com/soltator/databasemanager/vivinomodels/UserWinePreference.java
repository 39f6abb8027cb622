/*
 * Holds one row of USER_WINE_PREFERENCE: a user's preference for an object, tagged with an object
 * type, a preference group, a kind and a source, plus an optional ratio. UserWinePreferenceDao
 * builds instances with the full constructor when it reads a cursor. It then hands each one its
 * DaoSession through __setDaoSession, and from that point delete, refresh and update forward to
 * that DAO. Until a DAO attaches an instance, those three calls throw DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "USER_WINE_PREFERENCE".
 */
public class UserWinePreference {

    /**
     * Primary key. Null means the row is not stored yet, so an insert lets SQLite pick the row id,
     * and the DAO writes that id back here.
     */
    private Long id;
    /**
     * userId and objectId are primitives stored in NOT NULL columns, so an unset value is written
     * as 0 rather than NULL.
     */
    private long userId;
    private long objectId;
    /**
     * The four enum fields are stored as TEXT through the DAO's converters, and a null field
     * becomes a NULL column.
     */
    private ObjectTypeId objectTypeId;
    private WinePreferenceGroup winePreferenceGroup;
    private TypeOf typeOf;
    private Source source;
    /**
     * Boxed so that a NULL RATIO column can read back as null instead of 0.
     */
    private Float ratio;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserWinePreferenceDao myDao;

    /**
     * Leaves id null and the long fields 0, so inserting this instance unchanged stores zero user
     * and object ids.
     */
    public UserWinePreference() {
    }

    public UserWinePreference(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the column order 0 to 7, which readEntity in the DAO relies on when it
     * calls this constructor.
     */
    public UserWinePreference(Long id, long userId, long objectId, ObjectTypeId objectTypeId, WinePreferenceGroup winePreferenceGroup, TypeOf typeOf, Source source, Float ratio) {
        this.id = id;
        this.userId = userId;
        this.objectId = objectId;
        this.objectTypeId = objectTypeId;
        this.winePreferenceGroup = winePreferenceGroup;
        this.typeOf = typeOf;
        this.source = source;
        this.ratio = ratio;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null and the active-entity methods below
        // throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserWinePreferenceDao() : null;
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

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public ObjectTypeId getObjectTypeId() {
        return objectTypeId;
    }

    public void setObjectTypeId(ObjectTypeId objectTypeId) {
        this.objectTypeId = objectTypeId;
    }

    public WinePreferenceGroup getWinePreferenceGroup() {
        return winePreferenceGroup;
    }

    public void setWinePreferenceGroup(WinePreferenceGroup winePreferenceGroup) {
        this.winePreferenceGroup = winePreferenceGroup;
    }

    public TypeOf getTypeOf() {
        return typeOf;
    }

    public void setTypeOf(TypeOf typeOf) {
        this.typeOf = typeOf;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public Float getRatio() {
        return ratio;
    }

    public void setRatio(Float ratio) {
        this.ratio = ratio;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Needs a prior attach; an instance created with new and never passed through a DAO fails
        // here.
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
