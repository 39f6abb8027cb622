/*
 * Holds the main screen's views in final fields. inflate builds the layout and hands its root to
 * bind. bind finds each required child by id, casts it to its expected type and passes them all to
 * the constructor. A missing child stops bind with a NullPointerException that names the resource
 * id, and a child of another type fails its cast. The root view is stored twice, as rootView and
 * as coordinator.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.soltator.views.R;

/**
 * Views of activity_main, the home screen: the tab pager under the app bar with its toolbar and
 * tabs, and the add-friends button in its container. The root is also the coordinator.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton fabAddFriends;

  @NonNull
  public final FrameLayout fabContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView pi;

  /**
   * Found under the id tabanim_toolbar, not toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabLayout tabs;

  public ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull FloatingActionButton fabAddFriends,
      @NonNull FrameLayout fabContainer,
      @NonNull ViewPager2 pager,
      @NonNull TextView pi,
      @NonNull CoordinatorLayout coordinator,
      @NonNull Toolbar toolbar,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    // Receives the same object as rootView, because bind passes the root for both.
    this.coordinator = coordinator;
    this.appBar = appBar;
    this.fabAddFriends = fabAddFriends;
    this.fabContainer = fabContainer;
    this.pager = pager;
    this.pi = pi;
    this.toolbar = toolbar;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets the parent supply
    // layout parameters while bind still receives the layout root rather than the parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so after a break id holds the first id not
    // found, and the message below names it.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fab_add_friends;
      FloatingActionButton fabAddFriends = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabAddFriends == null) {
        break missingId;
      }

      id = R.id.fab_container;
      FrameLayout fabContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fabContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pi;
      TextView pi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pi == null) {
        break missingId;
      }

      id = R.id.tabanim_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout throws a ClassCastException if the layout's root is
      // of another type.
      return new ActivityMainBinding((CoordinatorLayout) rootView, appBar, fabAddFriends, fabContainer, pager, pi, (CoordinatorLayout) rootView, toolbar, tabs);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
