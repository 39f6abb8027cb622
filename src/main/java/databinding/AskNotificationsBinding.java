/*
 * Holds the one button of ask_notifications. The private constructor means instances come only
 * from inflate or bind, and bind builds one only after the button is found under the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * The invitation to turn notifications on, shown in the notification centre when they are off.
 */
public final class AskNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button enableNotifications;

  /**
   * Private, so no caller can build a binding around views that bind has not checked.
   */
  private AskNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button enableNotifications) {
    this.rootView = rootView;
    this.enableNotifications = enableNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AskNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand below, so the returned view is always the layout root
    // passed to bind.
    View root = inflater.inflate(R.layout.ask_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskNotificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the id is missing, the break leaves id set to it, and the exception names
      // enable_notifications.
      id = R.id.enable_notifications;
      Button enableNotifications = (Button) ViewBindings.findChildViewById(rootView, id);
      if (enableNotifications == null) {
        break missingId;
      }

      return new AskNotificationsBinding((ConstraintLayout) rootView, enableNotifications);
    }
    // Reached only through the break; the message carries the resource name, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
