package events;

import com.soltator.CoreApplication;

import app.ixdatix.UserDataViewModel;

/**
 * Syncs the signed-in user's taste data (styles, rated regions and grapes, preference profile)
 * from the server on the calling thread, before the wine library itself is downloaded.
 */
public final class VintageSyncTask implements Runnable {

    @Override
    public void run() {
        UserDataViewModel.syncUserData(CoreApplication.getUserId());
    }
}
