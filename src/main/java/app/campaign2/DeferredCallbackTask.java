/*
 * Defers one of two actions, chosen by the constructor used. Mode 0 reports a cart operation's
 * result to a CartRepository.Listener. Mode 1 starts an email login through LoginHelper with the
 * stored strings, flag and tracker.
 */
package app.campaign2;
import org.greenrobot.eventbus.EventBus;

import app.analytics.EventTracker;
import app.login.LoginHelper;
import app.events.CartChangedEvent;

public final class DeferredCallbackTask implements Runnable {
    public final String argOne;
    public final String argTwo;
    public final boolean flag;
    public final int mode;
    /**
     * Holds the Listener in mode 0 and the EventTracker in mode 1; run casts it according to mode.
     */
    public final Object payload;

    public DeferredCallbackTask(boolean flag, CartRepository.Listener listener, String argOne) {
        this.mode = 0;
        this.flag = flag;
        this.payload = listener;
        this.argOne = argOne;
        this.argTwo = null;
    }

    public DeferredCallbackTask(String argOne, String argTwo, boolean flag, EventTracker eventTracker) {
        this.mode = 1;
        this.argOne = argOne;
        this.argTwo = argTwo;
        this.flag = flag;
        this.payload = eventTracker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                boolean flag = this.flag;
                CartRepository.Listener listener = (CartRepository.Listener) this.payload;
                String argOne = this.argOne;
                String argTwo = this.argTwo;
                // On success a CartChangedEvent is posted before the listener is told; on failure
                // argTwo is always null in mode 0, because that constructor sets it so.
                if (flag) {
                    EventBus.getDefault().post(new CartChangedEvent());
                    listener.onSuccess();
                    return;
                }
                listener.onFailure(argOne, argTwo);
                return;
            default:
                LoginHelper.loginWithEmail(this.argOne, this.argTwo, this.flag, (EventTracker) this.payload);
                return;
        }
    }
}
