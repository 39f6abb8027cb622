/*
 * Supplies Hilt support to the review actions fragment, which extends ReviewActionsFragment2. Its
 * context is replaced by a component wrapper made on first use, and its component manager is
 * created lazily under a lock. The first onAttach hands the fragment, cast to
 * ReviewActionsFragment, to ReviewActionsCallback.bindReviewActions once per instance. Inflation
 * and the default view-model factory use the same component.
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

import com.soltator.fragments.ReviewActionsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class ReviewActionsFragmentBase extends ReviewActionsFragment2 implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Captured from the FragmentGetContextFix flag at wrapper creation; when true, getContext
     * still answers with the wrapper after the base context goes away.
     */
    public boolean hasUnwrappedContext;
    /**
     * volatile so that a thread skipping the lock in generatedComponent never sees a
     * half-constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Does work only while the wrapper is null, so values set here never change afterwards.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasUnwrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the first test keeps later calls lock-free, and the second stops
        // racing threads from creating two managers.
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
        // For example, after detach with the flag false the result is null, matching a plain
        // fragment; with the flag true the existing wrapper is returned.
        if (super.getContext() == null && !this.hasUnwrappedContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets view models for this fragment be produced by Hilt, falling back to the fragment's
        // own default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            // Marks the instance as injected before binding, so a second onAttach overload in the
            // same attach does not bind again.
            this.injected = true;
            ((ReviewActionsCallback) generatedComponent()).bindReviewActions((ReviewActionsFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see the fragment's component context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects, with IllegalStateException, a later attach to an activity other than the one
        // the existing wrapper resolves to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ReviewActionsCallback) generatedComponent()).bindReviewActions((ReviewActionsFragment) this);
        }
    }
}
