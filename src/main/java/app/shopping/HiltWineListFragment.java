/*
 * Dagger Hilt base class for the wine list fragment. It wraps the fragment's context so Hilt can
 * find the component, builds a FragmentComponentManager lazily on first request, and injects
 * dependencies on the first onAttach only. getContext returns the wrapper, and onGetLayoutInflater
 * clones the inflater into a wrapped context, so inflated views see the same component. The
 * default view-model factory is also routed through Hilt's fragment factories.
 */
package app.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.soltator.fragments.BaseWineListFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltWineListFragment
extends WineListFragment2
implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Taken from Hilt's getContext flag; when true, getContext keeps returning the wrapper even
     * after super.getContext() has gone null.
     */
    public boolean componentAvailable;
    /**
     * Volatile so the double-checked locking in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injection, so calling both onAttach overloads or attaching again injects only once.
     */
    public boolean injected = false;

    /**
     * Builds the wrapper only on the first call; later calls keep the first wrapper and its flag.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.componentAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check avoids taking the lock once the manager exists,
        // and the inner check stops two threads from each creating one.
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While detached this returns null, unless the flag keeps the wrapper available.
        if (super.getContext() != null || this.componentAvailable) {
            this.initContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Once a wrapper exists, the activity it wraps must be the one now attaching; re-attaching
        // to a different activity fails this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((BaseWineListFragmentInjector) this.generatedComponent()).injectBaseWineListFragment((BaseWineListFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((BaseWineListFragmentInjector) this.generatedComponent()).injectBaseWineListFragment((BaseWineListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone inflates through a wrapper around the inflater's context, so views created for
        // this fragment resolve to its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
