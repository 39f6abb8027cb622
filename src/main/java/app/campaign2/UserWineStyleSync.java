/*
 * Stores a user's wine style records and their ranking rows through greenDAO, inside a database
 * transaction. saveUserWineStyle joins a transaction that is already open, or opens and owns one
 * itself. When removeExistingTaste is false, it first deletes any row with the same user and
 * style. It then inserts the country and friends rankings, links their row ids, and inserts the
 * style. replaceUserWineStyles deletes all of the user's styles and saves each new one within a
 * single transaction.
 */
package app.campaign2;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.database.DatabaseHelper;

import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;

import java.util.List;

public final class UserWineStyleSync {

    public static void saveUserWineStyle(long userId, UserWineStyleBackend userWineStyle, boolean removeExistingTaste) {

        // Drop other user wine styles for style
        boolean isInTransaction = DatabaseHelper.isInTransaction();
        // Only the call that began the transaction marks it successful and ends it, so a nested
        // call leaves both steps to its caller.
        if (!isInTransaction) {
            DatabaseHelper.beginNonExclusiveTransaction();
        }

        try {
            // The flag works in reverse of its name: false deletes the matching row first, and
            // true skips the delete.
            if (!removeExistingTaste) {
                QueryBuilder queryBuilder = DatabaseHelper.getUserWineStyleDao().queryBuilder();
                WhereCondition userCondition = UserWineStyleDao.Properties.User_id.eq(userId);
                WhereCondition[] moreConditions = {UserWineStyleDao.Properties.Style_id.eq(userWineStyle.getStyle_id())};
                queryBuilder.where(userCondition, moreConditions);
                // Rows are deleted without detaching entities that are already loaded in the DAO
                // session.
                queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
            }

            UserWineStyleBackend.MyRankings rankings = userWineStyle.rankings;
            if (rankings != null) {
                if (rankings.country != null) {
                    // insertOrReplace returns the ranking's row id, which is stored on the style
                    // as a foreign key before the style is inserted.
                    long ranking_country_id = DatabaseHelper.getRankingDao().insertOrReplace(userWineStyle.rankings.country);
                    userWineStyle.setRanking_country_id(ranking_country_id);
                }

                if (userWineStyle.rankings.friends != null) {
                    long ranking_friends_id = DatabaseHelper.getRankingDao().insertOrReplace(userWineStyle.rankings.friends);
                    userWineStyle.setRanking_friends_id(ranking_friends_id);
                }
            }

            userWineStyle.setUser_id(userId);
            // Sets the owning user before a plain insert. If any step throws, the finally block
            // still ends a transaction this call began, without marking it successful.
            DatabaseHelper.getUserWineStyleDao().insert(userWineStyle);

            if (!isInTransaction) {
                DatabaseHelper.setTransactionSuccessful();
            }
        } finally {
            if (!isInTransaction) {
                DatabaseHelper.endTransaction();
            }
        }
    }

    public static void replaceUserWineStyles(long userId, List<UserWineStyleBackend> userWineStyles) {

        DatabaseHelper.beginNonExclusiveTransaction();
        try {
            UserWineStyleDao userWineStyleDao = DatabaseHelper.getUserWineStyleDao();
            QueryBuilder queryBuilder = userWineStyleDao.queryBuilder();
            WhereCondition userCondition = UserWineStyleDao.Properties.User_id.eq(userId);
            // No extra conditions, so the delete matches every style row of this user.
            WhereCondition[] moreConditions = new WhereCondition[0];
            queryBuilder.where(userCondition, moreConditions);
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

            for (UserWineStyleBackend tasteProfile : userWineStyles) {
                // Passes true because this user's rows were all removed above, and the nested call
                // runs inside the transaction opened here.
                saveUserWineStyle(userId, tasteProfile, true);
            }

            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }
    }
}
