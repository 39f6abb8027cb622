/*
 * Holds one AWARD row and a lazily loaded link to its Competition through competition_id. The link
 * is cached along with the key it was loaded for, and getCompetition reloads through the session's
 * CompetitionDao when competition_id no longer matches that key. setCompetition updates the
 * object, the id and the cached key together. delete, refresh and update pass through to the
 * entity's own DAO and need the session set by __setDaoSession first.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "AWARD".
 */
public class Award {

    private Long id;
    private long vintageId;
    /**
     * Foreign key of the linked Competition. Changing it with setCompetition_id leaves the old
     * cached object in place until the next getCompetition reloads it.
     */
    private Long competition_id;
    private String medal;
    private String trophy;
    private String score;
    private String edition;
    private int year;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AwardDao myDao;

    private Competition competition;
    /**
     * The key the cached competition was loaded for; it is transient and null until the first load
     * or setCompetition.
     */
    private transient Long competition__resolvedKey;

    public Award() {
    }

    public Award(Long id) {
        this.id = id;
    }

    public Award(Long id, long vintageId, Long competition_id, String medal, String trophy, String score, String edition, int year) {
        this.id = id;
        this.vintageId = vintageId;
        this.competition_id = competition_id;
        this.medal = medal;
        this.trophy = trophy;
        this.score = score;
        this.edition = edition;
        this.year = year;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAwardDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getVintageId() {
        return vintageId;
    }

    public void setVintageId(long vintageId) {
        this.vintageId = vintageId;
    }

    public Long getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(Long competition_id) {
        this.competition_id = competition_id;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public String getTrophy() {
        return trophy;
    }

    public void setTrophy(String trophy) {
        this.trophy = trophy;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** To-one relationship, resolved on first access. */
    public Competition getCompetition() {
        Long __key = this.competition_id;
        // Reloads when nothing is cached or the key changed. With competition_id 5, the first call
        // loads 5, the next call returns the cache, and after setCompetition_id(7) the mismatch
        // loads 7. With competition_id null the cached key stays null, so each call takes this
        // branch again.
        if (competition__resolvedKey == null || !competition__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // The session is needed only for a reload, so a cached value is still returned on a
            // detached entity.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompetitionDao targetDao = daoSession.getCompetitionDao();
            // The load runs outside the lock; only the pair of assignments is synchronized, so the
            // object and its key are stored together.
            Competition competitionNew = targetDao.load(__key);
            synchronized (this) {
                competition = competitionNew;
                competition__resolvedKey = __key;
            }
        }
        return competition;
    }

    public void setCompetition(Competition competition) {
        synchronized (this) {
            this.competition = competition;
            // Setting null clears both the id and the cached key; otherwise the id is taken from
            // the given competition.
            competition_id = competition == null ? null : competition.getId();
            // Recording the new id as resolved means the next getCompetition returns this object
            // without a database load.
            competition__resolvedKey = competition_id;
        }
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // myDao is set only through __setDaoSession, so an entity that was never attached throws
        // here.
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
