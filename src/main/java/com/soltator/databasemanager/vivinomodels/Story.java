/*
 * Holds one STORY row (id, owner id, text, image key and creation date) and lazily links it to the
 * WineImage whose location equals image_id. The linked image is cached in wineImage together with
 * the key it was loaded for. getWineImage reloads through the session whenever image_id no longer
 * matches that key, and setWineImage updates the image, the key and the cache together. The
 * delete, refresh and update calls and the image lookup all need the session set by
 * __setDaoSession; without it they throw DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import java.util.Date;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "STORY".
 */
public class Story {

    /**
     * Primitive, so an unsaved Story has id 0 rather than null.
     */
    private long id;
    private Long userId;
    private String text;
    private String image_id;
    private Date created_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient StoryDao myDao;

    private WineImage wineImage;
    /**
     * The image_id value that wineImage was loaded for; null means nothing is cached yet.
     */
    private transient String wineImage__resolvedKey;

    public Story() {
    }

    public Story(long id) {
        this.id = id;
    }

    public Story(long id, Long userId, String text, String image_id, Date created_at) {
        this.id = id;
        this.userId = userId;
        this.text = text;
        this.image_id = image_id;
        this.created_at = created_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, leaving the entity detached.
        myDao = daoSession != null ? daoSession.getStoryDao() : null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        String __key = this.image_id;
        // Reloads when nothing was resolved yet or when image_id has changed: after
        // setImage_id("b") on a Story cached for "a", the next call loads "b". A null image_id
        // leaves the resolved key null, so every such call goes back to the DAO.
        if (wineImage__resolvedKey == null || !wineImage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            // The lookup runs outside the lock. Only the pair of cache fields is written under it,
            // so the image and its key always match each other.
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
            // The image's location becomes the foreign key and is recorded as resolved, so the
            // next getWineImage returns this object without a load. Passing null clears both
            // fields.
            image_id = wineImage == null ? null : wineImage.getLocation();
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
