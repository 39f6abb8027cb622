package app.campaign2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import org.greenrobot.eventbus.EventBus;

import app.database.DatabaseHelper;
import app.ui.NotificationsAdapter;

/**
 * Hands a synced user vintage to the scan screens: posts it as an events.GrapeLookupCallback
 * with the activity and the view shared into the details screen.
 */
public final class GrapeLookupCallback {

    private GrapeLookupCallback() {
    }

    /** Reads the stored user vintage with this local id (null when there is none) and posts it. */
    public static void loadVintage(long vintageLocalId, View view, FragmentActivity activity, NotificationsAdapter.SyncListener listener) {
        UserVintage userVintage = DatabaseHelper.getUserVintageDao2().queryBuilder().where(UserVintageDao.Properties.Id.eq(vintageLocalId)).unique();
        bindUserVintage(userVintage, activity, view, listener);
    }

    public static void bindUserVintage(UserVintage userVintage, FragmentActivity activity, View view, NotificationsAdapter.SyncListener listener) {
        EventBus.getDefault().post(new events.GrapeLookupCallback(activity, userVintage, view));
    }
}
