/*
 * Holds one PRICE row: an amount with its currency, a bottle quantity, creation and expiry dates,
 * and two foreign keys. locationId points at a Place's local_id, and bottle_type_id points at a
 * Volume's id. Each relation is cached together with the key it was loaded for, and is loaded
 * again through the session only when that key changes. The relation setters update the cached
 * object, the foreign key and the cached key together. Relation getters and delete, refresh and
 * update need a session; without one they throw DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import java.util.Currency;
import java.util.Date;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "PRICE".
 */
public class Price {

    private Long id;
    /**
     * A primitive, so an unset amount reads as 0 rather than null.
     */
    private float amount;
    private Currency currency;
    /**
     * A primitive that defaults to 0 when not given.
     */
    private int bottle_quantity;
    /**
     * Foreign key for the volume relation; getVolume compares it with volume__resolvedKey to
     * decide whether to load the volume again.
     */
    private Long bottle_type_id;
    /**
     * Foreign key to Place.local_id, not to Place.id.
     */
    private Long locationId;
    private Date created_at;
    private Date expires_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PriceDao myDao;

    /**
     * Cached Place, valid only while local_location__resolvedKey equals locationId.
     */
    private Place local_location;
    /**
     * Transient, so it is not carried along in Java serialization.
     */
    private transient Long local_location__resolvedKey;

    private Volume volume;
    private transient Long volume__resolvedKey;

    /**
     * Fields keep their default values: amount and bottle_quantity are 0, and everything else is
     * null.
     */
    public Price() {
    }

    public Price(Long id) {
        this.id = id;
    }

    /**
     * The relation objects are not arguments; they are resolved later from locationId and
     * bottle_type_id.
     */
    public Price(Long id, float amount, Currency currency, int bottle_quantity, Long bottle_type_id, Long locationId, Date created_at, Date expires_at) {
        this.id = id;
        this.amount = amount;
        this.currency = currency;
        this.bottle_quantity = bottle_quantity;
        this.bottle_type_id = bottle_type_id;
        this.locationId = locationId;
        this.created_at = created_at;
        this.expires_at = expires_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao, which detaches the entity.
        myDao = daoSession != null ? daoSession.getPriceDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public int getBottle_quantity() {
        return bottle_quantity;
    }

    public void setBottle_quantity(int bottle_quantity) {
        this.bottle_quantity = bottle_quantity;
    }

    public Long getBottle_type_id() {
        return bottle_type_id;
    }

    public void setBottle_type_id(Long bottle_type_id) {
        this.bottle_type_id = bottle_type_id;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Date getExpires_at() {
        return expires_at;
    }

    public void setExpires_at(Date expires_at) {
        this.expires_at = expires_at;
    }

    /** To-one relationship, resolved on first access. */
    public Place getLocal_location() {
        // Reads the current key once, so that the check and the load below both use the same
        // value.
        Long __key = this.locationId;
        // The cache is trusted only if it was loaded for this exact key. For example, if the cache
        // was filled for key 5 and setLocationId(7) was called, the next call loads place 7.
        if (local_location__resolvedKey == null || !local_location__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlaceDao targetDao = daoSession.getPlaceDao();
            // The load runs outside the lock; only the update of the cached pair below is
            // synchronized.
            Place local_locationNew = targetDao.load(__key);
            synchronized (this) {
                local_location = local_locationNew;
                // Storing the key with the object lets later calls return the cache without a
                // query.
                local_location__resolvedKey = __key;
            }
        }
        return local_location;
    }

    public void setLocal_location(Place local_location) {
        synchronized (this) {
            this.local_location = local_location;
            // Setting a place also rewrites the foreign key to that place's local_id, so a place
            // that has not been saved yet leaves locationId null.
            locationId = local_location == null ? null : local_location.getLocal_id();
            // Marks the new object as already resolved, so the next getter call does not query.
            local_location__resolvedKey = locationId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Volume getVolume() {
        Long __key = this.bottle_type_id;
        if (volume__resolvedKey == null || !volume__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VolumeDao targetDao = daoSession.getVolumeDao();
            // Queries Volume by the bottle_type_id read above.
            Volume volumeNew = targetDao.load(__key);
            synchronized (this) {
                volume = volumeNew;
                volume__resolvedKey = __key;
            }
        }
        return volume;
    }

    public void setVolume(Volume volume) {
        synchronized (this) {
            this.volume = volume;
            // Keeps bottle_type_id in line with the volume given, becoming null when the volume is
            // null.
            bottle_type_id = volume == null ? null : volume.getId();
            volume__resolvedKey = bottle_type_id;
        }
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Same detached check as in delete, refresh and update on the other entities.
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

    /** Copies the given price's values into a new, unsaved price. */
    public Price(Price price) {
        // Passes null as id so the copy is stored as a new row when inserted. The cached relations
        // and the session are not copied, so the copy stays detached until attached. The currency
        // and the Date objects are shared with the source, not duplicated.
        this(null, price.amount, price.currency, price.bottle_quantity, price.bottle_type_id, price.locationId, price.created_at, price.expires_at);
    }

}
