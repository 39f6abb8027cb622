/*
 * Adds Hilt field injection to a cart fragment. initContextWrapper wraps the base context once,
 * and getContext and onGetLayoutInflater hand out that component-aware context. generatedComponent
 * lazily builds the FragmentComponentManager. Whichever onAttach overload runs first casts the
 * component to ShoppingCartVisitor and passes this fragment, cast to ShoppingCartFragment, to
 * visit, so an instance of another subclass throws ClassCastException on attach.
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

import com.soltator.elbevik.CartFragment;
import com.soltator.elbevik.ShoppingCartFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltShoppingCartFragment extends CartFragment implements GeneratedComponentManager {
    public boolean injected = false;
    public ContextWrapper componentContext = null;
    public final Object componentLock = new Object();
    /**
     * Volatile, so threads that read it without taking the lock see a manager published under
     * componentLock fully built.
     */
    public volatile FragmentComponentManager componentManager = null;
    public boolean injectedFromContext = false;

    public final void initContextWrapper() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // The flag is read only when the wrapper is first built, so this instance keeps that
            // first value.
            this.injectedFromContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManager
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
        if (super.getContext() == null && !this.injectedFromContext) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Layers Hilt's factory over the base factory, so view models obtained through this
        // fragment can receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both attach overloads reach this check, and the flag makes sure visit runs only once.
        if (!this.injected) {
            this.injected = true;
            ((ShoppingCartVisitor) generatedComponent()).visit((ShoppingCartFragment) this);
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
        // Reattaching to the same activity passes. A different activity throws
        // IllegalStateException, since the stored wrapper and its component belong to the first
        // one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ShoppingCartVisitor) generatedComponent()).visit((ShoppingCartFragment) this);
        }
    }
}
