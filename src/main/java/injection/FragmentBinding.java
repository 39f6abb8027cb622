/*
 * Wraps an inflated layout's root view as a ViewBinding. The constructor is private, so bind is
 * the only way to create one.
 */
package injection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

/**
 * The root view of a list fragment.
 */
public final class FragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBinding bind(@NonNull View rootView) {
    // Rejects a null view at once with the message "rootView", so getRoot never hands back null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentBinding(rootView);
  }
}
