/*
 * Supplies the Hilt setup for a settings fragment: a lazily built component manager, a context
 * wrapper around the host context, and one-time injection into SettingsBaseFragment on attach.
 * Both onAttach overloads create the wrapper and inject at most once. getContext and the layout
 * inflater hand out the wrapped context, so lookups made through them resolve against the fragment
 * component.
 */
package app.settings;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.settings.SettingsBaseFragment;
import com.soltator.settings.SettingsBaseFragment2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableSettingsFragment extends SettingsBaseFragment2 implements GeneratedComponentManager<Object> {
    public boolean injected = false;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the creation of componentManager.
     */
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Copied from the Hilt getContext fix flag. When true, getContext returns the wrapper even
     * while the fragment's base context is null.
     */
    public boolean contextWrapperReady;

    public final void initContextWrapper() {
        // Built once; later calls reuse it even if the base context changes, which the Activity
        // overload of onAttach checks against the host.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unsynchronized read skips the lock once the manager exists, and the second check
        // inside the lock stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }


    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextWrapperReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The flag stops a second injection when both onAttach overloads run for the same attach.
        if (!injected) {
            injected = true;
            ((SettingsBaseFragmentCallback) generatedComponent()).configure((SettingsBaseFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a wrapper built over the inflater itself, so views inflated for
        // this fragment see the fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    // Make sure the fragment is not retained the second time around
    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((SettingsBaseFragmentCallback) generatedComponent()).configure((SettingsBaseFragment) this);
        }
    }
}
