/*
 * Decides, each time an activity starts, whether the active session should be checked again. Only
 * onActivityStarted does any work. It compares the current time with the manager's last session
 * time and submits a c1_2 task to the manager's executor when a check is due. The pending flag in
 * the shared SessionState stops further starts from queuing another check while that flag stays
 * set.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.widget.c1_2;

import java.util.Calendar;

import app.session.AuthSession;
import session.DefaultSessionStorage;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public final ActivityTracker.TrackerComponent component;

    public ActivityLifecycleTracker(ActivityComponent component) {
        this.component = component;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        SessionManager manager = ((ActivityComponent) component).tracker;
        AuthSession session = ((DefaultSessionStorage) manager.store).getActiveSession();
        long now = manager.cache.currentTimeMillis();
        boolean shouldVerify = false;
        if (session != null) {
            SessionManager.SessionState state = manager.state;
            // The lock makes the read of lastSessionTime, the reuse of the single Calendar and the
            // test-and-set of pending one step. Because of it, two starts at once cannot both
            // queue a check.
            synchronized (state) {
                long last = state.lastSessionTime;
                // more than six hours since the last session time
                boolean expired = now - last > 21600000L;
                state.utcCalendar.setTimeInMillis(now);
                int day = state.utcCalendar.get(Calendar.DAY_OF_YEAR);
                int year = state.utcCalendar.get(Calendar.YEAR);
                state.utcCalendar.setTimeInMillis(last);
                int lastDay = state.utcCalendar.get(Calendar.DAY_OF_YEAR);
                int lastYear = state.utcCalendar.get(Calendar.YEAR);
                // Days are compared in UTC by day of year and by year. Example: last at 23:00 and
                // now at 01:00 the next day are two hours apart, so not expired, but the day
                // differs and a check is queued.
                boolean otherDay = !(day == lastDay && year == lastYear);
                if (!state.pending && (expired || otherDay)) {
                    state.pending = true;
                    shouldVerify = true;
                }
            }
        }
        // The task is submitted after the lock is released, so the executor call never runs while
        // the state is held.
        if (shouldVerify) {
            manager.executor.submit(new c1_2(manager, 16));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
