/*
 * Shows the most helpful reviews of a vintage as a single row. It also provides the static
 * populateReviews, which both this section and FriendsSection use to turn Review entities into
 * inflated review rows. Binding clears the row, then either shows a rare-wine message, with text
 * picked from a local review count and network state, or passes up to four reviews to
 * populateReviews. populateReviews reloads each review from the local database, wires its like,
 * comment, profile and translate actions to the host activity, and pins the container's parent
 * height once it has been laid out.
 */
package app.reviews;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import android.support.v4.media.d_2;

import com.soltator.CoreApplication;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.TranslationActivity;
import com.soltator.activities.ActivityConstants;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.ReviewViewHelper;

import java.util.List;
import java.util.Set;

import app.analytics.EventTracker;
import app.campaign2.GuestVerificationGate;
import app.campaign2.LanguageUtils;
import app.campaign2.MentionHelper;
import app.database.DatabaseHelper;
import handlers.CaseSubmitHandler;
import dates.DateFormatStyle;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import queries.QueryHelper;
import navigation.FriendProfileNavigator;
import elbevik.ui.ActionClickListener;
import reporting.ErrorReporter;
import locale.LocaleProvider;
import network.NetworkUtils;
import binders.BaseController;

import soltator.web.app.R;

public class HelpfulSection extends ConditionalSection implements Section2 {
    /**
     * Cast to an ActivityConstants when starting activities, so the host must be one.
     */
    public final ReviewHost host;
    public Long wineId;
    public Long userId;
    public Long vintageId;
    public List<Review> reviews;

    public HelpfulSection(BaseController manager, ReviewHost host) {
        super(manager);

        this.host = host;
    }

    @Override
    public int getTitle(Integer i) {
        return R.string.helpful;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new HelpfulViewHolder(d_2.h(parent, R.layout.helpful_reviews_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        final HelpfulViewHolder holder;

        holder = (HelpfulViewHolder)holder2;

        // vintageId is unboxed here, so a null value throws before anything is shown.
        final long mVintageId = vintageId;
        List<Review> reviewsList = reviews;

        // Holders can be rebound, so earlier review views are removed and optional views hidden
        // first.
        holder.reviewItems.removeAllViews();
        holder.rareWineView.setVisibility(View.GONE);
        holder.showAll.setVisibility(View.GONE);

        if (reviewsList.size() == 0) {
            holder.rareWineView.setVisibility(View.VISIBLE);

            // Counts local reviews that match the vintage together with the user-id condition from
            // QueryHelper.
            QueryBuilder queryBuilder = DatabaseHelper.getReviewDao2().queryBuilder();
            WhereCondition.PropertyCondition userCondition = QueryHelper.property(ReviewDao.Properties.UserId);
            WhereCondition[] conditions = {ReviewDao.Properties.VintageId.eq(mVintageId)};
            queryBuilder.where(userCondition, conditions);
            long numberOfReviews = queryBuilder.count();

            // Offline wins over the count; with exactly one matching review the first-to-rate text
            // is used, and for any other count the view keeps the text it already had.
            if (!NetworkUtils.isOnline()) {
                holder.rareWineView.setText(R.string.we_could_not_load_the_reviews_seems_like_you_dont_have_internet_connection);
            } else if (numberOfReviews == 1) {
                holder.rareWineView.setText(R.string.youre_the_first_one_to_rate_this_wine);
            }
        } else if (reviewsList.size() >= 5) {
            holder.rareWineView.setVisibility(View.GONE);
            // Five or more reviews show only the first four, e.g. six reviews display indexes 0 to
            // 3, plus the show-all control.
            populateReviews(host, holder.reviewItems, reviewsList.subList(0, 4), mVintageId);
            holder.showAll.setVisibility(View.VISIBLE);
        } else {
            holder.rareWineView.setVisibility(View.GONE);
            populateReviews(host, holder.reviewItems, reviewsList, mVintageId);
        }

        // Set on every bind, even when show-all is hidden.
        holder.showAll.setOnClickListener(new ActionClickListener(this, 5));
    }

    @Override
    public final int itemCount() {
        return 1;
    }

    /**
     * Appends one inflated review row per non-null review to holder, in list order, and reads each
     * review's current state from the local database. The vintage id only supplies the year used
     * for the other-vintage label.
     */
    public static void populateReviews(final ReviewHost host, final ViewGroup holder, final List<Review> reviews, final Long vintgaeId) {
        String vintageYear;
        final Vintage myVintage;
        final Set<String> supportedLanguages;
        TextView otherVintageView;
        View dividerView;
        int index = 0;

        // Looked up once for all reviews; used to decide whether the translate link appears.
        supportedLanguages = LanguageUtils.getSupportedLanguages();
        myVintage = DatabaseHelper.getVintageDao2()
                .load(vintgaeId);

        // An unknown vintage leaves vintageYear null, which turns the other-vintage label off for
        // every row.
        if (myVintage != null) {
            vintageYear = myVintage.getYear();
        } else {
            vintageYear = null;
        }

        // Holds the divider of the most recent row, so the last row's divider can be hidden after
        // the loop.
        dividerView = null;

        for (Review review : reviews) {
            if (review == null) {
                continue;
            }

            final int position;
            final View view;
            final TextView rating;
            final ImageView profileImage, ownProfileImage, ownFeaturedImage, featuredImage;
            final TextView user, daysAgo, comments, translate;
            final Guideline guideline;
            final CheckBox likes;
            final Review loaded;

            // Detaching drops the cached entity from the greenDAO session, so the load below reads
            // the stored row again instead of returning the same object.
            DatabaseHelper.getReviewDao2().detach(review);

            loaded = DatabaseHelper.getReviewDao2().load(review.getLocal_id());

            // A review missing from the database is logged and reported, and the method returns at
            // once. Later reviews are not added, and the last-divider hiding and the height pin
            // below are skipped.
            if (loaded == null) {
                Log.w("i", "Review was null");
                ErrorReporter.getInstance().report(new Throwable("Review was null"));
                return;
            }

            view = (ViewGroup) d_2.h(holder, R.layout.review_new, holder, false);

            otherVintageView = (TextView) view.findViewById(R.id.other_vintage);
            final TextView reviewView = (TextView) view.findViewById(R.id.review);
            rating = (TextView) view.findViewById(R.id.rating);
            translate = (TextView) view.findViewById(R.id.translate);
            profileImage = (ImageView) view.findViewById(R.id.profile_image);
            ownProfileImage = (ImageView) view.findViewById(R.id.own_profile_image);
            ownFeaturedImage = (ImageView) view.findViewById(R.id.own_featured_image_view);
            featuredImage = (ImageView) view.findViewById(R.id.featured_image_view);
            user = (TextView) view.findViewById(R.id.alias);
            daysAgo = (TextView) view.findViewById(R.id.days_ago);
            guideline = (Guideline) view.findViewById(R.id.guideline_star);
            likes = (CheckBox) view.findViewById(R.id.likes);
            comments = (TextView) view.findViewById(R.id.comments);
            dividerView = view.findViewById(R.id.divider);

            if (loaded.getReview_vintage() != null) {
                final String loadedVintageYear = loaded.getReview_vintage().getYear();

                // The label appears only when both years are known and differ, e.g. page vintage
                // 2015 and review vintage 2016 shows the other-vintage text with 2016.
                if (vintageYear != null && !vintageYear.equals(loadedVintageYear) && !TextUtils.isEmpty(loadedVintageYear)) {
                    otherVintageView.setVisibility(View.VISIBLE);
                    otherVintageView.setText(CoreApplication.instance.getString(R.string.other_vintage, loaded.getReview_vintage().getYear()));
                }
            }

            ReviewViewHelper.setRatingTextAndIcon(rating, loaded.getRating());

            ReviewViewHelper.setUserNameAndBadgeWithRatingCount(
                    review.getLocal_id(),
                    user,
                    profileImage,
                    ownProfileImage,
                    daysAgo,
                    guideline,
                    featuredImage,
                    ownFeaturedImage);

            // Without a note the review text view is hidden; with one, mentions are linked before
            // the helper adjusts the text against the rating, vintage label and own-profile image.
            if (loaded.getNote() != null) {
                reviewView.setText(loaded.getNote());
                MentionHelper.getInstance().linkifyMentions(reviewView, false);

                ReviewViewHelper.setReviewTextWithRatingAndVintageOffset(
                        reviewView,
                        rating,
                        otherVintageView,
                        ownProfileImage);
            } else {
                reviewView.setVisibility(View.GONE);
            }

            // Likes and comments need both an activity and its statistics; otherwise both controls
            // are hidden and the likes tag is 0.
            if (loaded.getReview_activity() != null && loaded.getReview_activity().getActivityStatistics() != null) {
                ActivityStatistics activityStatistics = loaded.getReview_activity().getActivityStatistics();
                final int likesCount = activityStatistics.getLikes_count();

                // Counts of zero leave the layout's text in place, while the tag always holds the
                // raw count.
                if (likesCount > 0) {
                    likes.setText(String.format(LocaleProvider.getInstance().getLocale(), "%d", likesCount));
                }

                likes.setTag(likesCount);

                if (activityStatistics.getComments_count() > 0) {
                    comments.setText(String.valueOf(activityStatistics.getComments_count()));
                }

                Activity myActivity = loaded.getReview_activity();

                boolean checked = false;

                // The like box is checked only when the user context stored locally for this
                // activity has a like id.
                if (myActivity.getUserContext() != null) {
                    UserContext context = DatabaseHelper.getUserContextDao2().load(myActivity.getUserContext().getId());

                    if (context != null && context.getLike_id() != null) {
                        checked = context.getLike_id() != null;
                    }
                }

                likes.setChecked(checked);
            } else {
                likes.setTag(0);
                likes.setVisibility(View.GONE);
                comments.setVisibility(View.GONE);
            }

            daysAgo.setText(
                    com.soltator.views.TextUtils.getTime(
                            loaded.getCreated_at(),
                            LocaleProvider.getInstance().getLocale(),
                            daysAgo.getContext(),
                            DateFormatStyle.SHORT));

            // Both the comments count and the whole row open the comment feed for this activity,
            // passing its id under activity_id with request code 2004; without an activity id the
            // clicks are cleared.
            if (loaded.getActivityId() != null) {
                final View.OnClickListener commentsListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) {
                        final Bundle bundle = new Bundle();
                        bundle.putLong("activity_id", loaded.getActivityId());
                        ComponentActivity activity = (ActivityConstants) host;
                        Intent intent = new Intent(activity, CommentFeedActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivityForResult(intent, 2004);
                    }
                };

                comments.setOnClickListener(commentsListener);
                view.setOnClickListener(commentsListener);
            } else {

                comments.setOnClickListener(null);
                view.setOnClickListener(null);
            }

            likes.isChecked();
            // A like tap goes through GuestVerificationGate.requireRegistration, which receives a
            // CaseSubmitHandler carrying the checkbox, the tapped view and the loaded review.
            likes.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    GuestVerificationGate.requireRegistration(view2.getContext(), new CaseSubmitHandler(7, likes, view2, loaded));
                }
            });

            final View.OnClickListener loadedButton = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FriendProfileNavigator.openProfile((ActivityConstants) host, loaded.getUserId());
                }
            };

            // Name and profile image both open the reviewer's profile through the host.
            user.setOnClickListener(loadedButton);
            profileImage.setOnClickListener(loadedButton);

            // The translate link needs a language that LanguageUtils flags against the supported
            // set, plus a non-empty language and note.
            if (LanguageUtils.needsLanguageOverride(loaded.getLanguage(), supportedLanguages) && !TextUtils.isEmpty(loaded.getLanguage()) && !TextUtils.isEmpty(loaded.getNote())) {
                translate.setVisibility(View.VISIBLE);

                translate.setPaintFlags(translate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                translate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_BUTTON_TRANSLATE, "Wine - Button - Translate");

                        int[] location = new int[2];

                        view.getLocationInWindow(location);

                        final Bundle bundle = new Bundle();

                        bundle.putString("BUNDLE_KEY_TEXT_TO_TRANSLATE", loaded.getNote());
                        bundle.putString("BUNDLE_KEY_FROM", loaded.getLanguage());
                        // Anchors are window coordinates: left is the view's horizontal center
                        // minus its left padding, e.g. x 100, padding 8 and width 60 give 122;
                        // height adds the top padding.
                        bundle.putInt("BUNDLE_KEY_ANCHOR_LEFT", location[0] - view.getPaddingLeft() + (view.getWidth() / 2));
                        bundle.putInt("BUNDLE_KEY_ANCHOR_TOP", location[1]);
                        bundle.putInt("BUNDLE_KEY_ANCHOR_HEIGHT", view.getHeight() + view.getPaddingTop());

                        Context context = (ActivityConstants) host;
                        Intent intent = new Intent(context, TranslationActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }

            // Rows are inserted at positions 0, 1, 2 and onward, in list order.
            position = index;
            index = position + 1;
            holder.addView(view, position);
        }

        // Only the last row loses its divider; with no rows added, nothing changes.
        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }

        // The container must have a ViewGroup parent; its height is fixed once, after the next
        // layout.
        final ViewGroup parent = (ViewGroup) holder.getParent();

        // Pin the parent's height to its measured height after the first layout pass
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Removing the listener first makes the pin happen a single time; later content
                // changes will not resize the parent.
                parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                parent.getLayoutParams().height = parent.getMeasuredHeight();
                parent.requestLayout();
            }
        });
    }

    /**
     * Caches the helpful row's views; being static, it holds no reference to a section.
     */
    public static final class HelpfulViewHolder extends RecyclerView.ViewHolder {
        public TextView rareWineView;
        public ViewGroup reviewItems;
        public ViewGroup showAll;

        public HelpfulViewHolder(View view) {
            super(view);

            this.rareWineView = (TextView) view.findViewById(R.id.rare_wine);
            this.reviewItems = (ViewGroup) view.findViewById(R.id.review_items);
            this.showAll = (ViewGroup) view.findViewById(R.id.show_all);
        }
    }
}
