/*
 * Adds dependency injection to the guest signup screen on top of its parent class, and keeps its
 * own context wrapper and injection flag apart from the parent's. On attach, ensureContextWrapper
 * wraps the parent's context, and inject() hands the fragment to the component cast as
 * GuestUserSignupInjector once. getContext and onGetLayoutInflater then give out wrappers tied to
 * this fragment, so callers and inflated views reach its component. Attaching the same instance to
 * a different activity fails the precondition in onAttach(Activity).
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

import injection.GuestUserSignupInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_GuestUserSignupFragment
  extends SisuBaseFragment
{
  /**
   * Built lazily by ensureContextWrapper and then kept for the fragment's life; onAttach(Activity)
   * compares its activity with each new host.
   */
  public ContextWrapper componentContextWrapper2;
  /**
   * Holds whether the get-context fix is disabled; when true, getContext keeps returning the
   * wrapper after the parent context has gone null.
   */
  public boolean hasInjectedContext2;
  public boolean injected4 = false;
  
  public Hilt_GuestUserSignupFragment() {}
  
  private void ensureContextWrapper()
  {
    if (componentContextWrapper2 == null)
    {
      componentContextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasInjectedContext2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public final void inject()
  {
    if (!injected4)
    {
      injected4 = true;
      ((GuestUserSignupInjector)generatedComponent()).inject((GuestUserSignupFragment)this);
    }
  }
  
  @Override
  public final Context getContext()
  {
    if ((super.getContext() == null) && (!hasInjectedContext2)) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper2;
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
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(paramBundle);
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
  
  @Override
  public final void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    ContextWrapper localContextWrapper = componentContextWrapper2;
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
