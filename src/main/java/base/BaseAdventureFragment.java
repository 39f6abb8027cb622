/*
 * Hilt support beneath a subclass of AdventureListFragment. On attach it wraps the fragment's
 * context in a Hilt component context, then injects the fields of WineAdventureLibraryFragment
 * once through the generated component. getContext returns the same wrapper, and inflation and the
 * default ViewModel factory use Hilt wrappers too. As a result, views and view models the fragment
 * creates resolve their dependencies from the fragment's component. The component manager is
 * created lazily and shared across threads.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import adventurelist.AdventureListFragment;

import com.soltator.wine_adventure.fragments.WineAdventureLibraryFragment;
import com.soltator.wine_adventure.fragments.WineAdventureLibraryFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the wine adventure library page over its body, the adventure list: builds the
 * fragment component and injects on attach (the job queue the page posts its work to, as eventBus).
 */
public abstract class BaseAdventureFragment extends AdventureListFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;
  public boolean disableGetContextFix;
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment reattached to a different activity would keep a wrapper of the old one, so this
    // check fails at once when the activities differ.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * The wrapper and the flag are set only on the first call, and later attaches keep them.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While the fragment is detached the base context is null. Unless the fix is disabled, null is
    // returned instead of the kept wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field makes a manager built on one thread visible to
    // others, and the lock stops two managers being built.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // Both onAttach overloads reach here, and the flag keeps injection to a single time. The cast
    // requires the concrete fragment to be a WineAdventureLibraryFragment.
    if (!injected) {
      injected = true;
      ((WineAdventureLibraryFragment_GeneratedInjector) generatedComponent()).injectWineAdventureLibraryFragment((WineAdventureLibraryFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
