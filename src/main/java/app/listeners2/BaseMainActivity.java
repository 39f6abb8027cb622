/*
 * Wires dependency injection into construction: the constructor registers a context-available
 * listener, and injectActivity injects this activity as a MainActivity once, guarded by the
 * injected flag.
 */
package app.listeners2;

import com.soltator.activities.MainActivity;
import com.soltator.activities.MainTabActivity;

public abstract class BaseMainActivity extends MainTabActivity {

    public boolean injected = false;

    public BaseMainActivity() {
        addOnContextAvailableListener(new InjectOnContextAvailable(this));
    }

    @Override
    public final void injectActivity() {
        if (!injected) {
            injected = true;
            ((MainActivityInjector) generatedComponent()).inject(((MainActivity) this));
        }
    }


}
