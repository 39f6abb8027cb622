package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "WINE_IMAGE".
 */
public class WineImage {

    private String location;
    private String variation_large;
    private String variation_medium;
    private String variation_small;
    private String variation_medium_square;
    private String label_large;
    private String label_medium;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WineImageDao myDao;

    public WineImage() {
    }

    public WineImage(String location) {
        this.location = location;
    }

    public WineImage(String location, String variation_large, String variation_medium, String variation_small, String variation_medium_square, String label_large, String label_medium) {
        this.location = location;
        this.variation_large = variation_large;
        this.variation_medium = variation_medium;
        this.variation_small = variation_small;
        this.variation_medium_square = variation_medium_square;
        this.label_large = label_large;
        this.label_medium = label_medium;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getWineImageDao() : null;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getVariation_large() {
        return variation_large;
    }

    public void setVariation_large(String variation_large) {
        this.variation_large = variation_large;
    }

    public String getVariation_medium() {
        return variation_medium;
    }

    public void setVariation_medium(String variation_medium) {
        this.variation_medium = variation_medium;
    }

    public String getVariation_small() {
        return variation_small;
    }

    public void setVariation_small(String variation_small) {
        this.variation_small = variation_small;
    }

    public String getVariation_medium_square() {
        return variation_medium_square;
    }

    public void setVariation_medium_square(String variation_medium_square) {
        this.variation_medium_square = variation_medium_square;
    }

    public String getLabel_large() {
        return label_large;
    }

    public void setLabel_large(String label_large) {
        this.label_large = label_large;
    }

    public String getLabel_medium() {
        return label_medium;
    }

    public void setLabel_medium(String label_medium) {
        this.label_medium = label_medium;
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
