/*
 * Binds the title, subtitle and style count views of the view_achievement_ambassador layout to
 * fields. inflate hands the inflated root to bind, which finds each text view by id under that
 * root and throws naming the first one it could not find. No view is read or changed here; the
 * binding only holds references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * Views of the ambassador achievement of the taste profile: title, subtitle and the count of
 * styles. The root doubles as the layout field.
 */
public final class AmbassadorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ambassadorLayout;

  @NonNull
  public final TextView tvStylesCount;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  public AmbassadorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ambassadorLayout,
      @NonNull TextView tvStylesCount,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    // ambassadorLayout receives the same view as rootView, as bind passes it.
    this.ambassadorLayout = ambassadorLayout;
    this.tvStylesCount = tvStylesCount;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbassadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbassadorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_achievement_ambassador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbassadorBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the throw below can name the view that failed.
    int id;
    // Lookups start below the root, so the root itself is never searched. The check order
    // tv_styles_count, tv_subtitle, tv_title decides which id a failure reports.
    missingId: {
      id = R.id.tv_styles_count;
      TextView tvStylesCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStylesCount == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, so rootView and ambassadorLayout refer to the same
      // ConstraintLayout. A root of another type fails this cast.
      return new AmbassadorBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, tvStylesCount, tvSubtitle, tvTitle);
    }
    // Only reached through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
