/*
 * Builds the Hilt activity component at most once and does so on first demand. generatedComponent
 * and the default ViewModel factory both go through componentManager, so whichever of them runs
 * first creates the component. The subclass implements inject to pull its members from that
 * component.
 */
package com.soltator.settings;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.activities.CoreActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of the settings screen: builds the activity component lazily; the subclass injects
 * its members from it.
 */
public abstract class BaseSettingsActivity extends CoreActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a thread skipping the lock in componentManager sees a fully built manager,
     * not a half-published one.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * The subclass must call this itself. Nothing in this class calls it.
     */
    public abstract void inject();

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the first null check avoids taking the lock once the manager
        // exists. The second check, inside the lock, stops two threads that both saw null from
        // creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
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
        // Wraps the platform's default factory, so ViewModels are created through Hilt's factory
        // for this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
