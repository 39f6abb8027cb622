/*
 * Binds the views of the product_showcase layout to typed fields, so a screen can reach them
 * without looking each one up. A binding comes from inflate, which inflates the layout and passes
 * its root to bind, or from bind on a root that is already inflated. bind looks up each required
 * child by id and throws on the first one it cannot find, so a binding it builds holds no null
 * view. getRoot returns the layout's root, which is also stored as rootLayout.
 */
package app.views.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soltator.views.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Views of product_showcase, the intro slides: the pager with its page dots, the sign-in and
 * try-us-out links, and a progress overlay.
 */
public final class ProductShowcaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same view as rootView, because bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TextView haveAccountText;

  @NonNull
  public final TextView tryUsOutText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The argument order differs from the field order: rootLayout comes fifth, after progressBar, so
   * callers passing views by position must follow this order.
   */
  public ProductShowcaseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout,
      @NonNull CirclePageIndicator indicator,
      @NonNull FrameLayout progressBar,
      @NonNull RelativeLayout rootLayout,
      @NonNull TextView haveAccountText,
      @NonNull TextView tryUsOutText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.indicator = indicator;
    this.progressBar = progressBar;
    this.haveAccountText = haveAccountText;
    this.tryUsOutText = tryUsOutText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductShowcaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed so that the inflater can build the root's layout params from it, but
    // attaching happens through addView. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.product_showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductShowcaseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the child that was not found.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtIHaveAnAccount;
      TextView haveAccountText = ViewBindings.findChildViewById(rootView, id);
      if (haveAccountText == null) {
        break missingId;
      }

      id = R.id.txtTryUsOut;
      TextView tryUsOutText = ViewBindings.findChildViewById(rootView, id);
      if (tryUsOutText == null) {
        break missingId;
      }

      id = R.id.viewFlipperproductshowcase;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The casts require the layout's root to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new ProductShowcaseBinding((RelativeLayout) rootView, bottomLayout, indicator, progressBar, (RelativeLayout) rootView, haveAccountText, tryUsOutText, viewPager);
    }
    // The resource name turns the numeric id into a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
