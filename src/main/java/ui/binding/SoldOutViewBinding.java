package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The sold-out bar of the wine page (included in WineDetailBinding as soldOutView).
 */
public final class SoldOutViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView indicatorIcon;

  @NonNull
  public final TextView text;

  public SoldOutViewBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull ImageView indicatorIcon, @NonNull TextView text) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.indicatorIcon = indicatorIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
