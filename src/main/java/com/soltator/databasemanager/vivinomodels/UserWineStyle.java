/*
 * Holds one row of USER_WINE_STYLE, a user's ratings count and average for a style, together with
 * four to-one links: style_id to WineStyle, level_id to WineStyleLevel, and ranking_country_id and
 * ranking_friends_id to two separate Ranking rows. Each link getter loads its target through the
 * DaoSession when needed and caches it along with the key it was loaded for. Changing an id field
 * makes the next get reload, while each link setter writes the object, its id and the cached key
 * together. The link getters, delete, refresh and update all need a session set by __setDaoSession
 * and throw DaoException without one.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "USER_WINE_STYLE".
 */
public class UserWineStyle {

    /**
     * Primary key; it stays null until an insert, after which the DAO writes the assigned row id
     * back here.
     */
    private Long local_id;
    /**
     * The four link ids are boxed and their columns nullable, so a user style can exist without a
     * style, level or ranking.
     */
    private Long style_id;
    private Long level_id;
    /**
     * user_id, ratings_count and ratings_average are primitives in NOT NULL columns, so they
     * always hold a value and default to 0.
     */
    private long user_id;
    private int ratings_count;
    private float ratings_average;
    private Long ranking_country_id;
    private Long ranking_friends_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserWineStyleDao myDao;

    /**
     * Cached WineStyle paired with the key it was loaded for. Both are transient, so they are not
     * part of the stored row or Java serialization.
     */
    private WineStyle wineStyle;
    private transient Long wineStyle__resolvedKey;

    private WineStyleLevel wineStyleLevel;
    private transient Long wineStyleLevel__resolvedKey;

    private Ranking countryRanking;
    private transient Long countryRanking__resolvedKey;

    private Ranking friendsRanking;
    private transient Long friendsRanking__resolvedKey;

    /**
     * Leaves every link id null and the primitives 0.
     */
    public UserWineStyle() {
    }

    public UserWineStyle(Long local_id) {
        this.local_id = local_id;
    }

    /**
     * Parameters follow the column order 0 to 7 that the DAO's readEntity uses.
     */
    public UserWineStyle(Long local_id, Long style_id, Long level_id, long user_id, int ratings_count, float ratings_average, Long ranking_country_id, Long ranking_friends_id) {
        this.local_id = local_id;
        this.style_id = style_id;
        this.level_id = level_id;
        this.user_id = user_id;
        this.ratings_count = ratings_count;
        this.ratings_average = ratings_average;
        this.ranking_country_id = ranking_country_id;
        this.ranking_friends_id = ranking_friends_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity, after which the link getters and active methods throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserWineStyleDao() : null;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public Long getStyle_id() {
        return style_id;
    }

    /**
     * Changing the id leaves the cached wineStyle alone; getWineStyle sees that the id no longer
     * matches wineStyle__resolvedKey and reloads.
     */
    public void setStyle_id(Long style_id) {
        this.style_id = style_id;
    }

    public Long getLevel_id() {
        return level_id;
    }

    public void setLevel_id(Long level_id) {
        this.level_id = level_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public int getRatings_count() {
        return ratings_count;
    }

    public void setRatings_count(int ratings_count) {
        this.ratings_count = ratings_count;
    }

    public float getRatings_average() {
        return ratings_average;
    }

    public void setRatings_average(float ratings_average) {
        this.ratings_average = ratings_average;
    }

    public Long getRanking_country_id() {
        return ranking_country_id;
    }

    public void setRanking_country_id(Long ranking_country_id) {
        this.ranking_country_id = ranking_country_id;
    }

    public Long getRanking_friends_id() {
        return ranking_friends_id;
    }

    public void setRanking_friends_id(Long ranking_friends_id) {
        this.ranking_friends_id = ranking_friends_id;
    }

    /** To-one relationship, resolved on first access. */
    public WineStyle getWineStyle() {
        Long __key = this.style_id;
        // A reload happens when nothing is cached or the cached key differs from style_id. For
        // example, resolved key 7 with style_id now 9 reloads. When style_id is null, the resolved
        // key stays null after loading, so every call goes back to the DAO.
        if (wineStyle__resolvedKey == null || !wineStyle__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Thrown only when a load is needed; a value already cached for the current key is
                // returned even when detached.
                throw new DaoException("Entity is detached from DAO context");
            }
            WineStyleDao targetDao = daoSession.getWineStyleDao();
            // The load runs outside the lock, so two threads can both load, and the last one to
            // enter the block below wins.
            WineStyle wineStyleNew = targetDao.load(__key);
            // Sets the cached object and its key together under the entity's lock, the same lock
            // the setter takes.
            synchronized (this) {
                wineStyle = wineStyleNew;
                wineStyle__resolvedKey = __key;
            }
        }
        return wineStyle;
    }

    public void setWineStyle(WineStyle wineStyle) {
        synchronized (this) {
            this.wineStyle = wineStyle;
            // A null argument clears style_id too, so the stored link is removed on the next
            // update.
            style_id = wineStyle == null ? null : wineStyle.getId();
            // Marks the given object as resolved for its own id, so getWineStyle returns it
            // without loading.
            wineStyle__resolvedKey = style_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineStyleLevel getWineStyleLevel() {
        Long __key = this.level_id;
        // Same caching scheme as getWineStyle, keyed on level_id.
        if (wineStyleLevel__resolvedKey == null || !wineStyleLevel__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineStyleLevelDao targetDao = daoSession.getWineStyleLevelDao();
            WineStyleLevel wineStyleLevelNew = targetDao.load(__key);
            synchronized (this) {
                wineStyleLevel = wineStyleLevelNew;
                wineStyleLevel__resolvedKey = __key;
            }
        }
        return wineStyleLevel;
    }

    public void setWineStyleLevel(WineStyleLevel wineStyleLevel) {
        synchronized (this) {
            this.wineStyleLevel = wineStyleLevel;
            // A null level clears level_id as well.
            level_id = wineStyleLevel == null ? null : wineStyleLevel.getId();
            wineStyleLevel__resolvedKey = level_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Ranking getCountryRanking() {
        Long __key = this.ranking_country_id;
        // Both ranking links use RankingDao but keep separate caches and keys, so loading one does
        // not resolve the other.
        if (countryRanking__resolvedKey == null || !countryRanking__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RankingDao targetDao = daoSession.getRankingDao();
            Ranking countryRankingNew = targetDao.load(__key);
            synchronized (this) {
                countryRanking = countryRankingNew;
                countryRanking__resolvedKey = __key;
            }
        }
        return countryRanking;
    }

    public void setCountryRanking(Ranking countryRanking) {
        synchronized (this) {
            this.countryRanking = countryRanking;
            // Keeps ranking_country_id and the cached key equal to the given Ranking's id, or null
            // when it is null.
            ranking_country_id = countryRanking == null ? null : countryRanking.getId();
            countryRanking__resolvedKey = ranking_country_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Ranking getFriendsRanking() {
        Long __key = this.ranking_friends_id;
        // Same scheme again, keyed on ranking_friends_id.
        if (friendsRanking__resolvedKey == null || !friendsRanking__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RankingDao targetDao = daoSession.getRankingDao();
            Ranking friendsRankingNew = targetDao.load(__key);
            synchronized (this) {
                friendsRanking = friendsRankingNew;
                friendsRanking__resolvedKey = __key;
            }
        }
        return friendsRanking;
    }

    public void setFriendsRanking(Ranking friendsRanking) {
        synchronized (this) {
            this.friendsRanking = friendsRanking;
            // Keeps ranking_friends_id and the cached key equal to the given Ranking's id, or null
            // when it is null.
            ranking_friends_id = friendsRanking == null ? null : friendsRanking.getId();
            friendsRanking__resolvedKey = ranking_friends_id;
        }
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Requires an attached entity, as do refresh and update below.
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
