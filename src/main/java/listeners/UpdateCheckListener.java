package listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;
import com.soltator.activities.MainTabActivity;

import events.UpdateAvailableEvent;

import org.greenrobot.eventbus.EventBus;

import soltator.web.app.R;

/**
 * On resume of the main screen: an update downloaded while the app was away is offered for the
 * restart at once.
 */
public final class UpdateCheckListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainTabActivity activity;

    public UpdateCheckListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            EventBus.getDefault().post(new UpdateAvailableEvent(activity.getString(R.string.update_has_been_downloaded)));
        }
    }
}
