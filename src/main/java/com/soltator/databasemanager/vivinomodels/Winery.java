/*
 * Holds one WINERY row with descriptive text, coordinates, status values, an Address and a
 * WineryReviewStatus, plus five to-one relations read lazily through the attached DaoSession. Each
 * relation pairs a cached object with the key it was loaded for. Getters compare that key with the
 * current foreign key field and reload only on a mismatch. Setters store the object, copy its key
 * into the foreign key field and mark that key resolved. Region, WineryGroup and WineryStatistics
 * are found by Long ids, and both images by their String location; __setDaoSession must run first,
 * or the relation getters and delete, refresh and update throw DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.WineryReviewStatus;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "WINERY".
 */
public class Winery {

    private Long id;
    private String name;
    private String seo_name;
    private String description;
    private String winemaker;
    /**
     * Latitude and longitude are boxed Doubles, so null can mark a missing coordinate apart from
     * 0.0.
     */
    private Double latitude;
    private Double longitude;
    private Long region_id;
    private String image_id;
    private Long winery_group_id;
    private WineryReviewStatus review_status;
    /**
     * Nullable Integer, so an absent status is null rather than 0.
     */
    private Integer status;
    private String background_image_id;
    private Address address;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WineryDao myDao;

    /**
     * Region resolved from region_id; it is cached here and reloaded only when region_id changes.
     */
    private Region local_region;
    /**
     * Region id the cached local_region was loaded for; transient, so it is not serialized.
     */
    private transient Long local_region__resolvedKey;

    /**
     * Image resolved from the String image_id; kept apart from backgroundImage although both use
     * WineImageDao.
     */
    private WineImage wineImage;
    private transient String wineImage__resolvedKey;

    /**
     * Second image, resolved from background_image_id, with its own cache key.
     */
    private WineImage backgroundImage;
    private transient String backgroundImage__resolvedKey;

    /**
     * Group resolved from winery_group_id.
     */
    private WineryGroup wineryGroup;
    private transient Long wineryGroup__resolvedKey;

    /**
     * Statistics resolved from this winery's own id rather than from a separate foreign key
     * column.
     */
    private WineryStatistics wineryStatistics;
    private transient Long wineryStatistics__resolvedKey;

    public Winery() {
    }

    public Winery(Long id) {
        this.id = id;
    }

    /**
     * Sets every persistent field directly and loads no relation; each one stays unresolved until
     * its getter first runs.
     */
    public Winery(Long id, String name, String seo_name, String description, String winemaker, Double latitude, Double longitude, Long region_id, String image_id, Long winery_group_id, WineryReviewStatus review_status, Integer status, String background_image_id, Address address) {
        this.id = id;
        this.name = name;
        this.seo_name = seo_name;
        this.description = description;
        this.winemaker = winemaker;
        this.latitude = latitude;
        this.longitude = longitude;
        this.region_id = region_id;
        this.image_id = image_id;
        this.winery_group_id = winery_group_id;
        this.review_status = review_status;
        this.status = status;
        this.background_image_id = background_image_id;
        this.address = address;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, and the active methods then throw.
        myDao = daoSession != null ? daoSession.getWineryDao() : null;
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

    public String getSeo_name() {
        return seo_name;
    }

    public void setSeo_name(String seo_name) {
        this.seo_name = seo_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWinemaker() {
        return winemaker;
    }

    public void setWinemaker(String winemaker) {
        this.winemaker = winemaker;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Long getRegion_id() {
        return region_id;
    }

    public void setRegion_id(Long region_id) {
        this.region_id = region_id;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public Long getWinery_group_id() {
        return winery_group_id;
    }

    public void setWinery_group_id(Long winery_group_id) {
        this.winery_group_id = winery_group_id;
    }

    public WineryReviewStatus getReview_status() {
        return review_status;
    }

    public void setReview_status(WineryReviewStatus review_status) {
        this.review_status = review_status;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getBackground_image_id() {
        return background_image_id;
    }

    public void setBackground_image_id(String background_image_id) {
        this.background_image_id = background_image_id;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /** To-one relationship, resolved on first access. */
    public Region getLocal_region() {
        // Reads the current foreign key first so that a region_id changed since the last call
        // triggers a new load.
        Long __key = this.region_id;
        // Long keys are compared with equals, so two distinct Long objects holding 42 count as the
        // same key and cause no reload; a null region_id leaves the cached key null and repeats
        // the lookup on each call.
        if (local_region__resolvedKey == null || !local_region__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RegionDao targetDao = daoSession.getRegionDao();
            // The load happens outside the lock, and only the paired assignment of object and key
            // is synchronized.
            Region local_regionNew = targetDao.load(__key);
            synchronized (this) {
                local_region = local_regionNew;
                local_region__resolvedKey = __key;
            }
        }
        return local_region;
    }

    public void setLocal_region(Region local_region) {
        synchronized (this) {
            this.local_region = local_region;
            // Example: setting a Region whose id is 12 makes region_id 12 and marks 12 as
            // resolved, so the next get makes no query; passing null clears region_id.
            region_id = local_region == null ? null : local_region.getId();
            local_region__resolvedKey = region_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        String __key = this.image_id;
        // Same cache check as for the region, with a String key compared by equals.
        if (wineImage__resolvedKey == null || !wineImage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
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
            // image_id takes the image's location, the String key by which WineImageDao loads
            // images.
            image_id = wineImage == null ? null : wineImage.getLocation();
            wineImage__resolvedKey = image_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getBackgroundImage() {
        String __key = this.background_image_id;
        // Uses its own cached key, so changing image_id does not reload the background image, and
        // changing background_image_id does not reload wineImage.
        if (backgroundImage__resolvedKey == null || !backgroundImage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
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
            // The background image's location becomes background_image_id, and null clears it.
            background_image_id = backgroundImage == null ? null : backgroundImage.getLocation();
            backgroundImage__resolvedKey = background_image_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineryGroup getWineryGroup() {
        Long __key = this.winery_group_id;
        // A reload happens only when winery_group_id differs from the id the cached group was
        // loaded for.
        if (wineryGroup__resolvedKey == null || !wineryGroup__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineryGroupDao targetDao = daoSession.getWineryGroupDao();
            WineryGroup wineryGroupNew = targetDao.load(__key);
            synchronized (this) {
                wineryGroup = wineryGroupNew;
                wineryGroup__resolvedKey = __key;
            }
        }
        return wineryGroup;
    }

    public void setWineryGroup(WineryGroup wineryGroup) {
        synchronized (this) {
            this.wineryGroup = wineryGroup;
            // Copies the group's id into winery_group_id, so the next update writes the new link.
            winery_group_id = wineryGroup == null ? null : wineryGroup.getId();
            wineryGroup__resolvedKey = winery_group_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineryStatistics getWineryStatistics() {
        // The lookup key is this winery's own id, so assigning a new id invalidates the cached
        // statistics.
        Long __key = this.id;
        if (wineryStatistics__resolvedKey == null || !wineryStatistics__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineryStatisticsDao targetDao = daoSession.getWineryStatisticsDao();
            WineryStatistics wineryStatisticsNew = targetDao.load(__key);
            synchronized (this) {
                wineryStatistics = wineryStatisticsNew;
                wineryStatistics__resolvedKey = __key;
            }
        }
        return wineryStatistics;
    }

    public void setWineryStatistics(WineryStatistics wineryStatistics) {
        synchronized (this) {
            this.wineryStatistics = wineryStatistics;
            // Setting statistics overwrites this winery's own id with the statistics' id, so the
            // two ids become equal; passing null leaves the winery with no id.
            id = wineryStatistics == null ? null : wineryStatistics.getId();
            wineryStatistics__resolvedKey = id;
        }
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // An entity that was never attached, or was attached with a null session, cannot delete
        // itself.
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
        // Reloads the row for this winery's id into its fields.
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
        // Writes the current field values, including any foreign keys changed by the relation
        // setters, back to the row.
        myDao.update(this);
    }

}
