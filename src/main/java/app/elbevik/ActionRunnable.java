/*
 * Defers one of several small app actions, chosen by an integer code, against a target object
 * given at construction. run casts target to the type its branch needs, so a code paired with the
 * wrong kind of target throws ClassCastException when it runs. Codes 0 to 4 each have their own
 * action, and any other code takes the toast branch.
 */
package app.elbevik;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.soltator.elbevik.activities.BaseMixedCaseActivity;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.settings.SettingsBaseFragment2;
import com.soltator.views.MixedCaseBottlesView;
import com.soltator.views.StardustTextureView;
import com.soltator.workers.DownloadUserWineDataWorker;

import java.util.concurrent.ExecutorService;

import soltator.web.app.R;

import app.market.MixedCasePageActivity;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Fragment fragment;
        switch (this.action) {
            // Clears the pull-to-refresh indicator on the market list fragment.
            case 0:
                ((MarketListFragment) this.target).swipeRefreshLayout.setInRefreshState(false);
                return;
            case 1:
                BaseMixedCaseActivity mixedCaseActivity = (MixedCasePageActivity) this.target;
                mixedCaseActivity.handleDataUri();
                return;
            case 2:
                // getChildAt(0) returns null when chipGroup has no children.
                UserPreferenceActivity userPreferenceActivity = (UserPreferenceActivity) this.target;
                ((StardustTextureView) userPreferenceActivity.binding.stardustView).moveTo(userPreferenceActivity.chipGroup.getChildAt(0));
                return;
            case 3:
                // Restarts the app from its launcher activity
                SettingsBaseFragment2.SettingsChangeListener settingsChangeListener = (SettingsBaseFragment2.SettingsChangeListener) this.target;
                fragment = settingsChangeListener.fragment;
                // The restart-task intent clears the existing task and starts this package's
                // launcher component as its new root.
                Intent makeRestartActivityTask = Intent.makeRestartActivityTask(fragment.getContext().getPackageManager().getLaunchIntentForPackage(fragment.getContext().getPackageName()).getComponent());
                fragment.getContext().startActivity(makeRestartActivityTask);
                // Exiting after the launch request means the restarted activity comes up in a new
                // process instead of keeping the current in-memory state.
                Runtime.getRuntime().exit(0);
                return;
            case 4:
                ((MixedCaseBottlesView) this.target).invalidate();
                return;
            default:
                DownloadUserWineDataWorker downloadUserWineDataWorker = (DownloadUserWineDataWorker) this.target;
                ExecutorService executor = DownloadUserWineDataWorker.executor;
                Context applicationContext = downloadUserWineDataWorker.getApplicationContext();
                // Duration 0 is Toast.LENGTH_SHORT. The application context keeps the toast
                // independent of any activity.
                Toast.makeText(applicationContext, R.string.downloading_your_wine_library_toast, 0).show();
                return;
        }
    }
}
