package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "VIEW_TO_ACTIVITY".
 */
public class ViewToActivity {

    private Long id;
    private ViewToActivity.ViewType view;
    private long activityId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ViewToActivityDao myDao;

    public ViewToActivity() {
    }

    public ViewToActivity(Long id) {
        this.id = id;
    }

    public ViewToActivity(Long id, ViewToActivity.ViewType view, long activityId) {
        this.id = id;
        this.view = view;
        this.activityId = activityId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getViewToActivityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ViewToActivity.ViewType getView() {
        return view;
    }

    public void setView(ViewToActivity.ViewType view) {
        this.view = view;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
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

    /** Feed a stored activity belongs to, kept by number in VIEW_TO_ACTIVITY.VIEW. */
    public enum ViewType {
        FEED(1);

        private final int number;

        ViewType(int number) {
            this.number = number;
        }

        public int number() {
            return number;
        }
    }

    /** Keeps a ViewType by its number. */
    public static class ViewTypeConverter implements org.greenrobot.greendao.converter.PropertyConverter<ViewType, Integer> {
        @Override
        public ViewType convertToEntityProperty(Integer databaseValue) {
            if (databaseValue != null) {
                for (ViewType type : ViewType.values()) {
                    if (type.number == databaseValue) {
                        return type;
                    }
                }
            }
            return null;
        }

        @Override
        public Integer convertToDatabaseValue(ViewType entityProperty) {
            return entityProperty == null ? null : entityProperty.number;
        }
    }

}
