/*
 * Gives the search-all fragment a context wrapper tied to its Hilt component, builds that
 * component lazily, and injects the fragment on its first attach. getContext, onGetLayoutInflater
 * and the default view-model factory all pass through the wrapper or component, so views and view
 * models created here can reach Hilt bindings. The wrapper must exist before getContext returns
 * it, so both onAttach overloads call initContextWrapper before injecting.
 */
package app.shopping;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.SearchAllSoltatorFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

/**
 * Hilt base of the search-all screen: wraps the context and runs injection on attach, like the
 * other generated fragment bases. Final overrides keep subclasses from skipping either step.
 */
public abstract class BaseSoltatorSearchFragment extends SearchAllSoltatorFragment2 implements GeneratedComponentManager {
    /**
     * Created once from the host context by initContextWrapper and then reused; getContext hands
     * out this wrapper rather than the raw context.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() has become
     * null.
     */
    public boolean hasUnwrappedContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards the double-checked creation in generatedComponent; componentManager is volatile so
     * the unlocked first read sees a fully built manager.
     */
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a second attach through either overload does not inject again.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasUnwrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // After detach, super.getContext() is null; with hasUnwrappedContext false this returns
        // null instead of a stale wrapper.
        if (super.getContext() == null && !this.hasUnwrappedContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((SearchAllSoltatorFragmentInjector) generatedComponent()).inject((SearchAllSoltatorFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a component-backed context, so views inflated for this
        // fragment can resolve their own injection.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach must come from the activity the existing wrapper was built on; a
        // retained fragment re-attached to a new activity fails here with IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((SearchAllSoltatorFragmentInjector) generatedComponent()).inject((SearchAllSoltatorFragment) this);
        }
    }
}
