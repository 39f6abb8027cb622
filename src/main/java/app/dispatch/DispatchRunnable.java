package app.dispatch;

import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;

import java.io.IOException;

import app.dispatch4.ActionRunnable;
import app.market.ResponseCallback;
import retrofit2.Response;

/**
 * Background step of a dispatcher, chosen by kind. Kind 29 (ResponseCallback): after a
 * subscription change, reloads the subscription info and hands it to the screen on the main
 * thread (ActionRunnable 25); a failed reload hands on null, which closes the screen.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ResponseCallback callback = (ResponseCallback) this.target;
        IxdaTixSubscriptionManagementActivity2 activity = callback.activity;
        IxdaTixSubscriptionInfo info = null;
        try {
            Response<IxdaTixSubscriptionInfo> response = activity.api.getSubscriptionInfo(activity.ixdaTix.id, activity.subscriptionInfo.id).execute();
            if (response.isSuccessful()) {
                info = response.body();
            }
        } catch (IOException ignored) {
        }
        activity.runOnUiThread(new ActionRunnable(25, callback, info));
    }
}
