/*
 * Adds Hilt field injection to a lazy-loading list fragment. The private initContextWrapper builds
 * a wrapper around the base context once, and getContext and onGetLayoutInflater expose that
 * wrapper, so code using them reaches this fragment's Dagger component. The component comes from a
 * FragmentComponentManager created on first use. On first attach it is cast to UpsellingVisitor
 * and given this fragment, cast to UpsellingFragment, through visit.
 */
package app.elbevik;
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

import com.soltator.elbevik.LazyLoadingListFragment;
import com.soltator.elbevik.UpsellingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltUpsellingFragment extends LazyLoadingListFragment implements GeneratedComponentManager {
    public boolean injected = false;
    public ContextWrapper componentContext = null;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager = null;
    /**
     * Taken from the Hilt flag when the wrapper is built. When true, getContext returns the
     * wrapper even after the base context is gone.
     */
    public boolean injectedFromContext = false;

    private void initContextWrapper() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.injectedFromContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Only a caller that still sees null inside the lock builds the manager, so a second
            // one is never created.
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
        if (super.getContext() == null && !this.injectedFromContext) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the base one rather than replacing it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // visit is called once per instance, whichever attach overload gets here first.
        if (!this.injected) {
            this.injected = true;
            ((UpsellingVisitor) generatedComponent()).visit((UpsellingFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper already bound to another activity fails this check with IllegalStateException.
        // A first attach, with no wrapper, passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((UpsellingVisitor) generatedComponent()).visit((UpsellingFragment) this);
        }
    }
}
