/*
 * Binds the views of the item_wine_type layout into typed fields of one object. Callers either
 * call inflate, which creates the layout and hands the new root to bind, or pass an already
 * inflated root to bind directly. bind looks up each required child by id and throws if any is
 * absent, so a returned binding has all five views set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * A wine type of the taste profile: its bullet, name and share.
 */
public final class ItemWineTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivBullet;

  @NonNull
  public final TextView tvWinePercentage;

  @NonNull
  public final TextView tvWineType;

  public ItemWineTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart,
      @NonNull ImageView ivBullet,
      @NonNull TextView tvWinePercentage,
      @NonNull TextView tvWineType) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivBullet = ivBullet;
    this.tvWinePercentage = tvWinePercentage;
    this.tvWineType = tvWineType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWineTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWineTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, because with attachment it would return the parent
    // instead of the new root. Passing parent still lets the root get layout params from it, and
    // the root is then added by hand. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_wine_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWineTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the one error path below. id is set before
    // each lookup, so on exit it holds the first missing view's id. For example, if iv_bullet is
    // absent, the message names iv_bullet and the later views are never searched.
    missingId: {
      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.iv_bullet;
      ImageView ivBullet = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBullet == null) {
        break missingId;
      }

      id = R.id.tv_wine_percentage;
      TextView tvWinePercentage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWinePercentage == null) {
        break missingId;
      }

      id = R.id.tv_wine_type;
      TextView tvWineType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWineType == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemWineTypeBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart, ivBullet, tvWinePercentage, tvWineType);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
