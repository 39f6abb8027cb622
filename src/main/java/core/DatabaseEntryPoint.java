package core;

import com.soltator.databasemanager.vivinomodels.DaoSession;

/**
 * Entry point to the opened database.
 */
public interface DatabaseEntryPoint {
    DaoSession database();
}
