/*
 * Binds fragment_filter_special, keeping three views: two SwitchCompat controls and a
 * RecyclerView. bind also checks six more ids for presence only and keeps none of them, so a
 * missing one still fails the binding even though no field refers to it. All nine lookups run in a
 * fixed order, and the first one that fails is the one named in the NullPointerException. The root
 * must be a ConstraintLayout for the final cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * Views of fragment_filter_special: the natural-wine switch and the award-winner switch with its
 * list of award years.
 */
public final class FragmentFilterSpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat naturalSwitch;

  /**
   * Set only by bind, which checks it for null first; what lists it shows is decided by callers.
   */
  @NonNull
  public final RecyclerView wsaRecyclerView;

  @NonNull
  public final SwitchCompat wsaSwitch;

  public FragmentFilterSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat naturalSwitch,
      @NonNull RecyclerView wsaRecyclerView,
      @NonNull SwitchCompat wsaSwitch) {
    this.rootView = rootView;
    this.naturalSwitch = naturalSwitch;
    this.wsaRecyclerView = wsaRecyclerView;
    this.wsaSwitch = wsaSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterSpecialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.natural_switch;
      // A view with this id but another class throws ClassCastException here, not the missing-view
      // exception.
      SwitchCompat naturalSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (naturalSwitch == null) {
        break missingId;
      }

      id = R.id.wsa_recycler_view;
      RecyclerView wsaRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (wsaRecyclerView == null) {
        break missingId;
      }

      id = R.id.wsa_switch;
      SwitchCompat wsaSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (wsaSwitch == null) {
        break missingId;
      }

      // From here on the views are checked but not kept. Because the kept views are checked first,
      // if a kept and an unkept view are both missing, the message names the kept one.
      id = R.id.divider;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.natural_image;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.natural_wines;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.wsa_barrier;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.wsa_image;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Last presence check; passing it means all nine ids were found.
      id = R.id.wsa_winner;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Only the three kept views reach the constructor; the six checked ones are not reachable
      // through this binding.
      return new FragmentFilterSpecialBinding((ConstraintLayout) rootView, naturalSwitch, wsaRecyclerView, wsaSwitch);
    }
    // The resource name of the failing id, for example the entry for wsa_image if only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
