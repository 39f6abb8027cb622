/*
 * Binds grouped user notifications into list rows, one row per inner list of groups, each row
 * summarising its whole group. Binding derives the read state from every member and gathers up to
 * three distinct related users. It picks the icon and featured badge from the first notification's
 * category. The text is either that notification's own message or a pluralised summary naming
 * several users. refreshMatching lets callers pass updated notifications and has each group that
 * contains a matching id rebound. Taps go to a NotificationClickListener that carries the group.
 */
package app.ui;

import androidx.core.graphics.drawable.DrawableCompat;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;
import app.social.adapters.MessageViewHolder;

import com.soltator.activities.NotificationsActivityImpl;
import com.soltator.databasemanager.othermodels.NotificationActivityType;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserNotification;
import com.soltator.views.PicassoHelper;
import com.soltator.views.TextUtils;

import locale.LocaleProvider;
import app.base.AdapterListener;
import binders.BaseDataBinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import soltator.web.app.R;

public final class NotificationsAdapter extends BaseDataBinder {

    /**
     * The constructor receives a ProgressCallback and stores it as a SyncListener.
     */
    public final SyncListener listener;

    /**
     * Each inner list is one row, and binding reads its element 0, so every group must hold at
     * least one notification. The caller's list is stored as passed, without a copy.
     */
    public final List<List<UserNotification>> groups;

    public final AppCompatActivity activity;

    public NotificationsAdapter(
            AdapterListener adapterListener,
            AppCompatActivity activity,
            ArrayList groups,
            NotificationsActivityImpl.ProgressCallback listener) {
        super(adapterListener);
        this.activity = activity;
        this.groups = groups;
        this.listener = listener;
    }

    /**
     * Compares every notification in every group with every passed notification by id. A group is
     * notified once per matching pair, so a group holding two matching notifications is rebound
     * twice. The work grows with group count times group size times input size.
     */
    public final void refreshMatching(List<UserNotification> notifications) {
        int groupIndex = 0;

        // groupIndex advances in the loop header, so it stays equal to the position of the current
        // group.
        for (Iterator iterator = this.groups.iterator(); iterator.hasNext(); ++groupIndex) {
            List<UserNotification> group = (List<UserNotification>) iterator.next();

            for (Iterator iterator2 = group.iterator(); iterator2.hasNext(); ) {
                UserNotification s = (UserNotification) iterator2.next();

                for (Iterator iterator3 = notifications.iterator(); iterator3.hasNext(); ) {
                    UserNotification e = (UserNotification) iterator3.next();

                    if (e.getId().equals(s.getId())) {
                        this.notifyBinderItemChanged(groupIndex);
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View h = android.support.v4.media.d_2.h(parent, R.layout.notification_item, parent, false);
        return new MessageViewHolder(h);
    }

    @Override
    public final int getItemCount() {
        return this.groups.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        // The badge is hidden first because holders are reused; only a featured user in the friend
        // or stream categories shows it again.
        messageViewHolder.userTypeView.setVisibility(View.GONE);

        final List<UserNotification> notifications = this.groups.get(pos);
        // Keying by user id drops repeated users and keeps first-seen order. Example: related
        // users A, B, A, C, D give map A, B, C, D, total 4 and topUsers A, B, C.
        Map<Object, User> map = new LinkedHashMap<>(notifications.size());
        List<User> topUsers = new ArrayList<>(3);

        UserNotification firstUserNotification = notifications.get(0);
        // Starts from the first notification's read flag and is cleared if any other notification
        // is unread, so a group counts as read only when all its members are.
        boolean isRead = firstUserNotification.getNotificationStatus().getRead();
        for (UserNotification notification : notifications) {
            if (!notification.getNotificationStatus().getRead() && isRead) {
                // Any unread notification marks the whole group as unread.
                isRead = false;
            }
            User relatedUser = notification.getRelatedUser();
            if (relatedUser != null) {
                map.put(relatedUser.getId(), relatedUser);
            }
        }
        for (Map.Entry<Object, User> entry : map.entrySet()) {
            topUsers.add(entry.getValue());
            if (topUsers.size() == 3) {
                break;
            }
        }

        if (firstUserNotification.getLargeIcon() != null) {
            RequestCreator f = Picasso.get().load(firstUserNotification.getLargeIcon());

            f.fit();
            f.centerCrop();
            Transformation t = PicassoHelper.profileImageTransformation;

            f.transform(t);
            f.into(messageViewHolder.imageView, null);
        } else {
            // Cancelling the pending Picasso request stops a load started for an earlier binding
            // of this reused holder from replacing the launcher icon.
            Picasso.get().cancelRequest(messageViewHolder.imageView);
            messageViewHolder.imageView.setImageResource(R.mipmap.ic_launcher);
        }

        String commenterAlias = "";
        // commenterAlias is filled only for ACOMMENT notifications, from the subject user of the
        // activity named by activity_id. It stays empty when the activity or the user is not in
        // the local database.
        if (firstUserNotification.getNotificationParameters() != null
                && firstUserNotification.getNotificationParameters().getActivity() == NotificationActivityType.ACOMMENT) {
            Activity post = DatabaseHelper.getActivityDao().load(firstUserNotification.getNotificationParameters().getActivity_id());
            if (post != null) {
                User data = DatabaseHelper.getUserDao().load(post.getSubject_id());
                if (data != null) {
                    commenterAlias = data.getAlias();
                }
            }
        }

        Drawable iconDrawable = null;
        // Categories other than the ones listed leave iconDrawable null, which removes the left
        // drawable from createdView.
        switch (firstUserNotification.getCategory()) {
            case FRIEND_JOINED:
            case FOLLOW_REQUEST:
                User user = firstUserNotification.getRelatedUser();
                if (user != null && user.getIs_featured()) {
                    messageViewHolder.userTypeView.setVisibility(View.VISIBLE);
                    messageViewHolder.userTypeView.setImageResource(R.drawable.badge_small_featured);
                }
                iconDrawable = androidx.appcompat.widget.AppCompatDrawableManager.get().getDrawable(activity, R.drawable.icon_friend);
                break;
            case STREAM_ACTIVITY:
                User likerUser = firstUserNotification.getRelatedUser();
                if (likerUser != null && likerUser.getIs_featured()) {
                    messageViewHolder.userTypeView.setVisibility(View.VISIBLE);
                    messageViewHolder.userTypeView.setImageResource(R.drawable.badge_small_featured);
                }

                // A LIKE activity gets the thumbs-up icon; any other or missing activity type gets
                // the comment icon.
                iconDrawable = (firstUserNotification.getNotificationParameters() != null
                        && firstUserNotification.getNotificationParameters().getActivity() == NotificationActivityType.LIKE) ?
                        androidx.appcompat.widget.AppCompatDrawableManager.get().getDrawable(activity, R.drawable.icon_thumbsup) : androidx.appcompat.widget.AppCompatDrawableManager.get().getDrawable(activity, R.drawable.icon_comment);
                break;
            case MANUAL_MATCHING:
                iconDrawable = androidx.appcompat.widget.AppCompatDrawableManager.get().getDrawable(activity, R.drawable.icon_checkmark);
                break;
        }
        messageViewHolder.createdView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        String formattedMessage;
        // A single notification uses its own formatted message; a larger group gets a summary
        // built from the distinct users.
        if (notifications.size() == 1) {
            formattedMessage = firstUserNotification.getFormattedMessage();
        } else {
            // total counts distinct related users, not notifications, and a missing parameters
            // object makes the type NONE, which yields an empty summary.
            int total = map.size();
            NotificationActivityType type = (firstUserNotification.getNotificationParameters() != null) ? firstUserNotification
                    .getNotificationParameters()
                    .getActivity() : NotificationActivityType.NONE;
            final StringBuilder msg = new StringBuilder(100);

            if (topUsers.size() > 0) {
                // Traced: users A, B → "A & B"; A, B, C with total 3 → "A, B & C", others 0, zero
                // string; A, B, C with total 5 → "A, B, C", others 2, plural string.
                String separator = total <= 3 ? " & " : ", ";
                StringBuilder aliasBuilder = new StringBuilder(100);
                int i = 0;
                for (User topUser : topUsers) {
                    aliasBuilder.append(topUser.getAlias());
                    i++;
                    if (i < topUsers.size()) {
                        if (i == topUsers.size() - 1) {
                            aliasBuilder.append(separator);
                        } else {
                            aliasBuilder.append(", ");
                        }
                    }
                }
                final String aliases = aliasBuilder.toString();
                final int others = total - topUsers.size();

                String summary;
                // A positive others count picks the plural string, with others also filling its
                // placeholder; zero uses the _zero string. ACOMMENT also passes commenterAlias.
                switch (type) {
                    case LIKE:
                        summary = others > 0 ? activity.getResources().getQuantityString(R.plurals.and_others_liked_your_post, others, aliases, others) :
                                activity.getResources().getString(R.string.and_others_liked_your_post_zero, aliases);
                        break;
                    case COMMENT:
                        summary = others > 0 ? activity.getResources().getQuantityString(R.plurals.others_commented_on_your_post, others, aliases, others) :
                                activity.getResources().getString(R.string.others_commented_on_your_post_zero, aliases);
                        break;
                    case MENTION:
                        summary = others > 0 ? activity.getResources().getQuantityString(R.plurals.others_mentioned_you, others, aliases, others) :
                                activity.getResources().getString(R.string.others_mentioned_you_zero, aliases);
                        break;
                    case ACOMMENT:
                        summary = others > 0 ? activity.getResources().getQuantityString(R.plurals.others_also_commented_on_the_post, others, aliases, others, commenterAlias)
                                : activity.getResources().getString(R.string.others_also_commented_on_the_post_zero, aliases, commenterAlias);
                        break;
                    default:
                        summary = "";
                        break;
                }
                msg.append(summary);
            }
            // The message stays empty when no related user was found or the activity type is not
            // one of the four handled.
            formattedMessage = msg.toString();
        }
        // Read rows are tinted with the glass colour, unread rows with smoke.
        if (isRead) {
            if (iconDrawable != null) {
                DrawableCompat.setTint(iconDrawable, this.activity.getResources().getColor(R.color
                        .glass));
            }
            // Read rows rename the book-dark and medium-interactive-14 tags to
            // medium-none-interactive-14 instead of removing them.
            messageViewHolder.messageView.setText(formattedMessage
                    .replaceAll("book-dark", "medium-none-interactive-14")
                    .replaceAll("medium-interactive-14", "medium-none-interactive-14"));
            messageViewHolder.createdView.setTextColor(activity.getResources().getColor(R.color
                    .glass));
            messageViewHolder.messageView.setTextColor(activity.getResources().getColor(R.color
                    .glass));
        } else {
            messageViewHolder.createdView.setTextColor(activity.getResources().getColor(R.color
                    .smoke));
            messageViewHolder.messageView.setTextColor(activity.getResources().getColor(R.color
                    .smoke));
            // Unread rows remove only the book-dark tags and leave any other markup in the
            // message.
            messageViewHolder.messageView.setText(formattedMessage
                    .replaceAll("<book-dark>", "")
                    .replaceAll("</book-dark>", ""));
        }

        // The timestamp comes from the first notification, formatted for the current locale.
        String time = TextUtils.getTime(firstUserNotification.getCreated_at(), LocaleProvider.getInstance().getLocale(), activity);
        messageViewHolder.createdView.setText(time);
        // The listener gets the first notification, the whole group and the holder, with kind 0.
        messageViewHolder.itemView.setOnClickListener(new NotificationClickListener(this, firstUserNotification, notifications, messageViewHolder, 0));
    }

    /** The list adapter, told when rows of this section go. */
    public final adapters.NotificationsController getChangeNotifier() {
        return (adapters.NotificationsController) adapter;
    }

    /** Tells the list that count groups were added from the position on. */
    public final void notifyInserted(int position, int count) {
        notifyBinderItemRangeInserted(position, count);
    }

    public interface SyncListener {
        void onItemsSelected();

        void onItemsDismissed();
    }
}
