/*
 * Holds one MERCHANT row as a plain object, plus a lazily loaded link to the WineImage whose key
 * is image_id. The session and DAO fields are set through __setDaoSession when the DAO attaches
 * the entity. Until that happens, getWineImage, delete, refresh and update all throw DaoException.
 * getWineImage caches the loaded image together with the key it was loaded for, so changing
 * image_id makes the next call reload. setWineImage sets the image, the key and the cache marker
 * in one step.
 */
package com.soltator.databasemanager.vivinomodels;

import java.util.Date;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "MERCHANT".
 */
public class Merchant {

    private long id;
    private String name;
    private String description;
    private String country;
    private String state;
    private int status;
    /**
     * May be null; MerchantDao stores it as epoch milliseconds.
     */
    private Date created;
    /**
     * Key used by getWineImage; compared with wineImage__resolvedKey to decide whether the cached
     * image is still current.
     */
    private String image_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MerchantDao myDao;

    /**
     * Cached target of the to-one link, valid only while wineImage__resolvedKey equals image_id.
     */
    private WineImage wineImage;
    /**
     * Key the cached image was loaded or set for; null means nothing is resolved. Transient, so it
     * is not serialized.
     */
    private transient String wineImage__resolvedKey;

    public Merchant() {
    }

    public Merchant(long id) {
        this.id = id;
    }

    public Merchant(long id, String name, String description, String country, String state, int status, Date created, String image_id) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.country = country;
        this.state = state;
        this.status = status;
        this.created = created;
        this.image_id = image_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes the entity's active operations throw.
        myDao = daoSession != null ? daoSession.getMerchantDao() : null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public String getImage_id() {
        return image_id;
    }

    /**
     * Setting a new id leaves the cached image in place, but the keys then differ, so the next
     * getWineImage reloads.
     */
    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        String __key = this.image_id;
        // Reloads when nothing is resolved or image_id has changed; for example, with the cache
        // resolved for "a" and image_id now "b", it loads "b". When image_id is null the resolved
        // key is also null, so every call goes back to the DAO.
        if (wineImage__resolvedKey == null || !wineImage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            // The load runs outside the lock, so two threads may both load; the lock only keeps
            // image and key updated as a pair.
            WineImage wineImageNew = targetDao.load(__key);
            synchronized (this) {
                wineImage = wineImageNew;
                wineImage__resolvedKey = __key;
            }
        }
        return wineImage;
    }

    public void setWineImage(WineImage wineImage) {
        synchronized (this) {
            this.wineImage = wineImage;
            // image_id is taken from the image's location, so that is the link key; clearing the
            // image clears the key as well.
            image_id = wineImage == null ? null : wineImage.getLocation();
            // Marking the key as resolved lets the next getWineImage return this object without a
            // database load.
            wineImage__resolvedKey = image_id;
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
