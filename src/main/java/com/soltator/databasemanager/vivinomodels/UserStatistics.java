/*
 * Holds one user-statistics row: a nullable id, three int counters that always hold a value and
 * five Integer counters that may be null. Constructors and setters only store values and do no
 * checks or arithmetic. Once attached through __setDaoSession, delete, refresh and update forward
 * to the DAO taken from the session. Without that DAO they throw DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "USER_STATISTICS".
 */
public class UserStatistics {

    /**
     * Nullable, so an instance can exist before any id is assigned.
     */
    private Long id;
    /**
     * followers_count, followings_count and activity_stories_count are primitives, so they default
     * to 0 and can never be null.
     */
    private int followers_count;
    private int followings_count;
    /**
     * The Integer counters are null until set; a caller that unboxes one of their getters into an
     * int gets a NullPointerException while the value is unset.
     */
    private Integer ratings_count;
    private Integer ratings_sum;
    private Integer reviews_count;
    private Integer user_vintages_count;
    private Integer wishlist_count;
    private int activity_stories_count;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserStatisticsDao myDao;

    public UserStatistics() {
    }

    /**
     * Leaves the int counters at 0 and the Integer counters null.
     */
    public UserStatistics(Long id) {
        this.id = id;
    }

    /**
     * Argument order is the id, the two int counters, the five Integer counters, then
     * activity_stories_count last; swapping two adjacent Integer arguments still compiles, so call
     * sites must keep this order.
     */
    public UserStatistics(Long id, int followers_count, int followings_count, Integer ratings_count, Integer ratings_sum, Integer reviews_count, Integer user_vintages_count, Integer wishlist_count, int activity_stories_count) {
        this.id = id;
        this.followers_count = followers_count;
        this.followings_count = followings_count;
        this.ratings_count = ratings_count;
        this.ratings_sum = ratings_sum;
        this.reviews_count = reviews_count;
        this.user_vintages_count = user_vintages_count;
        this.wishlist_count = wishlist_count;
        this.activity_stories_count = activity_stories_count;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, which the checks in delete, refresh and update look
        // for.
        myDao = daoSession != null ? daoSession.getUserStatisticsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getFollowers_count() {
        return followers_count;
    }

    public void setFollowers_count(int followers_count) {
        this.followers_count = followers_count;
    }

    public int getFollowings_count() {
        return followings_count;
    }

    public void setFollowings_count(int followings_count) {
        this.followings_count = followings_count;
    }

    public Integer getRatings_count() {
        return ratings_count;
    }

    public void setRatings_count(Integer ratings_count) {
        this.ratings_count = ratings_count;
    }

    public Integer getRatings_sum() {
        return ratings_sum;
    }

    public void setRatings_sum(Integer ratings_sum) {
        this.ratings_sum = ratings_sum;
    }

    public Integer getReviews_count() {
        return reviews_count;
    }

    public void setReviews_count(Integer reviews_count) {
        this.reviews_count = reviews_count;
    }

    public Integer getUser_vintages_count() {
        return user_vintages_count;
    }

    public void setUser_vintages_count(Integer user_vintages_count) {
        this.user_vintages_count = user_vintages_count;
    }

    public Integer getWishlist_count() {
        return wishlist_count;
    }

    public void setWishlist_count(Integer wishlist_count) {
        this.wishlist_count = wishlist_count;
    }

    public int getActivity_stories_count() {
        return activity_stories_count;
    }

    public void setActivity_stories_count(int activity_stories_count) {
        this.activity_stories_count = activity_stories_count;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Stops an unattached instance with a DaoException before the DAO call below.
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
        // Overwrites every field of this instance with the stored row's values.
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
