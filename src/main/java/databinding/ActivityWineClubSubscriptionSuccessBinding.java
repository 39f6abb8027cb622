/*
 * Binds the views of the subscription-success layout. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up each required child by id in a fixed order
 * and wraps all four in a holder with final fields. The first lookup that fails leaves the
 * labelled block, and the id of that view becomes its resource name in the exception. getRoot
 * returns the CoordinatorLayout that the caller puts on screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.soltator.views.R;

/**
 * Views of activity_wine_club_subscription_success: the welcome text over confetti, the card to
 * manage the subscription and the button to update the taste profile.
 */
public final class ActivityWineClubSubscriptionSuccessBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout confettiContainer;

  @NonNull
  public final MaterialCardView manageCardView;

  @NonNull
  public final Button updateTasteProfile;

  @NonNull
  public final TextView welcome;

  public ActivityWineClubSubscriptionSuccessBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout confettiContainer,
      @NonNull MaterialCardView manageCardView,
      @NonNull Button updateTasteProfile,
      @NonNull TextView welcome) {
    this.rootView = rootView;
    this.confettiContainer = confettiContainer;
    this.manageCardView = manageCardView;
    this.updateTasteProfile = updateTasteProfile;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWineClubSubscriptionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWineClubSubscriptionSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the parent supply only layout params, so inflate returns the layout's
    // own root rather than the parent, and bind gets the view it expects.
    View root = inflater.inflate(R.layout.activity_wine_club_subscription_success, parent, false);
    // With attachToParent true, parent must be non-null or addView throws; the one-argument
    // overload passes false, so a null parent is fine there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWineClubSubscriptionSuccessBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names exactly the view that was
    // absent.
    int id;
    // A full success returns from inside the block; any break falls through to the error path
    // below it.
    missingId: {
      id = R.id.confetti_container;
      FrameLayout confettiContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (confettiContainer == null) {
        break missingId;
      }

      id = R.id.manage_card_view;
      MaterialCardView manageCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (manageCardView == null) {
        break missingId;
      }

      id = R.id.update_taste_profile;
      Button updateTasteProfile = (Button) ViewBindings.findChildViewById(rootView, id);
      if (updateTasteProfile == null) {
        break missingId;
      }

      id = R.id.welcome;
      TextView welcome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ActivityWineClubSubscriptionSuccessBinding((CoordinatorLayout) rootView, confettiContainer, manageCardView, updateTasteProfile, welcome);
    }
    // getResourceName turns the numeric id into a readable "package:type/entry" name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
