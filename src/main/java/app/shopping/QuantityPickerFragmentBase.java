/*
 * Hilt base for the quantity picker bottom sheet. It replaces the fragment's context with a
 * component wrapper and creates the component on first demand under a lock. On the first attach it
 * injects through QuantityPickerFragmentInjector after casting this to
 * QuantityPickerBottomSheetDialogFragment, so an instance of any other subclass fails with
 * ClassCastException. Inflation and view-model creation share the same component.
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

import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class QuantityPickerFragmentBase extends QuantityPickerBottomSheetFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Fixed from the FragmentGetContextFix flag when the wrapper is built. It decides whether
     * getContext may still return the wrapper once the base context is null.
     */
    public boolean hasUnwrappedContext;
    /**
     * Shared between threads through generatedComponent; volatile makes the unlocked null check
     * see a completely constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Dedicated lock object, so creation does not synchronise on the fragment itself.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Later calls are no-ops once the wrapper exists, so the first context seen decides both
     * fields.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasUnwrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking on every call, and the inner check inside the lock
        // ensures only one manager is ever assigned.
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
        // Returns null only when detached and the flag is false; in every other case the cached
        // wrapper is returned.
        if (super.getContext() == null && !this.hasUnwrappedContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory wraps the fragment's default one, so injected view models and plain
        // ones can both be created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Guarded because both onAttach overloads may run during one attach; the flag keeps
        // injection to a single call.
        if (!this.injected) {
            this.injected = true;
            ((QuantityPickerFragmentInjector) generatedComponent()).inject((QuantityPickerBottomSheetDialogFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a component context, so views it inflates can be injected
        // from this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // If a wrapper already exists from another activity, checkState throws
        // IllegalStateException instead of reusing a stale component.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((QuantityPickerFragmentInjector) generatedComponent()).inject((QuantityPickerBottomSheetDialogFragment) this);
        }
    }
}
