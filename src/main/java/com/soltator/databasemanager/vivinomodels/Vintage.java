/*
 * Vintage is a row entity whose eight fields are the columns that VintageDao writes and reads, and
 * whose related rows are loaded only when a getter asks for them. Foreign keys (wine_id, image_id,
 * drinking_window_id, verified_price_id) and the vintage's own id select the related rows. Each
 * resolved object is cached next to the key it was loaded with. VintageDao attaches the session
 * through __setDaoSession, which every relation getter and the delete, refresh and update calls
 * need, so an instance built with new stays detached until the DAO loads or inserts it.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.RatingsDistribution;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "VINTAGE".
 */
public class Vintage {

    /**
     * Primary key of the row, and also the lookup key for statistics, price availability, ranking,
     * facts, match percentage and both to-many lists; the setters of those five to-one relations
     * overwrite it.
     */
    private Long id;
    private String name;
    private String year;
    /**
     * Key used by getLocal_wine; changing it through setWine_id makes the next getLocal_wine
     * reload.
     */
    private Long wine_id;
    /**
     * Text key compared against WineImage.getLocation, not a numeric id.
     */
    private String image_id;
    private Long drinking_window_id;
    private Long verified_price_id;
    /**
     * Kept as an object here; VintageDao stores it as one TEXT column through its converter.
     */
    private RatingsDistribution ratings_distribution;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VintageDao myDao;

    /**
     * The cached object is valid only while local_wine__resolvedKey equals the current wine_id;
     * the other relation pairs below follow the same rule with their own keys.
     */
    private Wine local_wine;
    private transient Long local_wine__resolvedKey;

    private VintageStatistics local_statistics;
    private transient Long local_statistics__resolvedKey;

    /**
     * Looked up by this vintage's id; its setter reads the key from getVintageId rather than
     * getId.
     */
    private PriceAvailability priceAvailability;
    private transient Long priceAvailability__resolvedKey;

    private WineImage wineImage;
    /**
     * String, unlike the other resolved keys, because image_id is text.
     */
    private transient String wineImage__resolvedKey;

    private DrinkingWindow drinkingWindow;
    private transient Long drinkingWindow__resolvedKey;

    private Price local_verified_price;
    private transient Long local_verified_price__resolvedKey;

    private VintageRanking vintageRanking;
    private transient Long vintageRanking__resolvedKey;

    private WineFacts wineFacts;
    private transient Long wineFacts__resolvedKey;

    private MatchPercentage matchPercentage;
    private transient Long matchPercentage__resolvedKey;

    /**
     * Null means not loaded yet; the reset methods set these back to null so the next get queries
     * again.
     */
    private List<UserVintage> userVintageList;
    private List<Grape> grapeList;

    public Vintage() {
    }

    public Vintage(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order that VintageDao.readEntity reads; no relation is
     * loaded and no session is set here.
     */
    public Vintage(Long id, String name, String year, Long wine_id, String image_id, Long drinking_window_id, Long verified_price_id, RatingsDistribution ratings_distribution) {
        this.id = id;
        this.name = name;
        this.year = year;
        this.wine_id = wine_id;
        this.image_id = image_id;
        this.drinking_window_id = drinking_window_id;
        this.verified_price_id = verified_price_id;
        this.ratings_distribution = ratings_distribution;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, refresh and update throw until a session is
        // attached again.
        myDao = daoSession != null ? daoSession.getVintageDao() : null;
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

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Long getWine_id() {
        return wine_id;
    }

    /**
     * Leaves the cached wine alone; getLocal_wine notices that the key no longer matches and
     * reloads, e.g. resolved at 5, set to 7, next get loads 7.
     */
    public void setWine_id(Long wine_id) {
        this.wine_id = wine_id;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public Long getDrinking_window_id() {
        return drinking_window_id;
    }

    public void setDrinking_window_id(Long drinking_window_id) {
        this.drinking_window_id = drinking_window_id;
    }

    public Long getVerified_price_id() {
        return verified_price_id;
    }

    public void setVerified_price_id(Long verified_price_id) {
        this.verified_price_id = verified_price_id;
    }

    public RatingsDistribution getRatings_distribution() {
        return ratings_distribution;
    }

    public void setRatings_distribution(RatingsDistribution ratings_distribution) {
        this.ratings_distribution = ratings_distribution;
    }

    /** To-one relationship, resolved on first access. */
    public Wine getLocal_wine() {
        // Reads the key once so the cache check and the load use the same value even if the field
        // changes meanwhile.
        Long __key = this.wine_id;
        // Reloads when nothing is cached or the key has changed; with a null key the resolved key
        // stays null, so every call goes back to the DAO.
        if (local_wine__resolvedKey == null || !local_wine__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Thrown only when a load is needed; an object already cached for the current key
                // is returned without a session.
                throw new DaoException("Entity is detached from DAO context");
            }
            WineDao targetDao = daoSession.getWineDao();
            Wine local_wineNew = targetDao.load(__key);
            // Object and key are written together under the instance lock, the same lock the
            // setter uses.
            synchronized (this) {
                local_wine = local_wineNew;
                local_wine__resolvedKey = __key;
            }
        }
        return local_wine;
    }

    public void setLocal_wine(Wine local_wine) {
        synchronized (this) {
            this.local_wine = local_wine;
            // Keeps the key in step with the object and marks it resolved, so the next get returns
            // this object without a query; passing null clears both.
            wine_id = local_wine == null ? null : local_wine.getId();
            local_wine__resolvedKey = wine_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public VintageStatistics getLocal_statistics() {
        // Uses the vintage's own id, so the statistics row shares its primary key with the
        // vintage.
        Long __key = this.id;
        if (local_statistics__resolvedKey == null || !local_statistics__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VintageStatisticsDao targetDao = daoSession.getVintageStatisticsDao();
            VintageStatistics local_statisticsNew = targetDao.load(__key);
            synchronized (this) {
                local_statistics = local_statisticsNew;
                local_statistics__resolvedKey = __key;
            }
        }
        return local_statistics;
    }

    public void setLocal_statistics(VintageStatistics local_statistics) {
        synchronized (this) {
            this.local_statistics = local_statistics;
            // Replaces this vintage's own id with the statistics id (null when cleared), so every
            // other id-keyed relation sees a new key on its next get.
            id = local_statistics == null ? null : local_statistics.getId();
            local_statistics__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public PriceAvailability getPriceAvailability() {
        Long __key = this.id;
        if (priceAvailability__resolvedKey == null || !priceAvailability__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PriceAvailabilityDao targetDao = daoSession.getPriceAvailabilityDao();
            PriceAvailability priceAvailabilityNew = targetDao.load(__key);
            synchronized (this) {
                priceAvailability = priceAvailabilityNew;
                priceAvailability__resolvedKey = __key;
            }
        }
        return priceAvailability;
    }

    public void setPriceAvailability(PriceAvailability priceAvailability) {
        synchronized (this) {
            this.priceAvailability = priceAvailability;
            // Also rewrites this vintage's id, here from the price availability's vintage id.
            id = priceAvailability == null ? null : priceAvailability.getVintageId();
            priceAvailability__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        String __key = this.image_id;
        // Compared with equals on the text key, so a key that is equal but a different String
        // instance still counts as cached.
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
            // The image's location becomes image_id, the key that getWineImage loads by.
            image_id = wineImage == null ? null : wineImage.getLocation();
            wineImage__resolvedKey = image_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public DrinkingWindow getDrinkingWindow() {
        Long __key = this.drinking_window_id;
        if (drinkingWindow__resolvedKey == null || !drinkingWindow__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DrinkingWindowDao targetDao = daoSession.getDrinkingWindowDao();
            DrinkingWindow drinkingWindowNew = targetDao.load(__key);
            synchronized (this) {
                drinkingWindow = drinkingWindowNew;
                drinkingWindow__resolvedKey = __key;
            }
        }
        return drinkingWindow;
    }

    public void setDrinkingWindow(DrinkingWindow drinkingWindow) {
        synchronized (this) {
            this.drinkingWindow = drinkingWindow;
            // A null drinking window clears drinking_window_id as well.
            drinking_window_id = drinkingWindow == null ? null : drinkingWindow.getId();
            drinkingWindow__resolvedKey = drinking_window_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Price getLocal_verified_price() {
        Long __key = this.verified_price_id;
        if (local_verified_price__resolvedKey == null || !local_verified_price__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PriceDao targetDao = daoSession.getPriceDao();
            Price local_verified_priceNew = targetDao.load(__key);
            synchronized (this) {
                local_verified_price = local_verified_priceNew;
                local_verified_price__resolvedKey = __key;
            }
        }
        return local_verified_price;
    }

    public void setLocal_verified_price(Price local_verified_price) {
        synchronized (this) {
            this.local_verified_price = local_verified_price;
            // A null price clears verified_price_id as well.
            verified_price_id = local_verified_price == null ? null : local_verified_price.getId();
            local_verified_price__resolvedKey = verified_price_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public VintageRanking getVintageRanking() {
        // Keyed on this vintage's id, like statistics, facts and match percentage.
        Long __key = this.id;
        if (vintageRanking__resolvedKey == null || !vintageRanking__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VintageRankingDao targetDao = daoSession.getVintageRankingDao();
            VintageRanking vintageRankingNew = targetDao.load(__key);
            synchronized (this) {
                vintageRanking = vintageRankingNew;
                vintageRanking__resolvedKey = __key;
            }
        }
        return vintageRanking;
    }

    public void setVintageRanking(VintageRanking vintageRanking) {
        synchronized (this) {
            this.vintageRanking = vintageRanking;
            // Rewrites this vintage's id to the ranking's id, the same side effect as the other
            // id-keyed setters.
            id = vintageRanking == null ? null : vintageRanking.getId();
            vintageRanking__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineFacts getWineFacts() {
        Long __key = this.id;
        if (wineFacts__resolvedKey == null || !wineFacts__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineFactsDao targetDao = daoSession.getWineFactsDao();
            WineFacts wineFactsNew = targetDao.load(__key);
            synchronized (this) {
                wineFacts = wineFactsNew;
                wineFacts__resolvedKey = __key;
            }
        }
        return wineFacts;
    }

    public void setWineFacts(WineFacts wineFacts) {
        synchronized (this) {
            this.wineFacts = wineFacts;
            // Rewrites this vintage's id to the facts' id.
            id = wineFacts == null ? null : wineFacts.getId();
            wineFacts__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MatchPercentage getMatchPercentage() {
        Long __key = this.id;
        if (matchPercentage__resolvedKey == null || !matchPercentage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MatchPercentageDao targetDao = daoSession.getMatchPercentageDao();
            MatchPercentage matchPercentageNew = targetDao.load(__key);
            synchronized (this) {
                matchPercentage = matchPercentageNew;
                matchPercentage__resolvedKey = __key;
            }
        }
        return matchPercentage;
    }

    public void setMatchPercentage(MatchPercentage matchPercentage) {
        synchronized (this) {
            this.matchPercentage = matchPercentage;
            // Rewrites this vintage's id to the match percentage's id.
            id = matchPercentage == null ? null : matchPercentage.getId();
            matchPercentage__resolvedKey = id;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<UserVintage> getUserVintageList() {
        // Checked without the lock, so two threads can both run the query.
        if (userVintageList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserVintageDao targetDao = daoSession.getUserVintageDao();
            // Queries user vintages by this vintage's current id.
            List<UserVintage> userVintageListNew = targetDao._queryVintage_UserVintageList(id);
            synchronized (this) {
                // Re-checked under the lock, so the first list stored wins and both threads return
                // that same list.
                if(userVintageList == null) {
                    userVintageList = userVintageListNew;
                }
            }
        }
        return userVintageList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetUserVintageList() {
        // Synchronized to use the same lock as the assignment in the getter.
        userVintageList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Grape> getGrapeList() {
        if (grapeList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GrapeDao targetDao = daoSession.getGrapeDao();
            // Queries grapes by this vintage's current id, using the same check-then-store steps
            // as the user vintage list.
            List<Grape> grapeListNew = targetDao._queryVintage_GrapeList(id);
            synchronized (this) {
                if(grapeList == null) {
                    grapeList = grapeListNew;
                }
            }
        }
        return grapeList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGrapeList() {
        grapeList = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // myDao is set only through __setDaoSession, so a vintage built with new and never loaded
        // or inserted fails here.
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
        // Reloads the stored row into this same instance.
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

    /** The signed-in user's entry for this vintage and the vintage's highlights, as the server sends them with it; not stored. */
    private UserVintage user_vintage;
    /**
     * Like user_vintage, this has no column in VintageDao, so it is lost on a database round trip.
     */
    private List<WineHighlightBackend> highlights;

    public UserVintage getUser_vintage() {
        return user_vintage;
    }

    public void setUser_vintage(UserVintage user_vintage) {
        this.user_vintage = user_vintage;
    }

    public List<WineHighlightBackend> getHighlights() {
        return highlights;
    }

    public void setHighlights(List<WineHighlightBackend> highlights) {
        this.highlights = highlights;
    }

    /** The vintage's grapes (GRAPE_TO_VINTAGE). */
    public List<Grape> getGrapes() {
        // Returns getGrapeList, so it shares that list's caching and throws in the same way when
        // detached.
        return getGrapeList();
    }

}
