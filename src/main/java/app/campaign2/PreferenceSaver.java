package app.campaign2;

import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.UserWinePreferenceDao;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import org.greenrobot.greendao.query.WhereCondition;

import app.database.DatabaseHelper;

/**
 * Keeps the user's wine preference profile from the server in USER_WINE_PREFERENCE: the
 * "interested" preferences replace the user's stored INTERESTED rows, which the taste queries
 * (WinePreferenceQueries) read. Each row keeps the server's preference id, which a Remove deletes.
 */
public final class PreferenceSaver {

    public static void saveWinePreferenceProfile(long userId, WinePreferenceProfileBackend profile) {
        UserWinePreferenceDao dao = DatabaseHelper.getUserWinePreferenceDao2();
        DatabaseHelper.beginTransaction();
        try {
            dao.queryBuilder().where(UserWinePreferenceDao.Properties.UserId.eq(userId),
                    UserWinePreferenceDao.Properties.WinePreferenceGroup.eq(WinePreferenceGroup.INTERESTED.name()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            if (profile.interested != null) {
                for (UserWinePreferenceBackend backend : profile.interested) {
                    dao.insert(new UserWinePreference(backend.id, userId, backend.objectId, backend.objectTypeId,
                            WinePreferenceGroup.INTERESTED, backend.typeOf, backend.source, null));
                }
            }
            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }
        dao.detachAll();
    }
}
