/*
 * Handles a tap on a group of notifications: each unread status in the group is marked read and
 * saved, the whole list is redrawn, then the app navigates. Navigation uses only the single
 * notification passed in. An activity id opens the comment feed screen, otherwise a related user
 * id opens that user's profile, and with neither nothing opens.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.soltator.databasemanager.vivinomodels.NotificationParameters;
import com.soltator.databasemanager.vivinomodels.NotificationStatus;
import com.soltator.databasemanager.vivinomodels.UserNotification;

import java.util.List;

import app.social.adapters.MessageViewHolder;
import navigation.FriendProfileNavigator;

/**
 * A tap on a notification group: every notification of the group is marked read and the row is
 * rebound; then the feed item the first notification is about opens, or else the profile of its
 * related user.
 */
public final class NotificationClickListener implements View.OnClickListener {
    public final NotificationsAdapter adapter;
    public final UserNotification notification;
    /**
     * The group whose statuses are marked read. It may differ from the single notification used
     * for navigation.
     */
    public final List<UserNotification> notifications;
    public final MessageViewHolder holder;
    public final int kind;

    public NotificationClickListener(NotificationsAdapter adapter, UserNotification notification, List<UserNotification> notifications, MessageViewHolder holder, int kind) {
        this.adapter = adapter;
        this.notification = notification;
        this.notifications = notifications;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        for (UserNotification member : notifications) {
            NotificationStatus status = member.getNotificationStatus();
            // Statuses that are missing or already read are skipped, so only changed rows are
            // written back with update.
            if (status != null && !status.getRead()) {
                status.setRead(true);
                status.update();
            }
        }
        // The whole list is rebound, not just this holder, so the tapped group drops its unread
        // look.
        adapter.notifyDataSetChanged();
        NotificationParameters parameters = notification.getNotificationParameters();
        // An activity id takes precedence over the related user, even when both are set.
        if (parameters != null && parameters.getActivity_id() != null) {
            Intent intent = new Intent();
            // The target screen is named by a class string within the adapter activity's package,
            // so it is resolved only at run time.
            intent.setClassName(adapter.activity, "com.soltator.activities.CommentFeedActivity");
            intent.putExtra("activity_id", parameters.getActivity_id());
            adapter.activity.startActivity(intent);
        } else if (notification.getRelated_user_id() != null) {
            FriendProfileNavigator.open(adapter.activity, notification.getRelated_user_id());
        }
    }
}
