/*
 * Base activity that registers a context-available injector in its constructor; injectActivity
 * then hands this activity to the generated component at most once.
 */
package app.listeners2;

import com.soltator.activities.CompareWinesActivity;

public abstract class InjectableActivity extends QuickCompareActivity {

    public boolean injected3 = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new ContextAvailableInjector(this));
    }

    @Override
    public final void injectActivity() {
        if (!this.injected3) {
            this.injected3 = true;
            // The cast below assumes the concrete subclass is a CompareWinesActivity; any other
            // subclass throws ClassCastException here.
            CompareWinesListener compareWinesListener = (CompareWinesListener) generatedComponent();
            compareWinesListener.onCompareWines((CompareWinesActivity) this);
        }
    }
}
