/*
 * Holds one price entry: a primitive long id, a float amount, an availability type, an optional
 * Float xms and a list of price group id strings. Once a DAO session is attached, the entity can
 * delete, refresh or update its own row through ExplorePriceDao. __setDaoSession must run before
 * those three active-entity methods, which otherwise throw DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

import java.util.ArrayList;

public class ExplorePrice {

    /**
     * Primitive, so it defaults to 0 with the no-argument constructor and can never be null;
     * ExplorePriceDao always writes it as the row key.
     */
    private long id;
    private float amount;
    private PriceAvailabilityType type;
    /**
     * Boxed so that a missing value can be kept as null and stored as SQL NULL.
     */
    private Float xms;
    /**
     * ExplorePriceDao stores this list as a single TEXT column through its StringListConverter; a
     * null list is written as SQL NULL.
     */
    private ArrayList<String> price_group_id;

    public ExplorePrice() {
    }

    public ExplorePrice(long id, float amount, PriceAvailabilityType type, Float xms, ArrayList<String> price_group_id) {
        this.id = id;
        this.amount = amount;
        this.type = type;
        this.xms = xms;
        this.price_group_id = price_group_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public PriceAvailabilityType getType() {
        return type;
    }

    public void setType(PriceAvailabilityType type) {
        this.type = type;
    }

    public Float getXms() {
        return xms;
    }

    public void setXms(Float xms) {
        this.xms = xms;
    }

    public ArrayList<String> getPrice_group_id() {
        return price_group_id;
    }

    public void setPrice_group_id(ArrayList<String> price_group_id) {
        this.price_group_id = price_group_id;
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ExplorePriceDao myDao;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing a null session detaches the entity, after which delete, refresh and update throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getExplorePriceDao() : null;
    }

    /**
    * Convenient call for {@link dao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link dao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
    * Convenient call for {@link dao.AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
