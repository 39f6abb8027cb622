/*
 * Binds one row per review of the shown vintage. Each row gets the author and badge, the rating,
 * an optional other-vintage label, the note with mentions, a relative date, the like state with
 * like and comment counts, and click listeners. The reviews list is filled by
 * LogAdapter.setReviews and read here and in ReviewClickListener, all under this adapter's
 * monitor. Each bind resets visibility and listeners, because holders are reused for different
 * reviews.
 */
package app.solbenor;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.ReviewViewHelper;

import java.util.ArrayList;

import app.database.DatabaseHelper;
import app.listeners2.MultiClickListener;
import app.campaign2.MentionHelper;
import app.ui.StableIdAdapter;

import dates.DateFormatStyle;

import locale.LocaleProvider;

import app.base.AdapterListener;

import soltator.web.app.R;

public final class ReviewsAdapter extends OptionalHeaderAdapter {
    /**
     * Guarded by this adapter's monitor. Every read and write shown takes the lock first.
     */
    public final ArrayList reviews = new ArrayList();
    public final FragmentActivity activity;
    public final AdapterListener dataSource;
    /**
     * When vintage is null, the other-vintage label stays hidden.
     */
    public Vintage vintage;

    public ReviewsAdapter(FragmentActivity activity, StableIdAdapter dataSource) {
        super(dataSource);
        this.dataSource = dataSource;
        this.activity = activity;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ReviewViewHolder holder = (ReviewViewHolder) viewHolder;
        Review review;
        // Reading under the lock pairs with setReviews, which clears and refills the list under
        // the same monitor.
        synchronized (this) {
           review = (Review) reviews.get(i);
        }

        holder.profileImage.setOnClickListener(new com.google.android.material.textfield.j_2(holder, 25));
        holder.ownProfileImage.setOnClickListener(new com.facebook.d_2(holder, 20));

        // The author's name, badge and images are resolved from the review's local id.
        ReviewViewHelper.setUserNameAndBadgeWithRatingCount(
                review.getLocal_id(),
                holder.aliasView,
                holder.profileImage,
                holder.ownProfileImage,
                holder.daysAgoView,
                holder.starGuideline,
                holder.featuredImage,
                holder.ownFeaturedImage
        );

        ReviewViewHelper.setRatingTextAndIcon(holder.ratingView, review.getRating());

        // The label is hidden first, so a recycled row does not keep the previous review's label.
        holder.otherVintageView.setVisibility(8);
        if (vintage != null) {
            // When the page vintage is set, the review must have a review vintage, and the page
            // vintage's year must be non-null for the comparison below.
            String year = review.getReview_vintage().getYear();

            // The label shows only for a non-empty year that differs from the page's. For example,
            // a 2016 review on a 2015 page shows the other_vintage text with 2016.
            if (!vintage.getYear().equals(year) && !TextUtils.isEmpty(year)) {
                holder.otherVintageView.setVisibility(0);
                if (("").equals(year)) {
                    holder.otherVintageView.setText(activity.getString(R.string.unspecified_vintage));
                } else {
                    holder.otherVintageView.setText(holder.itemView
                            .getContext()
                            .getString(R.string.other_vintage, review.getReview_vintage().getYear())
                    );
                }
            }
        }

        // The note view is hidden unless the note has text, and the shown note is trimmed.
        holder.reviewView.setVisibility(8);
        if (!TextUtils.isEmpty(review.getNote())) {
            String note = review.getNote().trim();
            holder.reviewView.setText(note);
            // Mentions are applied after setText, so they work on the trimmed note just set.
            MentionHelper.getInstance().applyMentions(holder.reviewView, true);

            ReviewViewHelper.setReviewTextWithRatingAndVintageOffset(
                    holder.reviewView,
                    holder.ratingView,
                    holder.otherVintageView,
                    holder.ownProfileImage
            );
            holder.reviewView.setVisibility(0);
        }

        // The date is cleared first, so a review with no creation date does not show the previous
        // row's date.
        holder.daysAgoView.setText("");
        if (review.getCreated_at() != null) {
            holder.daysAgoView.setText(
                    com.soltator.views.TextUtils.getTime(
                            review.getCreated_at(),
                            LocaleProvider.getInstance().getLocale(),
                            holder.itemView.getContext(),
                            DateFormatStyle.SHORT)
            );
        }

        // The refreshes reload the activity and its statistics from the database. A missing
        // activity throws here and is ignored, and the null checks below handle that case.
        try {
            review.getReview_activity().refresh();
            review.getReview_activity().getActivityStatistics().refresh();
        } catch (Exception ignore) {
        }
        // The row counts as liked only when the user context loaded from the database has a like
        // id.
        boolean liked = false;
        if (
                review.getReview_activity() != null
                        && review.getReview_activity().getUserContext() != null
                        && review.getReview_activity().getUserContext().getId() != null
        ) {
            UserContext loadedUserContext = DatabaseHelper.getUserContextDao2().load(review.getReview_activity().getUserContext().getId());
            liked = loadedUserContext != null && loadedUserContext.getLike_id() != null;
        }
        holder.likesCheckBox.setChecked(liked);

        // The counts are shown only when statistics exist. Otherwise they are made INVISIBLE,
        // which keeps their layout space, unlike GONE.
        if (
                review.getReview_activity() != null
                        && review.getReview_activity().getActivityStatistics() != null
        ) {
            holder.likesCheckBox.setVisibility(0);
            holder.commentsView.setVisibility(0);

            LikeTag tag = (LikeTag) holder.likesCheckBox.getTag();
            ActivityStatistics activityStatistics = review.getReview_activity().getActivityStatistics();

            if (tag != null && activityStatistics.getLikes_count() > 0) {
                activityStatistics.getLikes_count();
            }
            holder.likesCheckBox.setTag(tag);
            holder.likesCheckBox.setText(String.format(LocaleProvider.getInstance().getLocale(), "%d", activityStatistics.getLikes_count()));

            holder.likesCheckBox.setText(String.format(LocaleProvider.getInstance().getLocale(), "%d", activityStatistics.getLikes_count()));
            // A new listener is created on each bind, tied to this review, its statistics and this
            // holder.
            holder.likesCheckBox.setOnCheckedChangeListener(new ReviewCheckedListener(this, review, activityStatistics, holder));
            holder.commentsView.setText(String.format(LocaleProvider.getInstance().getLocale(), "%d", activityStatistics.getComments_count()));
        } else {
          holder.likesCheckBox.setVisibility(View.INVISIBLE);
          holder.commentsView.setVisibility(View.INVISIBLE);
        }

        // The comments count is tappable only for reviews that have an activity id and a rating
        // above 0. Other rows get their listener cleared, so a recycled row does not keep an old
        // one.
        if (
                review.getActivityId() != null) {
            MultiClickListener listener = new MultiClickListener(5, this, review);
            if (review.getRating() > 0.0F) {
                holder.commentsView.setOnClickListener(listener);
            } else {
                holder.commentsView.setOnClickListener(null);
            }
        } else {
            holder.commentsView.setOnClickListener(null);
        }

        // OR-ing the underline flag in underlines the edit link and keeps the existing flags.
        holder.editCommentView.setPaintFlags(holder.editCommentView.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        holder.editCommentView.setOnClickListener(new com.stripe.android.view.a_2(13, this, review));
    }

    /**
     * Reports one row per review. It is synchronized so the size is read consistently with
     * setReviews.
     */
    @Override
    public final synchronized int getHeaderCount() {
        return this.reviews.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View itemView = android.support.v4.media.d_2.h(viewGroup, R.layout.current_user_review_item, viewGroup, false);
        ReviewViewHolder holder = new ReviewViewHolder(itemView);
        // The row listener is attached once, when the view is created. It looks up the review from
        // the holder's position at tap time, so recycling does not leave it pointing at a stale
        // review.
        holder.itemView.setOnClickListener(new ReviewClickListener(this, holder));

        return holder;
    }

    public static final class LikeTag {
    }

    /**
     * Caches the review row's views, found once when the row is created, so that binding does not
     * search the layout again.
     */
    public static final class ReviewViewHolder extends RecyclerView.ViewHolder {

       public final Guideline starGuideline;
        public final TextView commentsView;
        public final TextView daysAgoView;
        public final TextView reviewView;
       public final TextView ratingView;
        public final TextView aliasView;
        public final TextView otherVintageView;
        public final TextView editCommentView;
        public final ImageView profileImage;
        public final ImageView ownProfileImage;
        public final ImageView ownFeaturedImage;
      public final ImageView featuredImage;
        public final CheckBox likesCheckBox;

        public ReviewViewHolder(View view) {
            super(view);
            this.aliasView = (TextView) itemView.findViewById(R.id.alias);
            this.otherVintageView = (TextView) itemView.findViewById(R.id.other_vintage);
            this.editCommentView = (TextView) itemView.findViewById(R.id.edit_comment_txt);
            this.profileImage = (ImageView) itemView.findViewById(R.id.profile_image);
            this.ownProfileImage = (ImageView) itemView.findViewById(R.id.own_profile_image);
            this.ownFeaturedImage = (ImageView) itemView.findViewById(R.id.own_featured_image_view);
            this.featuredImage = (ImageView) itemView.findViewById(R.id.featured_image_view);
            this.reviewView = (TextView) itemView.findViewById(R.id.review);
            this.commentsView = (TextView) itemView.findViewById(R.id.comments);
            this.likesCheckBox = (CheckBox) itemView.findViewById(R.id.likes);
            this.daysAgoView = (TextView) itemView.findViewById(R.id.days_ago);
            this.ratingView = (TextView) itemView.findViewById(R.id.rating);
            itemView.findViewById(R.id.divider);
            this.starGuideline = (Guideline)itemView.findViewById(R.id.guideline_star);
        }
    }
}
