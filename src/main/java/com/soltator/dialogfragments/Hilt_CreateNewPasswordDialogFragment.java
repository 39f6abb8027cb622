/*
 * Hooks this bottom-sheet dialog into Hilt's fragment component and injects the
 * CreateNewPasswordDialogFragment subclass once, on its first attach. Attaching wraps the host
 * context. getContext and onGetLayoutInflater then hand out that wrapper, so views and lookups
 * made through it reach the component. The component manager is built lazily with double-checked
 * locking, so every caller shares one instance. initializeComponentContext must run before inject,
 * which both onAttach overloads ensure.
 */
package com.soltator.dialogfragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_CreateNewPasswordDialogFragment extends BottomSheetDialogFragment
    implements GeneratedComponentManager<Object> {
  /**
   * Created at most once and kept afterwards; the Activity overload of onAttach checks a later
   * attach against the activity inside it.
   */
  public ContextWrapper componentContext;
  public boolean disableGetContextFix;
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * Both onAttach overloads call inject, so this flag keeps injection to a single run.
   */
  public boolean injected = false;

  public Hilt_CreateNewPasswordDialogFragment() {}

  public final void initializeComponentContext() {
    // Only the first call wraps the context; later calls keep the first wrapper.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read skips the lock once the manager exists; the second check inside the lock
    // stops two threads from each building one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((CreateNewPasswordDialogFragment_GeneratedInjector) generatedComponent())
          .injectCreateNewPasswordDialogFragment((CreateNewPasswordDialogFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // When detached and the fix is on, returns null rather than the stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Refuses a re-attach to a different activity than the one the wrapper was built on.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapper so views inflated here get the component's context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
