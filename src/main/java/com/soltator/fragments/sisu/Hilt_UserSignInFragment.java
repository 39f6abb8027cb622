/*
 * Injects the user sign-in screen on top of its parent class, with its own wrapper, fix flag and
 * injection flag. On either onAttach overload, the wrapper is created from the parent's context
 * and the fragment is injected once through the component cast as UserSignInInjector. getContext
 * returns that wrapper, and onGetLayoutInflater clones the parent's inflater into a fragment-bound
 * context. Reusing the instance under a second activity fails a precondition.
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

import injection.UserSignInInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_UserSignInFragment
  extends SisuBaseFragment
{
  public ContextWrapper componentContextWrapper4;
  public boolean hasInjectedContext4;
  public boolean injected6 = false;
  
  public Hilt_UserSignInFragment() {}
  
  private void ensureContextWrapper()
  {
    if (componentContextWrapper4 == null)
    {
      componentContextWrapper4 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasInjectedContext4 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public final void inject()
  {
    if (!injected6)
    {
      injected6 = true;
      ((UserSignInInjector)generatedComponent()).inject((UserSignInFragment)this);
    }
  }
  
  @Override
  public final Context getContext()
  {
    // Example: before any attach the parent context is null and the flag is false, so null is
    // returned; after detach with the fix disabled the flag is true and the old wrapper comes
    // back.
    if ((super.getContext() == null) && (!hasInjectedContext4)) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper4;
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
    ContextWrapper localContextWrapper = componentContextWrapper4;
    boolean bool;
    // A wrapper already bound to another activity means the same fragment instance moved between
    // hosts; on the first attach there is no wrapper yet, so the check always passes.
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
