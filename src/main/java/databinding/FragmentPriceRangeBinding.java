/*
 * Binds the price-range step of the questionnaire layout, keeping eight child views under a
 * ConstraintLayout root, among them a MultiSlider from the io.apptik widget library. bind looks
 * the children up one by one in the order of its locals, and each typed lookup is cast at once.
 * The first id not found breaks out of the labelled block and is reported by resource name.
 * inflate uses fragment_taste_profile_questionnaire_price_range, whose name differs from the class
 * name.
 */
package databinding;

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

import com.soltator.views.R;
import io.apptik.widget.MultiSlider;

/**
 * Views of the price range step of the taste questionnaire: the slider with its min and max
 * values, the message and the confirm button.
 */
public final class FragmentPriceRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottleUsage;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView priceRangeDash;

  @NonNull
  public final TextView priceRangeMaxValue;

  @NonNull
  public final TextView priceRangeMinValue;

  @NonNull
  public final MultiSlider priceRangeSeekBar;

  /**
   * Kept as a plain View with no cast, so the layout may use any view type for it.
   */
  @NonNull
  public final View priceSeekBackground;

  /**
   * Public and unchecked; only bind checks that each view exists before building.
   */
  public FragmentPriceRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottleUsage,
      @NonNull Button confirm,
      @NonNull TextView message,
      @NonNull TextView priceRangeDash,
      @NonNull TextView priceRangeMaxValue,
      @NonNull TextView priceRangeMinValue,
      @NonNull MultiSlider priceRangeSeekBar,
      @NonNull View priceSeekBackground) {
    this.rootView = rootView;
    this.bottleUsage = bottleUsage;
    this.confirm = confirm;
    this.message = message;
    this.priceRangeDash = priceRangeDash;
    this.priceRangeMaxValue = priceRangeMaxValue;
    this.priceRangeMinValue = priceRangeMinValue;
    this.priceRangeSeekBar = priceRangeSeekBar;
    this.priceSeekBackground = priceSeekBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriceRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attaching, if wanted, is done after inflation below.
    View root = inflater.inflate(R.layout.fragment_taste_profile_questionnaire_price_range, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceRangeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it is the id of the first absent view.
    int id;
    missingId: {
      id = R.id.bottle_usage;
      TextView bottleUsage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottleUsage == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.price_range_dash;
      TextView priceRangeDash = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceRangeDash == null) {
        break missingId;
      }

      id = R.id.price_range_max_value;
      TextView priceRangeMaxValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceRangeMaxValue == null) {
        break missingId;
      }

      id = R.id.price_range_min_value;
      TextView priceRangeMinValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceRangeMinValue == null) {
        break missingId;
      }

      id = R.id.price_range_seek_bar;
      // The cast ties the layout to this MultiSlider class; a view of another class under this id
      // throws ClassCastException, not the missing-view error.
      MultiSlider priceRangeSeekBar = (MultiSlider) ViewBindings.findChildViewById(rootView, id);
      if (priceRangeSeekBar == null) {
        break missingId;
      }

      id = R.id.price_seek_background;
      // No cast, matching the plain View field, so only a missing id can fail here.
      View priceSeekBackground = ViewBindings.findChildViewById(rootView, id);
      if (priceSeekBackground == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; five of them are TextViews, so swapping for
      // example the min and max values would still compile but bind the wrong views.
      return new FragmentPriceRangeBinding((ConstraintLayout) rootView, bottleUsage, confirm, message, priceRangeDash, priceRangeMaxValue, priceRangeMinValue, priceRangeSeekBar, priceSeekBackground);
    }
    // Reached only by a break; getResourceName gives the readable id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
