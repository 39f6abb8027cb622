/*
 * Shows the comments of one activity, using its own comments list and comment row layout instead
 * of the shared feed row. bindComment fills each row from a CommentBasic with the name, the text
 * with highlighted mentions, the time, the featured badge and the avatar, and it records the
 * commenter's id as a mention candidate. Row actions depend on the viewer: their own comment gets
 * only an edit button, while other comments get reply and copy, swipe, and a long-press menu, plus
 * delete for the activity's subject or report when the remote reporting value is 1. The listener
 * classes in this package carry the adapter and the comment back to the hosting comment feed
 * activity.
 */
package app.feed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.Objects;

import app.base.AdapterListener;

import app.campaign2.MentionHelper;
import app.campaign2.RemoteConfigManager2;

import app.listeners2.ClickDispatcher;

import click.dispatch.DispatchingClickListener;

import locale.LocaleProvider;

public final class CommentFeedAdapter extends ActivityFeedAdapter {
    public ArrayList loadedItems = new ArrayList();
    /**
     * These are the rows that are shown: getItemCount and bindComment use this list, not the
     * inherited items.
     */
    public ArrayList comments = new ArrayList();
    /**
     * Read once from the remote config key ugc_reporting; only the value 1 enables the report
     * action.
     */
    public long reportingMode;
    /**
     * The activity whose comments are listed; when its subject_id is the signed-in user, delete is
     * offered instead of report.
     */
    public ActivityItem activityItem;
    /**
     * Shadows the inherited actionListener; the comment listeners cast this field to
     * CommentFeedActivity.
     */
    public CommentActionListener actionListener;
    /** Ids of the users who commented here, handed to the mention autocomplete. */
    public final ArrayList<Long> mentionCandidates = new ArrayList<>();

    public interface CommentActionListener {
        void onFeedUpdated();
    }

    @Override
    public final ActivityFeedAdapter.ActivityViewHolder buildHolder(ViewGroup viewGroup, View view) {
        return null;
    }

    /**
     * Extends the shared holder so it fits the adapter's holder type; the comment views are looked
     * up once by id.
     */
    public static final class CommentViewHolder extends ActivityFeedAdapter.ActivityViewHolder {
        public final ImageView userImage;
        public final ImageView userTypeIcon;
        public final SpannableTextView userName;
        public final TextView commentText;
        public final TextView dateTime;
        public final TextView editButton;
        public final View commentSection;
        public final SwipeLayout swipeLayout;
        public final View replyButton;
        public final View copyButton;
        public final View reportButton;
        public final View deleteButton;

        public CommentViewHolder(View view) {
            super(view);
            this.userImage = (ImageView) view.findViewById(R.id.userImg);
            this.userTypeIcon = (ImageView) view.findViewById(R.id.userType_icon_img);
            this.userName = (SpannableTextView) view.findViewById(R.id.userNameAndRatings);
            this.commentText = (TextView) view.findViewById(R.id.comment_txt);
            this.dateTime = (TextView) view.findViewById(R.id.datetime_txt);
            this.editButton = (TextView) view.findViewById(R.id.edit_comment_txt);
            this.commentSection = view.findViewById(R.id.comment_section);
            this.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_reveal_layout);
            this.replyButton = view.findViewById(R.id.reply);
            this.copyButton = view.findViewById(R.id.copy_text);
            this.reportButton = view.findViewById(R.id.report);
            this.deleteButton = view.findViewById(R.id.delete);
        }
    }

    /**
     * reportingMode is fixed here, so a later remote config change only reaches adapters created
     * after it.
     */
    public CommentFeedAdapter(AdapterListener adapterListener, FragmentActivity fragmentActivity, ActivityItem activityItem, CommentActionListener commentActionListener) {
        super(fragmentActivity, adapterListener);
        this.reportingMode = RemoteConfigManager2.getInstance().getLong("ugc_reporting");
        this.activityItem = activityItem;
        this.actionListener = commentActionListener;
    }

    @Override
    public final void bindItem(ActivityFeedAdapter.ActivityViewHolder activityViewHolder, int i) {
        bindComment((CommentViewHolder) activityViewHolder, i);
    }

    @Override
    public final ActivityFeedAdapter.ActivityViewHolder inflateHolder(ViewGroup viewGroup) {
        return new CommentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_comment, viewGroup, false));
    }

    public final void bindComment(CommentViewHolder commentViewHolder, int i) {
        int ownComment;
        CommentBasic commentBasic = (CommentBasic) this.comments.get(i);
        // contains and add keep each commenter id once, in the order rows were first bound; only
        // commenters whose rows have been bound are in the list.
        if (!mentionCandidates.contains(commentBasic.user.getId())) {
            mentionCandidates.add(commentBasic.user.getId());
        }
        // A comment is the viewer's own only when its user id is positive and equals the signed-in
        // id; for example, id 0 never matches, even when the signed-in id is also 0.
        if (commentBasic.user.getId().longValue() > 0 && commentBasic.user.getId().longValue() == CoreApplication.getUserId()) {
            ownComment = 1;
        } else {
            ownComment = 0;
        }
        if (ownComment != 0) {
            commentViewHolder.userName.setText(this.activity.getString(R.string.you_big_name));
            commentViewHolder.editButton.setVisibility(0);
            // Type 0 makes the edit button open the edit, delete and cancel dialog.
            commentViewHolder.editButton.setOnClickListener(new CommentMenuClickListener(this, commentBasic, 0));
        } else {
            commentViewHolder.userName.setText(String.format(this.activity.getString(R.string.user_name), new Object[]{commentBasic.user.getAlias()}));
            commentViewHolder.editButton.setVisibility(8);
        }
        // Own comments clear the avatar and name listeners, because a recycled holder may still
        // carry listeners for another user's comment.
        if (ownComment == 0) {
            commentViewHolder.userImage.setOnClickListener(new CommentClickListener(this, commentBasic, 0));
            commentViewHolder.userName.setOnClickListener(new com.stripe.android.view.g_2(18, this, commentBasic));
        } else {
            commentViewHolder.userImage.setOnClickListener(null);
            commentViewHolder.userName.setOnClickListener(null);
        }
        String str = commentBasic.text;
        // Null or empty text hides the text view.
        if (TextUtils.isEmpty(str)) {
            commentViewHolder.commentText.setVisibility(8);
        } else {
            commentViewHolder.commentText.setText(str);
            MentionHelper.getInstance().highlightMentions(commentViewHolder.commentText, this.enabled);
            commentViewHolder.commentText.setVisibility(0);
        }
        // A NumberFormatException while formatting is logged, and the date view is hidden.
        try {
            Objects.toString(commentBasic.created_at);
            commentViewHolder.dateTime.setText(com.soltator.views.TextUtils.getTime(commentBasic.created_at, LocaleProvider.getInstance().getLocale(), this.activity));
            commentViewHolder.dateTime.setVisibility(0);
        } catch (NumberFormatException e) {
            Log.e("g", "Exception: ", e);
            commentViewHolder.dateTime.setVisibility(8);
        }
        // Hidden first so a row recycled from a featured user does not keep the badge.
        commentViewHolder.userTypeIcon.setVisibility(8);
        if (commentBasic.user.getIs_featured()) {
            commentViewHolder.userTypeIcon.setVisibility(0);
            commentViewHolder.userTypeIcon.setBackgroundResource(R.drawable.badge_small_featured);
        }
        UserBackend userBackend = commentBasic.user;
        // Uses the small square variation; a missing user, image or variations falls back to the
        // placeholder drawable.
        Uri uri = (userBackend == null || userBackend.image == null || userBackend.image.variations == null) ? null : commentBasic.user.image.variations.small_square;
        if (uri != null) {
            RequestCreator request = Picasso.get().load(uri);
            request.placeholder(PicassoHelper.getUserPlaceholderImage());
            request.fit();
            request.centerCrop();
            Transformation imageTransformation = PicassoHelper.profileImageTransformation;
            request.transform(imageTransformation);
            request.into(commentViewHolder.userImage, null);
        } else {
            commentViewHolder.userImage.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        }
        // Every action listener is replaced on each bind so a recycled row acts on its current
        // comment; all actions are then hidden and swipe is disabled, and both are turned back on
        // only for comments by others.
        commentViewHolder.replyButton.setOnClickListener(new DispatchingClickListener(17, this, commentBasic));
        commentViewHolder.copyButton.setOnClickListener(new ClickDispatcher(19, this, commentViewHolder));
        commentViewHolder.reportButton.setOnClickListener(new CommentMenuClickListener(this, commentBasic, 1));
        commentViewHolder.deleteButton.setOnClickListener(new CommentClickListener(this, commentBasic, 1));
        commentViewHolder.commentSection.setOnLongClickListener(null);
        commentViewHolder.replyButton.setVisibility(8);
        commentViewHolder.copyButton.setVisibility(8);
        commentViewHolder.reportButton.setVisibility(8);
        commentViewHolder.deleteButton.setVisibility(8);
        commentViewHolder.swipeLayout.setSwipeEnabled(false);
        SwipeLayout swipeLayout = commentViewHolder.swipeLayout;
        // Dropping earlier CommentSwipeListener entries before adding this one leaves one per row,
        // tied to the current comment, instead of piling up on each bind.
        swipeLayout.s.removeIf(l -> l instanceof CommentSwipeListener);
        CommentSwipeListener swipeListener = new CommentSwipeListener(commentBasic);
        swipeLayout.s.add(swipeListener);
        if (ownComment == 0) {
            commentViewHolder.replyButton.setVisibility(0);
            commentViewHolder.copyButton.setVisibility(0);
            commentViewHolder.swipeLayout.setSwipeEnabled(true);
            PopupMenu popupMenu = new PopupMenu(this.activity, commentViewHolder.itemView, 17);
            // Menu item ids 1 to 4 stand for reply, copy, delete and report, and each id also sets
            // that item's order.
            popupMenu.getMenu().add(0, 1, 1, this.activity.getString(R.string.reply));
            popupMenu.getMenu().add(0, 2, 2, this.activity.getString(R.string.copy_text));
            // The activity owner may delete comments; others may only report them when reporting is enabled
            if (this.activityItem.subject_id == CoreApplication.getUserId()) {
                commentViewHolder.deleteButton.setVisibility(0);
                popupMenu.getMenu().add(0, 3, 3, this.activity.getString(R.string.delete));
            } else if (this.reportingMode == 1) {
                commentViewHolder.reportButton.setVisibility(0);
                popupMenu.getMenu().add(0, 4, 4, this.activity.getString(R.string.report));
            }
            // Long press is wired only for others' comments; own comments keep the null listener
            // set above.
            commentViewHolder.commentSection.setOnLongClickListener(new CommentLongClickListener(this, commentBasic, popupMenu, commentViewHolder));
        }
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindComment((CommentViewHolder) viewHolder, i);
    }

    @Override
    public final int getItemCount() {
        // Counts comments, not the inherited items list.
        return this.comments.size();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        // Inflates the same comment row as inflateHolder.
        return new CommentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_comment, viewGroup, false));
    }
}
