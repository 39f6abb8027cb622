/*
 * Adds field injection to LocationPickerFragment2. On attach, the fragment wraps its context
 * through FragmentComponentManager and injects itself once from its component. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so views inflated here resolve through that same
 * component. The default view-model factory is wrapped in the same way, and the component manager
 * is created lazily and only once.
 */
package com.soltator.checkout.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import location.LocationPickerFragment2;

/**
 * The pickup location picker fragment: LocationPickerFragment2 with its one-time injection on
 * attach (the event tracker).
 */
public class LocationPickerFragment extends LocationPickerFragment2 implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Read from FragmentGetContextFix. When true, getContext keeps returning the wrapper even
     * after the base context has become null.
     */
    public boolean hasUnwrappedContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes inject idempotent, since both onAttach overloads call it and both can run for one
     * attach.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Created on first need and then kept; later calls reuse the same wrapper.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasUnwrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field is read without the lock, then checked again
        // inside it, so two threads cannot create two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While the fragment is not attached, null is returned as a plain fragment would, unless
        // the context-fix flag was set at attach.
        if (super.getContext() == null && !this.hasUnwrappedContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed in and wrapped, so view models that rely on injection can be
        // built by default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((LocationPickerFragment_GeneratedInjector) generatedComponent()).injectLocationPickerFragment(this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A fragment attached again to a different activity would still hold the old wrapper; this
        // check fails with the message before it is reused.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // cloneInContext keeps the inflater's settings but swaps in a wrapper built around it, so
        // inflated views see the component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
