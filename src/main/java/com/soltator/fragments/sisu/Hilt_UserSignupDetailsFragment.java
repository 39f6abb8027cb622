/*
 * Injects the signup details screen on top of its parent class, with its own wrapper and flags so
 * the parent's state stays separate. Attaching builds the wrapper once from the parent's context
 * and then injects through the component cast as UserSignupDetailsInjector. Later context requests
 * and inflated layouts use wrappers tied to this fragment. onAttach(Activity) refuses to attach
 * the same instance to a second activity.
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

import injection.UserSignupDetailsInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_UserSignupDetailsFragment
  extends SisuBaseFragment
{
  public ContextWrapper componentContextWrapper5;
  public boolean hasInjectedContext5;
  public boolean injected7 = false;
  
  public Hilt_UserSignupDetailsFragment() {}
  
  /**
   * Builds the wrapper and reads the flag only once; later calls, including those from getContext,
   * reuse them even if the parent's context has since changed.
   */
  public final void ensureContextWrapper()
  {
    if (componentContextWrapper5 == null)
    {
      componentContextWrapper5 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasInjectedContext5 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public final void inject()
  {
    if (!injected7)
    {
      injected7 = true;
      ((UserSignupDetailsInjector)generatedComponent()).inject((UserSignupDetailsFragment)this);
    }
  }
  
  @Override
  public final Context getContext()
  {
    if ((super.getContext() == null) && (!hasInjectedContext5)) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper5;
  }
  
  @Override
  public final void onAttach(Context paramContext)
  {
    super.onAttach(paramContext);
    ensureContextWrapper();
    inject();
  }
  
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    // The parent's inflater is cloned with a wrapper around it, so views inflated for this
    // fragment resolve this fragment's component.
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(paramBundle);
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
  
  @Override
  public final void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    ContextWrapper localContextWrapper = componentContextWrapper5;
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
