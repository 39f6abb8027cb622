package app.api2;

import com.soltator.databasemanager.vivinomodels.DaoSession;

/**
 * Entry point to the open DAO session.
 */
public interface DatabaseComponent {
    DaoSession getDaoSession();

    DaoSession daoSession();
}
