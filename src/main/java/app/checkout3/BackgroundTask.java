/*
 * Runs one of two jobs on whatever thread calls run, chosen by kind and acting on value and
 * target. Kind 0 fetches the club list synchronously and looks for the club whose id equals value.
 * If it finds one, it loads the user's subscription for that club and posts both to the listener
 * through the main handler. If the lookup misses or fails, it instead posts a step that finishes
 * the management activity and reports a load error. Any other kind syncs user data for the login
 * id held in value, then posts a null result to the profile view model.
 */
package app.checkout3;

import android.util.Log;

import androidx.emoji2.text.g_2;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.activities.ManagementActivityCallback;
import com.soltator.viewModels.ProfileViewModel;

import retrofit2.Response;

import app.net.interceptors.SessionManager;

import app.ixdatix.UserDataViewModel;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class BackgroundTask implements Runnable {

    /**
     * Selects the branch in run: 0 for the club lookup, anything else for the user data sync.
     */
    public final int kind;
    public final long value;
    /**
     * Cast by run according to kind: an IxdaTixListener that is also a ManagementActivityCallback
     * for kind 0, a ProfileViewModel otherwise.
     */
    public final Object target;

    public BackgroundTask(Object obj, int kind, long value) {
        this.kind = kind;
        this.value = value;
        this.target = obj;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                long id = this.value;
                IxdaTixViews.IxdaTixListener listener = (IxdaTixViews.IxdaTixListener)this.target;
                try {
                    SessionManager.getInstance();
                    // execute blocks until the reply arrives, so this branch must not run on the
                    // main thread.
                    Response response = SessionManager.getRestService()
                            .getWineClubs(SessionManager.getStateCode(), IxdaTixViews.acquisitionSource).execute();
                    if(response.isSuccessful()) {
                        List clubs = (List)response.body();
                        if(clubs != null && !clubs.isEmpty()) {
                            Iterator iterator = clubs.iterator();
                            while(iterator.hasNext()) {
                                IxdaTix club = (IxdaTix)iterator.next();
                                // For value 42 and clubs with ids 7 and 42, the second club
                                // matches, and the return below skips the error path.
                                if(club.id == id) {
                                    IxdaTixSubscriptionInfo userSubscription = IxdaTixViews.fetchUserSubscription(club);
                                    IxdaTixViews.mainHandler.post(new g_2(3, listener, club, userSubscription));
                                    return;
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    Log.e("c0", "IOException", e);
                }

                // Reached on a failed reply, a null or empty list, no matching id, or an
                // IOException.
                new com.soltator.restmanager.jsonModels.Error();
                ManagementActivityCallback callback = (ManagementActivityCallback)listener;
                Log.e("IxdaTixSubscriptionManagementActivity", "onError get subscription");
                IxdaTixViews.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.activity.supportFinishAfterTransition();
                        callback.activity.onSubscriptionLoadError();
                    }
                });
                break;

            default:
                long finalUserLoginId = this.value;
                ProfileViewModel viewModel = (ProfileViewModel)this.target;
                UserDataViewModel.syncUserData(finalUserLoginId);
                viewModel.getVoidResult().postValue(null);
        }

    }
}
