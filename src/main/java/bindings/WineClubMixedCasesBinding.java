/*
 * Binds wine_club_mixed_cases. inflate builds the tree, and bind finds six kept views under the
 * ConstraintLayout root: two buttons, three text views and the MixedCaseBottlesView. bind also
 * requires four more IDs that it does not keep, so a layout lacking any of them fails to bind even
 * though callers never reach those views. Lookups stop at the first absent ID, and the thrown
 * NullPointerException names it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.MixedCaseBottlesView;
import com.soltator.views.R;

/**
 * The wine club band of the shop: the bottles of the current case, its title and message, and
 * the buttons to see the case, track it or go to the orders.
 */
public final class WineClubMixedCasesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button goToMyOrders;

  @NonNull
  public final TextView message;

  @NonNull
  public final MixedCaseBottlesView mixedCaseView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trackYourOrder;

  @NonNull
  public final Button whatsInTheCase;

  public WineClubMixedCasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button goToMyOrders,
      @NonNull TextView message,
      @NonNull MixedCaseBottlesView mixedCaseView,
      @NonNull TextView title,
      @NonNull TextView trackYourOrder,
      @NonNull Button whatsInTheCase) {
    this.rootView = rootView;
    this.goToMyOrders = goToMyOrders;
    this.message = message;
    this.mixedCaseView = mixedCaseView;
    this.title = title;
    this.trackYourOrder = trackYourOrder;
    this.whatsInTheCase = whatsInTheCase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WineClubMixedCasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WineClubMixedCasesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root gets its layout params from the parent without being attached. Attaching then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.wine_club_mixed_cases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WineClubMixedCasesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.go_to_my_orders;
      Button goToMyOrders = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goToMyOrders == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.mixed_case_view;
      // The view under mixed_case_view must be a MixedCaseBottlesView. A plain view with that ID
      // throws ClassCastException here.
      MixedCaseBottlesView mixedCaseView = (MixedCaseBottlesView) ViewBindings.findChildViewById(rootView, id);
      if (mixedCaseView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // trackYourOrder is typed as a TextView while the other two actions are Buttons. Because
      // Button extends TextView, this cast accepts either kind of view under this ID.
      id = R.id.track_your_order;
      TextView trackYourOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackYourOrder == null) {
        break missingId;
      }

      id = R.id.whats_in_the_case;
      Button whatsInTheCase = (Button) ViewBindings.findChildViewById(rootView, id);
      if (whatsInTheCase == null) {
        break missingId;
      }

      // From here on the lookups only check presence and drop the result. background, bottom_mask,
      // card_view and top_button_barrier must exist in the layout, but they are not fields of the
      // binding.
      id = R.id.background;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.bottom_mask;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.card_view;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // This is the last check. A layout missing only top_button_barrier still fails after all six
      // kept views were found.
      id = R.id.top_button_barrier;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The constructor arguments follow the constructor's order, which matches the field order.
      // The root must be a ConstraintLayout or the cast throws.
      return new WineClubMixedCasesBinding((ConstraintLayout) rootView, goToMyOrders, message, mixedCaseView, title, trackYourOrder, whatsInTheCase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
