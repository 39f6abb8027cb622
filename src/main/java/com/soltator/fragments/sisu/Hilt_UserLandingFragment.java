/*
 * Injects the user landing screen on top of its parent class, using a third wrapper and flag set
 * of its own so it never touches the parent's fields. Attach builds the wrapper around whatever
 * context the parent reports, then injects through the component cast as UserLandingInjector.
 * Context lookups and layout inflation both go through wrappers bound to this fragment. A reattach
 * to another activity is rejected by the precondition in onAttach(Activity).
 */
package com.soltator.fragments.sisu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import injection.UserLandingInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_UserLandingFragment
  extends SisuBaseFragment
{
  public ContextWrapper componentContextWrapper3;
  public boolean hasInjectedContext3;
  /**
   * Set before the component call, so the second of the two onAttach paths finds it true and skips
   * injection.
   */
  public boolean injected5 = false;
  
  public Hilt_UserLandingFragment() {}
  
  private void ensureContextWrapper()
  {
    if (componentContextWrapper3 == null)
    {
      componentContextWrapper3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasInjectedContext3 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public final void inject()
  {
    if (!injected5)
    {
      injected5 = true;
      ((UserLandingInjector)generatedComponent()).inject((UserLandingFragment)this);
    }
  }
  
  @Override
  public final Context getContext()
  {
    if ((super.getContext() == null) && (!hasInjectedContext3)) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper3;
  }
  
  @Override
  public final void onAttach(Context paramContext)
  {
    // androidx forwards this call to onAttach(Activity) when an activity hosts the fragment, so
    // the retained-fragment check runs and the wrapper is already built by the time this line is
    // reached.
    super.onAttach(paramContext);
    ensureContextWrapper();
    inject();
  }
  
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(paramBundle);
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
  
  @Override
  public final void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    ContextWrapper localContextWrapper = componentContextWrapper3;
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
