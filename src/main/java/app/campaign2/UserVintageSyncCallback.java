/*
 * Handles the server reply for one user vintage, found by its local id, and then makes sure the
 * vintage has a label scan before it is shown. onResponse copies device-only fields from the
 * stored row onto the reply, saves it and passes it to linkLabelScan. linkLabelScan either binds
 * the vintage straight away or first fetches or creates a scan. Failure paths and the end of a
 * label fetch hand over to GrapeLookupCallback.loadVintage with the same id, view, activity and
 * listener. Each callback returns early once the activity is finishing.
 */
package app.campaign2;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.database.DatabaseHelper;
import app.ui.NotificationsAdapter;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.workers.EditDrinkingWindowWorker;

import network.NetworkUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import reporting.ErrorReporter;

public final class UserVintageSyncCallback implements Callback<UserVintageBackend> {
    public final NotificationsAdapter.SyncListener listener;
    public final long vintageLocalId;
    public final View view;
    public final FragmentActivity activity;

    public UserVintageSyncCallback(long vintageLocalId, ImageView view, FragmentActivity activity, NotificationsAdapter.SyncListener listener) {
        this.activity = activity;
        this.vintageLocalId = vintageLocalId;
        this.view = view;
        this.listener = listener;
    }

    /**
     * item.label_id must be non-null when no scan is attached, since it is unboxed for the
     * request.
     */
    public final void linkLabelScan(UserVintageBackend item, UserVintage local) {
        if (item.getLabelScan() == null) {
            android.support.v4.media.c_2.e().getLabel(item.label_id.longValue()).enqueue(new Callback<LabelScanBackend>() {
                @Override
                public final void onFailure(Call<LabelScanBackend> call, Throwable throwable) {
                    if (activity.isFinishing()) {
                        return;
                    }
                    GrapeLookupCallback.loadVintage(UserVintageSyncCallback.this.vintageLocalId, UserVintageSyncCallback.this.view, UserVintageSyncCallback.this.activity, UserVintageSyncCallback.this.listener);
                    ErrorReporter.getInstance().logException(throwable);
                }

                @Override
                public final void onResponse(Call<LabelScanBackend> call, Response<LabelScanBackend> response) {
                    if (activity.isFinishing()) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        // A label returned by the server is stored and linked; otherwise a new
                        // scan for the current user with MatchStatus.None is attached, so the
                        // vintage always ends with a scan.
                        item.setLocal_label_id(NetworkUtils.saveLabelScan(response.body()));
                    } else {
                        LabelScan label = NetworkUtils.createLabelScan(CoreApplication.getUserId(), null, MatchStatus.None);
                        item.setLabelScan(label);
                    }
                    // The item is written back and then detached, so the following load reads the
                    // saved row rather than this object.
                    item.update();
                    DatabaseHelper.getUserVintageDao2().detach(item);
                    GrapeLookupCallback.loadVintage(UserVintageSyncCallback.this.vintageLocalId, UserVintageSyncCallback.this.view, UserVintageSyncCallback.this.activity, UserVintageSyncCallback.this.listener);
                }
            });
        } else {
            // With a scan already present, no request is needed and the stored row is bound at
            // once.
            GrapeLookupCallback.bindUserVintage(local, activity, view, listener);
        }
    }

    @Override
    public final void onFailure(Call<UserVintageBackend> call, Throwable throwable) {
        if (activity.isFinishing()) {
            return;
        }
        GrapeLookupCallback.loadVintage(vintageLocalId, view, activity, listener);
        ErrorReporter.getInstance().logException(throwable);
    }

    @Override
    public final void onResponse(Call<UserVintageBackend> call, Response<UserVintageBackend> response) {
        if (activity.isFinishing()) {
            return;
        }
        if (response.isSuccessful() && response.body() != null) {
            UserVintageBackend userVintageItem = response.body();
            QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
            // The lookup matches the Id property against vintageLocalId; local_id is a separate
            // field, copied below.
            queryBuilder.where(UserVintageDao.Properties.Id.eq(vintageLocalId));
            UserVintage storedItem = (UserVintage) queryBuilder.unique();

            if (storedItem != null) {
                // These values exist only on the device, so they are carried onto the reply before
                // saving; otherwise the save would overwrite them.
                userVintageItem.setLocal_id(storedItem.getLocal_id());
                userVintageItem.setPersonal_note(storedItem.getPersonal_note());
                userVintageItem.setLocal_price(storedItem.getLocal_price());
                userVintageItem.setLocal_review(storedItem.getLocal_review());
                userVintageItem.setDrinkingWindow(storedItem.getDrinkingWindow());
                EditDrinkingWindowWorker.updateDrinkingWindow(this.view.getContext(), storedItem, userVintageItem);
                UserVintageUtils.saveBackendForSync(userVintageItem);
                // The place goes the other way, from the reply onto the stored row, which is then
                // updated and refreshed before linking.
                storedItem.setPlace(userVintageItem.getPlace());
                storedItem.update();
                storedItem.refresh();
                linkLabelScan(userVintageItem, storedItem);
            } else {
                // With no stored row yet, the reply is saved as it is and reloaded with the same
                // Id query, so linkLabelScan gets a database entity.
                UserVintageUtils.save(userVintageItem);
                QueryBuilder reloadQueryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                reloadQueryBuilder.where(UserVintageDao.Properties.Id.eq(vintageLocalId));
                linkLabelScan(userVintageItem, (UserVintage) reloadQueryBuilder.unique());
            }
        } else {
            GrapeLookupCallback.loadVintage(vintageLocalId, view, activity, listener);
        }
    }
}
