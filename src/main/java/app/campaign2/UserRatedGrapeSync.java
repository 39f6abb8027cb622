/*
 * Replaces all rated-grape rows of one user with a list from the backend. It does this inside one
 * database transaction: it first deletes every row for the user id, then converts and inserts each
 * backend entry.
 */
package app.campaign2;

import app.database.DatabaseHelper;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import com.soltator.databasemanager.vivinomodels.UserRatedGrape;
import com.soltator.databasemanager.vivinomodels.UserRatedGrapeDao;
import com.soltator.restmanager.vivinomodels.UserRatedGrapeBackend;

import java.util.List;

public final class UserRatedGrapeSync {

    public static void replaceUserGrapes(long userId, List<UserRatedGrapeBackend> restUserRatedGrapes) {
        DatabaseHelper.beginTransaction();
        try {
            // Remove the user's existing records before inserting the new ones
            QueryBuilder queryBuilder = DatabaseHelper.getUserRatedGrapeDao().queryBuilder();
            WhereCondition condition = UserRatedGrapeDao.Properties.UserId.eq(userId);
            queryBuilder.where(condition);
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
            // An empty list leaves the user with no stored rated grapes.
            convertAndSaveUserGrapes(userId, restUserRatedGrapes);
            // This is reached only if the delete and all inserts completed. If any of them throws,
            // endTransaction in the finally block runs without this mark, so the user's old rows
            // are kept.
            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }
    }

    private static void convertAndSaveUserGrapes(long userId, List<UserRatedGrapeBackend> restUserRatedGrapes) {
        for (UserRatedGrapeBackend restUserRatedGrape : restUserRatedGrapes) {
            // Each row takes the user id from the argument, not from the backend entry.
            UserRatedGrape grape = new UserRatedGrape(userId, restUserRatedGrape.grapeId, restUserRatedGrape.levelId, restUserRatedGrape.ratingsAverage, restUserRatedGrape.ratingsCount);
            DatabaseHelper.getUserRatedGrapeDao().insertOrReplace(grape);
        }
    }

}
