/*
 * Binds one review row in a RecyclerView, filling rating, note, author, date, like and comment
 * counts and wiring the row's tap targets. inflateBinding runs once per holder and checks each
 * child view it looks up, so a layout without a required ID fails when the holder is created, not
 * while binding. bindReview runs on every recycle. It reloads the review from the local database,
 * then sets visibility, text and listeners on views that the previous review may have changed.
 * Taps are handled by listener objects that bindReview builds with this holder and the review.
 */
package app.labelscan;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.views.binding.ButtonBarBinding;
import app.views.binding.ChipFilterBinding;
import app.campaign2.LanguageUtils;
import app.campaign2.MentionHelper;
import app.campaign2.UserVintageUtils;
import app.database.DatabaseHelper;
import app.market2.RowClickListener;
import reviewbinding.RatingAndReviewBinding;
import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.ReviewViewHelper;
import dates.DateFormatStyle;
import listeners.LabelOptionsViewHolder;
import navigation.FriendProfileNavigator;
import reporting.ErrorReporter;
import locale.LocaleProvider;
import androidx.viewbinding.ViewBindings;

import java.util.Set;

import soltator.web.app.R;

public final class ReviewViewHolder extends RecyclerView.ViewHolder {
    /**
     * Nested binding for the row. bindReview uses primaryView as the edit-review link,
     * secondaryView as the author and counters block, tertiaryView as the rating and note block,
     * footerView as the translate link, and secondView as the view that is made invisible on the
     * last row of a page.
     */
    public final ChipFilterBinding binding;
    public final AppCompatActivity activity3;
    /**
     * Fixed SHORT style handed to the time formatter for the date label.
     */
    public final DateFormatStyle dateStyle = DateFormatStyle.SHORT;
    /** Told when the review's like is tapped (after the registration check); may be null. */
    public ReviewActionListener listener;

    /**
     * Callback whose onDefaultIconClick receives a Review; bindReview does not call it directly.
     */
    public interface ReviewActionListener {
        void onDefaultIconClick(Review review);
    }

    public static final int viewType = 0;

    /**
     * Builds and checks the binding first, so the private constructor only ever receives a
     * complete binding.
     */
    public ReviewViewHolder(BaseActivity activity, ViewGroup parent) {
        this(activity, inflateBinding(parent));
    }

    /**
     * Looks up each required child of R.layout.review_new and wraps them in the nested binding
     * objects; a missing ID throws NullPointerException naming the resource. The author views are
     * searched inside profile_comment_content and the rating views inside
     * rating_and_review_content, not in the whole row.
     */
    private static ChipFilterBinding inflateBinding(ViewGroup parent) {
        View inflate = android.support.v4.media.d_2.h(parent, R.layout.review_new, parent, false);
        int i = R.id.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(inflate, i);
        if (barrier == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }

        i = R.id.divider;
        View divider = ViewBindings.findChildViewById(inflate, i);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }

        i = R.id.edit_review;
        TextView editReview = (TextView) ViewBindings.findChildViewById(inflate, i);
        if (editReview == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }

        // This container's children, searched below within it, become the ButtonBarBinding.
        i = R.id.profile_comment_content;
        View inflate2 = ViewBindings.findChildViewById(inflate, i);
        if (inflate2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }

        i = R.id.alias;
        TextView alias = (TextView) ViewBindings.findChildViewById(inflate2, i);
        if (alias == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i)));
        }

        i = R.id.comments;
        TextView comments = (TextView) ViewBindings.findChildViewById(inflate2, i);
        if (comments == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i)));
        }

        i = R.id.days_ago;
        TextView daysAgo = (TextView) ViewBindings.findChildViewById(inflate2, i);
        if (daysAgo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i)));
        }

        i = R.id.featured_image_view;
        ImageView featuredImage = (ImageView) ViewBindings.findChildViewById(inflate2, i);
        if (featuredImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i)));
        }

        i = R.id.likes;
        CheckBox likes = (CheckBox) ViewBindings.findChildViewById(inflate2, i);
        if (likes == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i)));
        }

        i = R.id.profile_image;
        ImageView profileImage = (ImageView) ViewBindings.findChildViewById(inflate2, i);
        if (profileImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i)));
        }

        // bindReview reads these views back as titleView, actionButton, extraView, frameView (cast
        // to CheckBox, so the likes view), firstButton (comment count) and secondButton (date).
        ButtonBarBinding buttonBarBinding = new ButtonBarBinding((ConstraintLayout) inflate2, alias, comments, daysAgo, featuredImage, likes, profileImage, 4);

        // Container for the star guideline, rating, note, other-vintage label and own-profile
        // views.
        i = R.id.rating_and_review_content;
        View inflate3 = ViewBindings.findChildViewById(inflate, i);
        if (inflate3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }

        i = com.soltator.elbevik.R.id.guideline_star;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate3, i);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i)));
        }

        i = com.soltator.elbevik.R.id.other_vintage;
        TextView otherVintage = (TextView) ViewBindings.findChildViewById(inflate3, i);
        if (otherVintage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i)));
        }

        i = com.soltator.elbevik.R.id.own_featured_image_view;
        ImageView ownFeaturedImage = (ImageView) ViewBindings.findChildViewById(inflate3, i);
        if (ownFeaturedImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i)));
        }

        i = com.soltator.elbevik.R.id.own_profile_image;
        ImageView ownProfileImage = (ImageView) ViewBindings.findChildViewById(inflate3, i);
        if (ownProfileImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i)));
        }

        i = com.soltator.elbevik.R.id.rating;
        TextView rating = (TextView) ViewBindings.findChildViewById(inflate3, i);
        if (rating == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i)));
        }

        i = com.soltator.elbevik.R.id.review;
        TextView review = (TextView) ViewBindings.findChildViewById(inflate3, i);
        if (review == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i)));
        }

        RatingAndReviewBinding ratingAndReviewContentBinding = new RatingAndReviewBinding((ConstraintLayout) inflate3, guideline, otherVintage, ownFeaturedImage, ownProfileImage, rating, review);

        // Looked up directly under the root, like barrier, divider and edit_review.
        i = R.id.translate;
        TextView translate = (TextView) ViewBindings.findChildViewById(inflate, i);
        if (translate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }

        return new ChipFilterBinding((ConstraintLayout) inflate, barrier, divider, editReview, buttonBarBinding, ratingAndReviewContentBinding, translate, 3);
    }

    /**
     * itemView becomes the binding root, so a click listener set on itemView covers the whole row.
     */
    private ReviewViewHolder(BaseActivity activity, ChipFilterBinding binding) {
        super(binding.getRoot());
        this.activity3 = activity;
        this.binding = binding;
    }

    /**
     * Fills the row from the stored copy of the review, or from baseReview if none is stored.
     * vintage is the wine the list belongs to and drives the other-vintage label and edit
     * navigation; lastOnPage controls the view at the row's end. Each view is either reset or set
     * on both branches, because the holder is reused for other reviews.
     */
    public final void bindReview(Review baseReview, boolean lastOnPage, Vintage vintage) {
        // Looked up by local id; when found, the stored copy takes precedence over the object the
        // adapter passed in.
        Review review = DatabaseHelper.getReviewDao2().load(baseReview.getLocal_id());

        // A missing stored review is reported with the vintage, server and local ids attached.
        // Binding then continues with baseReview, so the row still renders.
        if (review == null) {
            ErrorReporter.getInstance().addContext(vintage.getId(), "vintageId");
            ErrorReporter.getInstance().addContext(baseReview.getId(), "reviewId");
            ErrorReporter.getInstance().addContext(baseReview.getLocal_id(), "reviewLocalId");
            ErrorReporter.getInstance().report(new Throwable("Review is null on trying to reload"));
            review = baseReview;
        }

        ((RatingAndReviewBinding) binding.tertiaryView).otherVintage.setVisibility(View.GONE);

        // The label shows only for a non-empty year that differs from the page's vintage. For
        // example, page year 2015 with review year 2016 shows it with 2016, while an empty review
        // year leaves it hidden from the reset above.
        if (review.getReview_vintage() != null) {
            String reviewVintageYear = review.getReview_vintage().getYear();
            String mainVintageYear = vintage.getYear();
            if (!mainVintageYear.equals(reviewVintageYear) && !TextUtils.isEmpty(reviewVintageYear)) {
                ((RatingAndReviewBinding) binding.tertiaryView).otherVintage.setVisibility(View.VISIBLE);
                ((RatingAndReviewBinding) binding.tertiaryView).otherVintage.setText(activity3.getString(R.string.other_vintage, review.getReview_vintage().getYear()));
            }
        }

        ReviewViewHelper.setRatingTextAndIcon(((RatingAndReviewBinding) binding.tertiaryView).rating, review.getRating());

        // Keyed by baseReview's local id, which is also the reloaded review's id. The helper
        // receives author views from both nested blocks plus the star guideline.
        ReviewViewHelper.setUserNameAndBadgeWithRatingCount(baseReview.getLocal_id(), ((ButtonBarBinding) binding.secondaryView).titleView, (ImageView) ((ButtonBarBinding) binding.secondaryView).actionButton, ((RatingAndReviewBinding) binding.tertiaryView).ownProfileImage, (TextView) ((ButtonBarBinding) binding.secondaryView).secondButton, ((RatingAndReviewBinding) binding.tertiaryView).guideline, (ImageView) ((ButtonBarBinding) binding.secondaryView).extraView, ((RatingAndReviewBinding) binding.tertiaryView).ownFeaturedImage);

        // A null or empty note hides the note view. Otherwise the text is set first, so the next
        // two helpers work on this review's note.
        if (TextUtils.isEmpty(review.getNote())) {
            ((RatingAndReviewBinding) binding.tertiaryView).review.setVisibility(View.GONE);
        } else {
            ((RatingAndReviewBinding) binding.tertiaryView).review.setVisibility(View.VISIBLE);
            ((RatingAndReviewBinding) binding.tertiaryView).review.setText(review.getNote());
            // Runs on the text just set; setting text afterwards would replace its result.
            MentionHelper.getInstance().process(((RatingAndReviewBinding) binding.tertiaryView).review, false);

            // Given the rating, other-vintage and own-profile views, which are all set earlier in
            // this method.
            ReviewViewHelper.setReviewTextWithRatingAndVintageOffset(((RatingAndReviewBinding) binding.tertiaryView).review, ((RatingAndReviewBinding) binding.tertiaryView).rating, ((RatingAndReviewBinding) binding.tertiaryView).otherVintage, ((RatingAndReviewBinding) binding.tertiaryView).ownProfileImage);
        }

        // Effectively final copy for the anonymous listener, because review may have been
        // reassigned to baseReview.
        final Review finalReview = review;

        // The underlined edit link shows only when the review's user id is non-null and equals
        // CoreApplication.getUserId(). Tapping it looks up the user's vintage record by vintage id
        // and opens the editor with this review's rating.
        if (review.getUserId() != null && review.getUserId() == CoreApplication.getUserId()) {
            ((TextView) binding.primaryView).setVisibility(View.VISIBLE);
            ((TextView) binding.primaryView).setPaintFlags(((TextView) binding.primaryView).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            ((TextView) binding.primaryView).setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    UserVintage userVintage = UserVintageUtils.findByVintageId(vintage.getId());
                    FriendProfileNavigator.editReview(activity3, userVintage, vintage, finalReview.getRating());
                }
            });
        } else
            ((TextView) binding.primaryView).setVisibility(View.GONE);

        // Liked means a like id exists in the activity's user context; a null anywhere along that
        // chain counts as not liked.
        boolean likeIdExist = review.getReview_activity() != null && review.getReview_activity().getUserContext() != null && review.getReview_activity().getUserContext().getLike_id() != null;

        ((CheckBox) ((ButtonBarBinding) binding.secondaryView).frameView).setChecked(likeIdExist);
        ((CheckBox) ((ButtonBarBinding) binding.secondaryView).frameView).setTag(0);

        ((CheckBox) ((ButtonBarBinding) binding.secondaryView).frameView).setVisibility(View.GONE);
        ((TextView) ((ButtonBarBinding) binding.secondaryView).firstButton).setVisibility(View.GONE);

        // Like and comment counters stay hidden unless statistics exist, and the checkbox tag
        // keeps 0 in that case. With statistics, the tag holds the like count.
        if (review.getReview_activity() != null && review.getReview_activity().getActivityStatistics() != null) {
            ((CheckBox) ((ButtonBarBinding) binding.secondaryView).frameView).setVisibility(View.VISIBLE);
            ((TextView) ((ButtonBarBinding) binding.secondaryView).firstButton).setVisibility(View.VISIBLE);

            ActivityStatistics activityStatistics = review.getReview_activity().getActivityStatistics();
            // A count of 0 shows as blank text. A like count of 12 is formatted with the app
            // locale through %d, while the comment count uses String.valueOf.
            int likesCount = activityStatistics.getLikes_count();
            if (likesCount > 0) {
                ((CheckBox) ((ButtonBarBinding) binding.secondaryView).frameView).setText(String.format(LocaleProvider.getInstance().getLocale(), "%d", likesCount));
            } else {
                ((CheckBox) ((ButtonBarBinding) binding.secondaryView).frameView).setText("");
            }
            ((CheckBox) ((ButtonBarBinding) binding.secondaryView).frameView).setTag(likesCount);
            if (activityStatistics.getComments_count() > 0)
                ((TextView) ((ButtonBarBinding) binding.secondaryView).firstButton).setText(String.valueOf(activityStatistics.getComments_count()));
            else
                ((TextView) ((ButtonBarBinding) binding.secondaryView).firstButton).setText("");

            ((CheckBox) ((ButtonBarBinding) binding.secondaryView).frameView).setChecked(likeIdExist);
        }

        // Formats created_at with the app locale and dateStyle into the date view.
        if (review.getCreated_at() != null) {
            String time = com.soltator.views.TextUtils.getTime(review.getCreated_at(), LocaleProvider.getInstance().getLocale(), activity3, dateStyle);

            ((TextView) ((ButtonBarBinding) binding.secondaryView).secondButton).setText(time);
        }

        // Rows with an activity id share one listener on the comment counter and the whole row.
        // Clearing the note's movement method and key listener makes that TextView non-clickable,
        // so taps on the note reach the row. Without an activity id, both listeners are cleared so
        // a recycled row drops the previous review's handler.
        if (review.getActivityId() != null) {
            final View.OnClickListener mOnPrevItemClickListener = new BandOfMusiciansViewHolder(0, this, review);
            ((RatingAndReviewBinding) binding.tertiaryView).review.setMovementMethod(null);
            ((RatingAndReviewBinding) binding.tertiaryView).review.setKeyListener(null);
            ((TextView) ((ButtonBarBinding) binding.secondaryView).firstButton).setOnClickListener(mOnPrevItemClickListener);
            itemView.setOnClickListener(mOnPrevItemClickListener);
        } else {
            ((TextView) ((ButtonBarBinding) binding.secondaryView).firstButton).setOnClickListener(null);
            itemView.setOnClickListener(null);
        }

        ((CheckBox) ((ButtonBarBinding) binding.secondaryView).frameView).isChecked();
        ((CheckBox) ((ButtonBarBinding) binding.secondaryView).frameView).setOnClickListener(new LabelOptionsViewHolder(28, this, review));

        // One listener instance serves both the alias text and the author image.
        RowClickListener aliasOnClickListener = new RowClickListener(7, this, review);

        ((ButtonBarBinding) binding.secondaryView).titleView.setOnClickListener(aliasOnClickListener);
        ((ImageView) ((ButtonBarBinding) binding.secondaryView).actionButton).setOnClickListener(aliasOnClickListener);

        ((TextView) binding.footerView).setVisibility(View.GONE);

        // The translate link is hidden first. It shows only when LanguageUtils says the review's
        // language needs an override against the supported set, and both the language and the note
        // are non-empty.
        Set<String> languages = LanguageUtils.getSupportedLanguages();
        if (LanguageUtils.needsLanguageOverride(review.getLanguage(), languages)
                && !TextUtils.isEmpty(review.getLanguage()) && !TextUtils.isEmpty(review.getNote())) {
            ((TextView) binding.footerView).setPaintFlags(((TextView) binding.footerView).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            ((TextView) binding.footerView).setVisibility(View.VISIBLE);
            ((TextView) binding.footerView).setOnClickListener(new ReviewActionClickListener(this, review, 1));
        }
        // INVISIBLE keeps the view's space on the last row of a page; every other row shows it.
        binding.secondView.setVisibility(View.INVISIBLE);
        if (!lastOnPage) binding.secondView.setVisibility(View.VISIBLE);
    }
}
