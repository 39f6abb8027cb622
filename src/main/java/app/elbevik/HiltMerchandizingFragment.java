/*
 * Adds Hilt field injection to a market list fragment. initContextWrapper builds, once, a
 * component-aware wrapper that replaces the fragment's context. A FragmentComponentManager holding
 * the fragment's Dagger component is created lazily. On first attach, the component is cast to
 * MerchandizingFragmentVisitor and receives this fragment through visit. The cast to
 * MerchandizingFragment means only that subclass can attach without a ClassCastException.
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

import com.soltator.elbevik.MerchandizingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltMerchandizingFragment extends MarketListFragment implements GeneratedComponentManager {
    /**
     * Keeps injection to one call per instance, even when both attach overloads run for the same
     * attach.
     */
    public boolean injected = false;
    public ContextWrapper componentContext = null;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager = null;
    public boolean injectedFromContext = false;

    public final void initContextWrapper() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.injectedFromContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked locking: once the volatile field is set, the lock is skipped. The
            // second check inside the lock stops two threads from each creating a manager.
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
        // Null once the base context is gone, unless injectedFromContext is true, in which case
        // the wrapper built earlier is still returned.
        if (super.getContext() == null && !this.injectedFromContext) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MerchandizingFragmentVisitor) generatedComponent()).visit((MerchandizingFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the cloned inflater see the wrapper, and through it this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws IllegalStateException when an existing wrapper belongs to a different activity
        // than the one now attaching. A first attach, with no wrapper yet, always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MerchandizingFragmentVisitor) generatedComponent()).visit((MerchandizingFragment) this);
        }
    }
}
