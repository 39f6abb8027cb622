/*
 * Replaces the locally stored rated regions of one user with the list from the server. The single
 * static method opens a DatabaseHelper transaction, deletes that user's rows by UserId, inserts
 * one row per list entry, and marks the transaction successful before endTransaction commits it.
 */
package app.campaign2;

import app.database.DatabaseHelper;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.restmanager.vivinomodels.UserRatedRegionBackend;

import java.util.List;

public final class UserRatedRegionSync {

    /**
     * Replaces every stored rated region for one user with the given list, in one transaction; if
     * a step throws, the old rows remain.
     */
    public static void replaceUserRegions(long userId, List<UserRatedRegionBackend> restUserRatedRegions) {
        DatabaseHelper.beginTransaction();
        try {
            QueryBuilder queryBuilder = DatabaseHelper.getUserRatedRegionDao().queryBuilder();
            WhereCondition condition = UserRatedRegionDao.Properties.UserId.eq(userId);
            queryBuilder.where(condition);
            // The bulk delete runs as one statement and leaves entities already loaded in the
            // session's identity scope attached, as greenDAO's name says.
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
            // A null list throws a NullPointerException here, before setTransactionSuccessful, so
            // endTransaction rolls back the delete too.
            for (UserRatedRegionBackend restUserRatedRegion : restUserRatedRegions) {
                UserRatedRegion region = new UserRatedRegion(userId, restUserRatedRegion.regionId, restUserRatedRegion.levelId, restUserRatedRegion.ratingsAverage, restUserRatedRegion.ratingsCount);
                DatabaseHelper.getUserRatedRegionDao().insertOrReplace(region);
            }
            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }
    }
}
