/*
 * Binds decimal_review_buttons. bind finds the flavour chip, the chip group, the divider, the
 * horizontal scroll view and the mention chip under the ConstraintLayout root, and stores the root
 * a second time as buttonsLayout. inflate builds the tree and defers to bind, and a missing child
 * ends binding with a NullPointerException naming the first one absent.
 */
package buttons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.views.R;

/**
 * The buttons row of the review screen: chips to add flavours and to mention a user.
 */
public final class ReviewButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** Which of the layouts sharing this binding the views come from. */
  public final int variant;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final Chip addFlavourChip;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final Chip userMentionChip;

  public ReviewButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip addFlavourChip,
      @NonNull ChipGroup chipGroup,
      @NonNull ConstraintLayout buttonsLayout,
      @NonNull View divider,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull Chip userMentionChip,
      int variant) {
    this.rootView = rootView;
    // bind passes 0, so bindings made by inflate or bind report variant 0.
    this.variant = variant;
    // When built by bind, buttonsLayout and rootView are the same object, because bind passes the
    // root for both.
    this.buttonsLayout = buttonsLayout;
    this.addFlavourChip = addFlavourChip;
    this.chipGroup = chipGroup;
    this.divider = divider;
    this.horizontalScrollView = horizontalScrollView;
    this.userMentionChip = userMentionChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params without attaching, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.decimal_review_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go add_flavour_chip, chip_group, divider, horizontal_scroll_view, then
      // user_mention_chip. If both chips are missing, the error names add_flavour_chip.
      id = R.id.add_flavour_chip;
      Chip addFlavourChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (addFlavourChip == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.user_mention_chip;
      Chip userMentionChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (userMentionChip == null) {
        break missingId;
      }

      // buttonsLayout is not looked up by ID, because ViewBindings.findChildViewById never matches
      // the root itself. The root is passed as the fourth argument, after chipGroup, following the
      // constructor's parameter order rather than the field order.
      return new ReviewButtonsBinding((ConstraintLayout) rootView, addFlavourChip, chipGroup, (ConstraintLayout) rootView, divider, horizontalScrollView, userMentionChip, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
