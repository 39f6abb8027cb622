/*
 * Connects the find-friends fragment to Hilt injection on top of FindFriendsFragment2. Attaching
 * wraps the host context for this fragment's component and injects the FindFriendsFragment
 * subclass through FindFriendsFragmentInjector. The context, layout inflater and view model
 * factory are all served from one lazily built component manager, and a flag set on the first
 * injection stops the other onAttach overload from injecting again.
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

import com.soltator.fragments.FindFriendsFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class FindFriendsFragmentBase extends FindFriendsFragment2 implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Only set together with contextWrapper, so when true a wrapper already exists for getContext
     * to return.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Public here, but only its first call does any work; the wrapper it makes is never cleared in
     * this class.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Lazily creates the component manager, using double-checked locking so only one is made.
     */
    @Override
    public final Object generatedComponent() {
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
        // Returns null while detached unless the flag read in initContextWrapper lets the earlier
        // wrapper be served.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The injection-aware factory falls back to the fragment's own factory for view models the
        // component does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Either overload may run first during one attach; the flag limits this to one injection,
        // and the cast requires this object to be a FindFriendsFragment.
        if (!injected) {
            injected = true;
            ((FindFriendsFragmentInjector) generatedComponent()).injectFindFriendsFragment((FindFriendsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Rejects reattaching to a different activity once a wrapper exists; the first attach
        // always passes because the wrapper is still null.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((FindFriendsFragmentInjector) generatedComponent()).injectFindFriendsFragment((FindFriendsFragment) this);
        }
    }
}
