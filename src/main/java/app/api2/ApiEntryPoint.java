package app.api2;

import com.soltator.databasemanager.vivinomodels.DaoSession;

/**
 * Entry point to the DAO session, for code that runs without an injected screen.
 */
public interface ApiEntryPoint {
    DaoSession component();
}
