/*
 * Hilt injection scaffolding for the top-list details fragment. It lazily builds one
 * FragmentComponentManager and wraps the host context so that Hilt lookups reach the fragment
 * component. It injects the fragment once, on its first attach. Either onAttach overload sets up
 * the wrapper and then asks generatedComponent for the FragmentInjector.
 */
package app.shopping;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.TopListsDetailsFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableTopListDetailsFragment extends TopListDetailsFragmentBase implements GeneratedComponentManager
{


    /**
     * Created once, by the first initContextWrapper call. getContext and the second onAttach check
     * rely on it.
     */
    public ContextWrapper contextWrapper;
    public boolean isTablet;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            isTablet = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile read skips the lock once the manager is set, and
        // the second check under componentLock keeps two threads from each building a manager.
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
        // isTablet stays false until initContextWrapper has run, so a fragment that has never been
        // attached reports null here.
        if (super.getContext() == null && !isTablet) {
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
        if (!injected) {
            // The flag is set before injecting, so a later attach through either overload never
            // injects a second time. The cast to TopListsDetailsFragment holds for instances built
            // by newInstance.
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((TopListsDetailsFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // On the first attach contextWrapper is null and the check passes. A later attach must
        // come from the activity the existing wrapper resolves to, or an IllegalStateException is
        // thrown.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((TopListsDetailsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context lets views inflated by this fragment resolve
        // the fragment's component.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

}
