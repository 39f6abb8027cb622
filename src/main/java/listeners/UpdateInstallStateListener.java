package listeners;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.soltator.activities.MainTabActivity;

import events.UpdateAvailableEvent;

import org.greenrobot.eventbus.EventBus;

import soltator.web.app.R;

/**
 * Watches the in-app update while the main screen is started: once the new version is downloaded,
 * the main screen is told to offer the restart.
 */
public final class UpdateInstallStateListener implements InstallStateUpdatedListener {
    public final MainTabActivity activity;

    public UpdateInstallStateListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            EventBus.getDefault().post(new UpdateAvailableEvent(activity.getString(R.string.update_has_been_downloaded)));
        }
    }
}
