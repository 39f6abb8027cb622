/*
 * Binds the notifications layout: a FrameLayout root holding a swipe-to-refresh list and three
 * included layouts. bind finds each child by id in a fixed order. Each include is found as a plain
 * view and handed to its own binding's bind, so a returned binding holds fully bound nested
 * bindings. Any missing view ends bind with a NullPointerException naming the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;
import com.soltator.views.databinding.ProgressBarFullscreenBinding;

/**
 * Views of notifications, the notification centre: the list (pull to refresh), the messages for
 * no news and for notifications being off, and the progress overlay.
 */
public final class NotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AskNotificationsBinding askNotifications;

  @NonNull
  public final NoNewNotificationsBinding noNewNotifications;

  @NonNull
  public final RecyclerView notifications;

  @NonNull
  public final ProgressBarFullscreenBinding progress;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from inflate or bind.
   */
  private NotificationsBinding(@NonNull FrameLayout rootView,
      @NonNull AskNotificationsBinding askNotifications,
      @NonNull NoNewNotificationsBinding noNewNotifications,
      @NonNull RecyclerView notifications,
      @NonNull ProgressBarFullscreenBinding progress,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.askNotifications = askNotifications;
    this.noNewNotifications = noNewNotifications;
    this.notifications = notifications;
    this.progress = progress;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the new root, not the parent, is returned. It is added to parent
    // afterwards only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the failure path below reports exactly the view that
    // stopped the search.
    missingId: {
      id = R.id.ask_notifications;
      View askNotificationsView = ViewBindings.findChildViewById(rootView, id);
      if (askNotificationsView == null) {
        break missingId;
      }
      // The include is wrapped rather than cast. AskNotificationsBinding.bind may throw on its own
      // inner views before any later id here is checked.
      AskNotificationsBinding askNotifications = AskNotificationsBinding.bind(askNotificationsView);

      id = R.id.no_new_notifications;
      View noNewNotificationsView = ViewBindings.findChildViewById(rootView, id);
      if (noNewNotificationsView == null) {
        break missingId;
      }
      // NoNewNotificationsBinding.bind casts the view to ConstraintLayout, so this include's root
      // must be one or binding fails with ClassCastException.
      NoNewNotificationsBinding noNewNotifications = NoNewNotificationsBinding.bind(noNewNotificationsView);

      id = R.id.notifications;
      RecyclerView notifications = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.progress;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // The progress overlay is bound the same way, so its inner views are checked by
      // ProgressBarFullscreenBinding.bind.
      ProgressBarFullscreenBinding progress = ProgressBarFullscreenBinding.bind(progressView);

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new NotificationsBinding((FrameLayout) rootView, askNotifications, noNewNotifications, notifications, progress, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
