/*
 * Adds Hilt field injection to the shopping carts overview fragment, which extends Fragment
 * directly. Its context wrapper is kept as a ViewComponentManager.FragmentContextWrapper, cast
 * from what createContextWrapper returns, and is built once. The Dagger component comes from a
 * lazily created FragmentComponentManager. On first attach it is cast to
 * ShoppingCartsOverviewVisitor and given this fragment, cast to ShoppingCartsOverviewFragment,
 * through visit.
 */
package app.elbevik;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.elbevik.ShoppingCartsOverviewFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltShoppingCartsOverviewFragment extends Fragment implements GeneratedComponentManager {
    public boolean injected = false;
    /**
     * Null until first built from a base context during attach or getContext. Once set it is never
     * replaced.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext = null;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager = null;
    public boolean injectedFromContext = false;

    public final void initContextWrapper() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.injectedFromContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The recheck inside the lock keeps two threads that both saw null from each creating
            // a manager.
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
        // Before attach, and after detach unless injectedFromContext is true, callers get null
        // rather than a wrapper.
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

    /**
     * Unlike the other overrides, this one is not final, so a subclass may override it. An
     * override has to call super to keep the context wrapper and the injection.
     */
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ShoppingCartsOverviewVisitor) generatedComponent()).visit((ShoppingCartsOverviewFragment) this);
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
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
        // A wrapper already tied to another activity fails this check with IllegalStateException.
        // With no wrapper yet, the check passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ShoppingCartsOverviewVisitor) generatedComponent()).visit((ShoppingCartsOverviewFragment) this);
        }
    }
}
