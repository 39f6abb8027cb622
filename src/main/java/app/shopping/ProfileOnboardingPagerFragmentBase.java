/*
 * Adds Hilt injection to the onboarding pager fragment, which extends Fragment directly. The first
 * onAttach, through either overload, builds a component-aware context wrapper and lazily creates
 * the component manager. It then injects this instance once via
 * ProfileOnboardingPagerFragmentInjector, which requires the runtime object to be a
 * ProfileOnboardingPagerFragment. After that, getContext, layout inflation and the default
 * view-model factory all go through that same wrapper and component.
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

import androidx.fragment.app.Fragment;

import com.soltator.fragments.ProfileOnboardingPagerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import soltator.web.app.R;

public abstract class ProfileOnboardingPagerFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Created once on first need and handed out by getContext for the rest of the instance's life.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from the FragmentGetContextFix flag when the wrapper is made. A true value lets
     * getContext return the wrapper even with no base context.
     */
    public boolean hasUnwrappedContext;
    /**
     * volatile because generatedComponent reads it outside the lock; without it another thread
     * could see a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * A public no-argument constructor lets the framework recreate the fragment; this one sets no
     * layout.
     */
    public ProfileOnboardingPagerFragmentBase() {}

    /**
     * Idempotent: once a wrapper exists, further calls change nothing, including the flag.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasUnwrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The unlocked check skips synchronisation after creation, and the
        // locked recheck stops two threads from each making a manager.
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
        // After detach the base context is null. With the flag false this returns null; with it
        // true the earlier wrapper is returned.
        if (super.getContext() == null && !this.hasUnwrappedContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested by this fragment can be built by
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            // The flag is set before injecting, so the other onAttach overload, if it also runs,
            // skips injection.
            this.injected = true;
            ((ProfileOnboardingPagerFragmentInjector) generatedComponent()).injectProfileOnboardingPagerFragment((ProfileOnboardingPagerFragment) this);
        }
    }

    // The layout is fixed; the argument is not used.
    public ProfileOnboardingPagerFragmentBase(int i) {
        super(R.layout.fragment_profile_onboarding_pager);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context tied to this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when a wrapper from an earlier attach points at a different
        // activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ProfileOnboardingPagerFragmentInjector) generatedComponent()).injectProfileOnboardingPagerFragment((ProfileOnboardingPagerFragment) this);
        }
    }
}
