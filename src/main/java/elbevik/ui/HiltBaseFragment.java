/*
 * Gives one fragment subclass Hilt injection by building a fragment component lazily and exposing
 * it through generatedComponent. The attach callbacks first build a wrapped context and then
 * inject once. getContext and onGetLayoutInflater hand out wrapped contexts, so anything created
 * from them can reach the same component. The wrapper, the component manager and the injected flag
 * last for the life of the fragment instance and are not reset on detach.
 */
package elbevik.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.soltator.elbevik.fragments.IxdaTixFAQTasteProfileFragment;
import com.soltator.elbevik.fragments.IxdaTixFAQTasteProfileFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for a Hilt fragment. It wraps the context so injected views can reach the fragment
 * component, and it injects once, on first attach. Because it casts this to
 * IxdaTixFAQTasteProfileFragment, only that subclass can extend it.
 */
public abstract class HiltBaseFragment extends IxdaTixConstants implements GeneratedComponentManager {
    /**
     * Created on first need and reused after that; getContext returns it in place of the host
     * context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read once, when the wrapper is created. When it is true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * volatile together with componentLock gives double-checked creation, so concurrent callers
     * share one manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes injection run only once, even though both onAttach overloads can run for a single
     * attach.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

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
        // With the fix enabled, a detached fragment reports no context, just as a plain fragment
        // would.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModels created for this fragment go through the
        // Hilt factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();

        if (!injected) {
            injected = true;
            ((IxdaTixFAQTasteProfileFragment_GeneratedInjector) generatedComponent())
                    .injectIxdaTixFAQTasteProfileFragment((IxdaTixFAQTasteProfileFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning with a wrapped context lets views inflated for this fragment look up the
        // fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;

        // Throws IllegalStateException when a wrapper already exists and it belongs to a different
        // activity, which is the case for a fragment reattached to a new activity after being
        // kept.
        Preconditions.checkState(
                        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");

        initContextWrapper();

        if (!injected) {
            injected = true;
            ((IxdaTixFAQTasteProfileFragment_GeneratedInjector) generatedComponent())
                    .injectIxdaTixFAQTasteProfileFragment((IxdaTixFAQTasteProfileFragment) this);
        }
    }
}
