/*
 * Binds the four required child views of the activity_shopping_cart layout to fields, and fails at
 * once if any one is absent. The inflate methods inflate the layout and pass its root to bind.
 * bind looks up each id in turn and builds the binding only when every lookup succeeds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * Views of the shopping cart screen: the carts by country, a spinner while loading and a retry
 * button under its message.
 */
public final class CartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout countryTypeContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retry;

  @NonNull
  public final TextView subHeading;

  public CartBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout countryTypeContainer,
      @NonNull ProgressBar progressBar,
      @NonNull Button retry,
      @NonNull TextView subHeading) {
    this.rootView = rootView;
    this.countryTypeContainer = countryTypeContainer;
    this.progressBar = progressBar;
    this.retry = retry;
    this.subHeading = subHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached so that bind gets the bare root. Attaching happens
    // by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartBinding bind(@NonNull View rootView) {
    // Holds the id looked up last, so the error path can name the view that was missing.
    int id;
    // A failed lookup breaks out of this labeled block to the error path. Reaching the return
    // means all four views were found.
    missingId: {
      id = R.id.country_type_container;
      LinearLayout countryTypeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (countryTypeContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.sub_heading;
      TextView subHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeading == null) {
        break missingId;
      }

      return new CartBinding((RelativeLayout) rootView, countryTypeContainer, progressBar, retry, subHeading);
    }
    // Turns the missing id into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
