package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.othermodels.Image;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ADVENTURE".
 */
public class Adventure {

    public long id;
    public Adventure.Type type;
    public boolean started;
    public int completedProgress;
    public String introMessageUnlock;
    public String adventureDetails;
    public Image image;
    public List<Chapter> chapters;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AdventureDao myDao;

    public Adventure() {
    }

    public Adventure(long id) {
        this.id = id;
    }

    public Adventure(long id, Adventure.Type type, boolean started, int completedProgress, String introMessageUnlock, String adventureDetails, Image image, List<Chapter> chapters) {
        this.id = id;
        this.type = type;
        this.started = started;
        this.completedProgress = completedProgress;
        this.introMessageUnlock = introMessageUnlock;
        this.adventureDetails = adventureDetails;
        this.image = image;
        this.chapters = chapters;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAdventureDao() : null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Adventure.Type getType() {
        return type;
    }

    public void setType(Adventure.Type type) {
        this.type = type;
    }

    public boolean getStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public int getCompletedProgress() {
        return completedProgress;
    }

    public void setCompletedProgress(int completedProgress) {
        this.completedProgress = completedProgress;
    }

    public String getIntroMessageUnlock() {
        return introMessageUnlock;
    }

    public void setIntroMessageUnlock(String introMessageUnlock) {
        this.introMessageUnlock = introMessageUnlock;
    }

    public String getAdventureDetails() {
        return adventureDetails;
    }

    public void setAdventureDetails(String adventureDetails) {
        this.adventureDetails = adventureDetails;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    public void setChapters(List<Chapter> chapters) {
        this.chapters = chapters;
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

    /** How an adventure starts for a user. */
    public enum Type {
        MANUAL, AUTO_ACTIVATE
    }

    /** Items of an adventure screen that can be scrolled to. */
    public enum ItemType {
        FOOTER_CHALLENGE_INFO
    }

}
