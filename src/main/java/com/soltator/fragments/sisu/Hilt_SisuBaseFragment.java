/*
 * Injection layer for the sign-in and signup fragments. It owns the lazily built fragment
 * component, wraps the host context so lookups reach that component, and injects the fragment once
 * on attach. inject() is left non-final so a subclass can replace it, while generatedComponent()
 * stays final and shared. The default ViewModel factory is wrapped so ViewModels can be built from
 * the same component.
 */
package com.soltator.fragments.sisu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import injection.SisuBaseInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_SisuBaseFragment
  extends Fragment
  implements GeneratedComponentManager
{
  public ContextWrapper componentContextWrapper;
  /**
   * Volatile together with componentLock gives double-checked creation: many threads may read it,
   * but at most one FragmentComponentManager is ever built.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean hasInjectedContext;
  public boolean injected = false;
  
  public Hilt_SisuBaseFragment() {}
  
  private void ensureContextWrapper()
  {
    if (componentContextWrapper == null)
    {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  /**
   * Non-final, so a subclass may replace it; the injected flag makes repeat calls, such as from
   * both onAttach overloads, do nothing.
   */
  public void inject()
  {
    if (!injected)
    {
      injected = true;
      ((SisuBaseInjector)generatedComponent()).inject((SisuBaseFragment)this);
    }
  }
  
  @Override
  public final Object generatedComponent()
  {
    // The outer null check skips the lock once the manager exists; the inner check, inside the
    // lock, stops two racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  @Override
  public Context getContext()
  {
    // Null only before the first wrapper is built, or after detach when the fix is enabled; a
    // detached fragment with the fix disabled still gets its old wrapper.
    if ((super.getContext() == null) && (!hasInjectedContext)) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
  }
  
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  public void onAttach(Context paramContext)
  {
    super.onAttach(paramContext);
    ensureContextWrapper();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(paramBundle);
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
  
  @Override
  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    ContextWrapper localContextWrapper = componentContextWrapper;
    boolean bool;
    if ((localContextWrapper != null) && (FragmentComponentManager.findActivity(localContextWrapper) != paramActivity)) {
      bool = false;
    } else {
      bool = true;
    }
    Preconditions.checkArgument(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
