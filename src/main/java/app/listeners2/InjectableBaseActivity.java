/*
 * Adds Hilt injection to CoreActivity. The constructor registers a FirstRefreshCallback as a
 * context-available listener. injectActivity takes the generated component and injects this
 * instance as a BaseActivity. The component manager is created lazily on first use, and the
 * default ViewModel factory is wrapped by Hilt's activity factory.
 */
package app.listeners2;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.CoreActivity;

public abstract class InjectableBaseActivity extends CoreActivity implements GeneratedComponentManagerHolder {
    /**
     * The volatile field and componentLock together give double-checked locking, so only one
     * ActivityComponentManager is created even when several threads ask at once.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableBaseActivity() {
        this.addOnContextAvailableListener(new FirstRefreshCallback(this));
    }

    public void injectActivity() {
        // The flag turns repeat calls into no-ops, so injection runs once per instance. The check
        // is not synchronized.
        if (!this.injected) {
            this.injected = true;
            ((FeedHost) this.generatedComponent()).inject((BaseActivity) this);
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The platform's default factory is handed to Hilt as the delegate it wraps.
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();

        return DefaultViewModelFactories.getActivityFactory(this, factory);
    }
}
