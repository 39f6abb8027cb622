/*
 * Runs one of three deferred jobs chosen by the kind field, all as a Runnable. Kind 0 forwards a
 * result code and payload to a profile-installer diagnostics callback. Kind 1 either reports
 * challenge progress for a scan-started adventure or dispatches the challenge display, posting
 * either one to the activity's UI thread. Any other kind asks a band adapter to handle an error
 * through a feed post callback.
 */
package app.tasks;

import app.market.bands.BaseBandAdapter;

import adventure.AdventureManager;

import android.content.pm.PackageManager;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import com.soltator.activities.ActivityConstants;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.io.IOException;
import java.util.ArrayList;

import app.campaign2.BandSource;

import ui.AdventureProgressRunnable;
import app.listeners2.DispatchRunnable;

import androidx.core.util.Pair;

import app.market2.HomeFeedAdapter;
import app.market2.HomeFeedAdapter.PostCallback;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;
    public final int argument;
    public final Object payload;

    /**
     * The third int is the kind and the second is the argument, e.g. new DeferredAction(activity,
     * 5, 1, action) runs the challenge branch with argument 5.
     */
    public DeferredAction(Object object, int integer, int integer2, Object object2) {
        kind = integer2;
        target = object;
        payload = object2;
        argument = integer;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 return inside the switch; every other value falls through to the feed
        // branch below.
        switch (this.kind) {
            case 0: {
                ((ProfileInstaller.DiagnosticsCallback)this.target).onResultReceived(this.argument, this.payload);
                return;
            }
            case 1: {
                ActivityConstants activityConstants = (ActivityConstants)this.target;
                Challenge.Action action = (Challenge.Action)this.payload;
                int n = this.argument;
                // Calling equals on the constant means a null bandSource fails the check rather
                // than throwing.
                if (AdventureManager.isEnabled() && activityConstants.adventureId != null && BandSource.SCAN.equals(activityConstants.bandSource)) {
                    AdventureManager adventureManager = AdventureManager.getInstance();
                    ArrayList<Pair<UserAdventure, Challenge>> arrayList = adventureManager.findChallenges(activityConstants.adventureId, action);
                    // The challenge lookup runs on the calling thread; only the progress display
                    // is moved to the UI thread.
                    activityConstants.runOnUiThread(new AdventureProgressRunnable(activityConstants, arrayList, n));
                    return;
                }
                // Reached only when the adventure path is not taken.
                if (!activityConstants.canShowChallenges()) return;
                activityConstants.runOnUiThread(new DispatchRunnable(n, 1, activityConstants));
                return;
            }
            default: 
        }
        HomeFeedAdapter homeFeedAdapter = (HomeFeedAdapter)this.target;
        BaseBandAdapter baseBandAdapter = (BaseBandAdapter)this.payload;
        int n = this.argument;
        try {
            baseBandAdapter.handleError(new PostCallback(n, homeFeedAdapter, baseBandAdapter));
            return;
        }
        catch (IOException iOException) {
            Log.e("u", "IOException", iOException);
            return;
        }
    }

    /**
     * Fixes the kind to 0 so a diagnostics result can be posted without choosing the kind.
     */
    public DeferredAction(ProfileInstaller.DiagnosticsCallback target, int argument, PackageManager.NameNotFoundException payload) {
        kind = 0;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }
}
