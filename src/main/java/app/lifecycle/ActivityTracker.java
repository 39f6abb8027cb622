/*
 * Keeps the Application, taken from whatever context is passed in, together with an initially
 * empty set of listeners in a LifecycleState. Also declares the empty TrackerComponent base that
 * ActivityComponent extends.
 */
package app.lifecycle;

import android.app.Application;
import android.content.Context;

import java.util.HashSet;

public final class ActivityTracker {
    public final LifecycleState state;

    public ActivityTracker(Context context) {
        state = new LifecycleState((Application) context.getApplicationContext());
    }

    public static final class LifecycleState {
        public final HashSet listeners = new HashSet<>();
        public final Application application;

        public LifecycleState(Application application) {
            this.application = application;
        }
    }

    public abstract static class TrackerComponent {
    }
}
