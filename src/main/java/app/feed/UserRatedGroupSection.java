/*
 * Renders one feed row for several ratings by one user. onBindViewHolder looks up each grouped
 * activity's user vintage in the local database, draws up to VISIBLE_ROWS of them with bindRow,
 * adds a "+N" row for the remainder, and keeps the first non-empty tasting note for the long-press
 * listener. The rating user is loaded by subject_id to fill the avatar, title and story line, with
 * "you" wording when it is the signed-in user. The listeners set in buildHolder stay fixed per
 * holder, while the long-press listener is replaced on every bind because it carries the group's
 * size, note and item.
 */
package app.feed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.GroupedActivities;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.databinding.FeedUserratedCollapsedItemBinding;
import com.soltator.views.databinding.FeedUserratedCollapsedMoreLayoutBinding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import app.base.AdapterListener;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.ui.FeedFragmentContract;
import app.listeners2.MultiClickListener;

/**
 * Binds grouped "user rated" feed items: several ratings of one user in one row. The item's object
 * is a GroupedActivities whose activity items are "user rated" items (object_id is a UserVintage
 * id), and its subject_id is the rating user's id. The first ratings show as collapsed wine rows,
 * the rest as a count. A tap opens all the group's activities, a tap on the story line opens the
 * story, and a long press expands the group in the host's feed.
 */
public final class UserRatedGroupSection extends ActivityFeedAdapter<UserRatedGroupSection.GroupViewHolder> {
    /** The feed's view type of grouped rows. */
    public static final int GROUP_VIEW_TYPE = 1;
    /** Collapsed wine rows shown before the rest are counted. */
    public static final int VISIBLE_ROWS = 3;

    public final FeedFragmentContract host;

    public UserRatedGroupSection(AdapterListener adapterListener, FeedFragmentContract host, FragmentActivity fragmentActivity) {
        super(fragmentActivity, adapterListener);
        this.host = host;
    }

    @Override
    public final GroupViewHolder buildHolder(ViewGroup viewGroup, View view) {
        // The layout is inflated into viewGroup (attachToRoot true) while the holder is built on
        // view, so the holder's findViewById calls resolve only if view is viewGroup or one of its
        // ancestors.
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_user_rated_group, viewGroup, true);
        GroupViewHolder holder = new GroupViewHolder(view);
        // The whole-row tap goes through the shared multi-kind listener with kind 21. The story
        // line has its own listener, which makes it clickable, so a tap on it is handled there and
        // does not reach the row.
        holder.itemView.setOnClickListener(new MultiClickListener(21, this, holder));
        holder.storyText.setOnClickListener(new GroupedActivitiesClickListener(this, holder));
        return holder;
    }

    @Override
    public final void onBindViewHolder(GroupViewHolder holder, int position) {
        // The base binding runs first, and this method then fills the group-specific views.
        super.onBindViewHolder(holder, position);
        ActivityItem activityItem = getItem(position);
        // The cast assumes the item's object is a GroupedActivities; any other object throws
        // ClassCastException here.
        GroupedActivities grouped = (GroupedActivities) activityItem.getObject();
        List<ActivityItem> members = grouped.activityItems;
        Resources resources = activity.getResources();
        LayoutInflater inflater = LayoutInflater.from(activity);

        // Holders are recycled, so the rows of the group bound before are cleared before new ones
        // are added.
        holder.rows.removeAllViews();
        String tastingNote = null;
        int shown = 0;
        for (ActivityItem member : members) {
            // The feed keeps each rating's user vintage under its server id (the Id column).
            UserVintage userVintage = DatabaseHelper.getUserVintageDao2().queryBuilder()
                    .where(UserVintageDao.Properties.Id.eq(member.object_id)).unique();
            // A member with no stored user vintage adds no row and no note, yet it still counts in
            // members.size() below, so it lands in the "+N" count. For example, with 5 members and
            // one missing, 3 rows are shown and rest = 5 - 3 = 2, including the missing one.
            if (userVintage == null) {
                continue;
            }
            Review review = userVintage.getLocal_review();
            // The note search covers every member, not only the visible ones, so a group whose
            // first three reviews have no note can still carry the fourth's.
            if (tastingNote == null && review != null && !TextUtils.isEmpty(review.getNote())) {
                tastingNote = review.getNote();
            }
            // With 2 members, both found, both are drawn, shown ends at 2, rest is 0 and no "more"
            // row is added.
            if (shown < VISIBLE_ROWS) {
                bindRow(FeedUserratedCollapsedItemBinding.inflate(inflater, holder.rows, true), userVintage);
                shown++;
            }
        }
        // shown is at most VISIBLE_ROWS, so rest is never negative.
        int rest = members.size() - shown;
        if (rest > 0) {
            FeedUserratedCollapsedMoreLayoutBinding more =
                    FeedUserratedCollapsedMoreLayoutBinding.inflate(inflater, holder.rows, true);
            more.countTxt.setText("+" + rest);
            more.moreTxt.setText(R.string.show_more);
        }
        // Rebuilt on each bind because it carries this group's full member count, including
        // skipped members, its note (null if none) and its item.
        holder.itemView.setOnLongClickListener(
                new GroupExpandLongClickListener(this, members.size(), tastingNote, activityItem));

        // When the user is missing, the avatar views are not touched here, and the texts below
        // fall back to an empty alias.
        User user = DatabaseHelper.getUserDao2().load(activityItem.subject_id);
        if (user != null) {
            bindUserAvatar(activity, user, null, holder.featuredBadge, holder.userImage);
        }
        // The null check comes first, so a group without a subject counts as someone else's.
        boolean own = activityItem.subject_id != null && activityItem.subject_id == CoreApplication.getUserId();
        // The story line shows only for a group that has a story.
        holder.storyText.setVisibility(grouped.story != null ? View.VISIBLE : View.GONE);
        // The text is set even when the line is hidden, so it is already correct for any story
        // state.
        holder.storyText.setText(own ? resources.getString(R.string.feed_you_story_title)
                : resources.getString(R.string.feed_user_story_title, user != null ? user.getAlias() : ""));

        if (!own) {
            holder.titleText.setText(resources.getString(R.string.feed_user_rated_title, user != null ? user.getAlias() : ""));
            // Without a user, the title stays unclickable and its listener is cleared, so a
            // recycled holder keeps no handler for an earlier user.
            holder.titleText.setClickable(user != null);
            holder.titleText.setOnTextClickedListener(user != null ? new FeedUserNameClickListener(this, user) : null);
        } else {
            // The user's own group has no name link. The click state and listener are cleared
            // because the holder may have shown another user's group before.
            holder.titleText.setText(resources.getString(R.string.feed_you_rated_title));
            holder.titleText.setClickable(false);
            holder.titleText.setOnTextClickedListener(null);
        }
    }

    /** One collapsed row: the wine's image, names and the user's rating. */
    public static void bindRow(FeedUserratedCollapsedItemBinding row, UserVintage userVintage) {
        Vintage vintage = userVintage.getLocal_vintage();
        // The placeholder stays when there is no vintage or large image, shows until Picasso's
        // load finishes, and is also used as the error image.
        row.image.setImageResource(R.drawable.thumbnail_placeholder_square);
        if (vintage != null) {
            row.feedUserRatedCollapsedViewWineNameTxt.setText(VintageImageUtils.getWineName(vintage));
            row.feedUserRatedCollapsedViewWineryNameTxt.setText(VintageImageUtils.getWineryName(vintage));
            WineImage wineImage = vintage.getWineImage();
            if (wineImage != null && wineImage.getVariation_large() != null) {
                RequestCreator request = Picasso.get().load(wineImage.getVariation_large());
                request.error(R.drawable.thumbnail_placeholder_square);
                request.transform(PicassoHelper.transformationCornerRadiusFive);
                request.into(row.image, null);
            }
        }
        Review review = userVintage.getLocal_review();
        // A missing review shows zero stars.
        row.feedUserRatedCollapsedViewRatingbar.setRating(review != null ? review.getRating() : 0f);
        // The buy icon is always hidden in these collapsed rows.
        row.feedUserRatedCollapsedViewBuyImage.setVisibility(View.GONE);
    }

    /** Rebinds the row of the item at this position of the section. */
    public final void refreshItem(int position) {
        // The section-local position is first translated to the combined adapter's position,
        // because the outer adapter is the one notified.
        adapter.notifyItemChanged(adapter.positionOf(this, position));
    }

    /**
     * Holder for the group layout; rows is the container that the collapsed rows and the "more"
     * row are inflated into.
     */
    public static final class GroupViewHolder extends ActivityViewHolder {
        public final ImageView userImage;
        public final ImageView featuredBadge;
        public final SpannableTextView titleText;
        public final TextView storyText;
        public final LinearLayout rows;

        public GroupViewHolder(View view) {
            super(view);
            this.userImage = view.findViewById(R.id.user_image);
            this.featuredBadge = view.findViewById(R.id.featured);
            this.titleText = view.findViewById(R.id.title);
            this.storyText = view.findViewById(R.id.story);
            this.rows = view.findViewById(R.id.rows);
        }
    }
}
