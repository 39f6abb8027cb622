/*
 * Holds one WINE_TYPE row, made up of an id, a name and a text background_image_id, and resolves
 * that text id into a WineImage on demand through the attached DaoSession. __setDaoSession must
 * have given the entity a session before getBackgroundImage, delete, refresh or update can work;
 * otherwise each of them throws DaoException. The fetched image is cached together with the key it
 * was loaded for, so changing background_image_id causes a fresh lookup on the next access.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "WINE_TYPE".
 */
public class WineType {

    private Long id;
    private String name;
    /**
     * Text key matched against WineImage; setBackgroundImage fills it from the image's location.
     */
    private String background_image_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WineTypeDao myDao;

    private WineImage backgroundImage;
    /**
     * The key the cached backgroundImage was loaded for; transient, so it is excluded from Java
     * serialization.
     */
    private transient String backgroundImage__resolvedKey;

    public WineType() {
    }

    public WineType(Long id) {
        this.id = id;
    }

    public WineType(Long id, String name, String background_image_id) {
        this.id = id;
        this.name = name;
        this.background_image_id = background_image_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, which detaches the entity from its DAO.
        myDao = daoSession != null ? daoSession.getWineTypeDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackground_image_id() {
        return background_image_id;
    }

    public void setBackground_image_id(String background_image_id) {
        this.background_image_id = background_image_id;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getBackgroundImage() {
        String __key = this.background_image_id;
        // Example: after a load for "a", setting background_image_id to "b" makes the keys differ,
        // so the next call loads again; while the id is null the cached key is also null, and
        // every call repeats the lookup.
        if (backgroundImage__resolvedKey == null || !backgroundImage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            // The database load runs outside the lock; only the assignment of the object and its
            // key is synchronized, so the two are updated as a pair.
            WineImage backgroundImageNew = targetDao.load(__key);
            synchronized (this) {
                backgroundImage = backgroundImageNew;
                backgroundImage__resolvedKey = __key;
            }
        }
        return backgroundImage;
    }

    public void setBackgroundImage(WineImage backgroundImage) {
        synchronized (this) {
            this.backgroundImage = backgroundImage;
            // Setting an image also sets the foreign key to the image's location, and null clears
            // both.
            background_image_id = backgroundImage == null ? null : backgroundImage.getLocation();
            // Marking the key as resolved lets the next get return this object without loading
            // from the database.
            backgroundImage__resolvedKey = background_image_id;
        }
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Guards every active operation: an entity never attached, or attached with a null
        // session, cannot delete itself.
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
        // Writes the current field values, including background_image_id, back to this entity's
        // row.
        myDao.update(this);
    }

}
