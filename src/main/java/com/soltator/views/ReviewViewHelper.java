/*
 * Builds the visual parts of a review row: gradient-tinted star icons, a tint colour that depends
 * on the rating, the space the review text leaves for the rating and vintage labels, and the
 * author's name, avatar and featured badge. Author data comes from one of two places. It is either
 * a backend review model passed in directly, or a locally stored review looked up by id, whose
 * user row is then loaded again from the database. Shared static state is one ArgbEvaluator and a
 * gradient icon built on first use, so the icon is made once per process with the context of
 * whoever asks first. Avatars load through Picasso after the placeholder has been set, so a reused
 * view starts from the placeholder.
 */
package com.soltator.views;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.support.v4.media.e_2;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.chip.Chip;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import androidx.core.content.ContextCompat;
import app.database.DatabaseHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.campaign2.VintageImageUtils;

public class ReviewViewHelper {

    /**
     * Interpolates between two ARGB colours for getIconTintForRating; it keeps no per-call state,
     * so one shared instance is enough.
     */
    private static final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Gap in dp after the rating label when no user image is visible; it is converted to pixels
     * where it is used. These offsets are not final, so a change by any caller affects every later
     * layout.
     */
    public static int REVIEW_RATING_OFFSET = 4;
    /**
     * Wider gap in dp after the rating label, used when the user image is visible.
     */
    public static int REVIEW_RATING_OFFSET_WITH_IMAGE = 22;
    /**
     * Gap in dp added after the vintage label when that label is visible.
     */
    public static int REVIEW_RATING_VINTAGE_OFFSET = 6;
    /**
     * Filled by getGradientDecimalIcon and then reused. Every caller receives the same Drawable
     * instance, so a change such as bounds or alpha made through one caller shows up for all of
     * them.
     */
    private static Drawable gradientDecimalIcon;

    /**
     * Builds the diagonal-gradient star on the first call (setAsWholeTint true) and returns the
     * cached instance on every call after that.
     */
    public static Drawable getGradientDecimalIcon(Context context) {
        if (gradientDecimalIcon != null) {
            return gradientDecimalIcon;
        }
        gradientDecimalIcon = getGradientDrawable(context, R.drawable.ic_star_24dp, true);
        return gradientDecimalIcon;
    }

    /**
     * Returns the drawable unchanged unless it is a VectorDrawable. In that case it rasterises the
     * icon and paints a gradient only where the icon has pixels. With setAsWholeTint true the
     * gradient is a diagonal linear one, golden to cork to ruby. With false it is a sweep around
     * the centre.
     */
    public static Drawable getGradientDrawable(Context context, int drawableResId, boolean setAsWholeTint) {
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, drawableResId);
        if (!(drawable instanceof VectorDrawable)) {
            return drawable;
        }

        // The size of the rasterised icon sets the geometry of both gradients.
        Bitmap vectorBitmap = IndicatorRatingBar.getBitmapFromVectorDrawable(drawable);
        int width = vectorBitmap.getWidth();
        int height = vectorBitmap.getHeight();
        // Paints onto a fresh mutable ARGB_8888 copy so the gradient can be composited using the
        // icon's alpha.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(vectorBitmap, 0, 0, null);


        Paint paint = new Paint();
        if (setAsWholeTint) {
            Shader shader;
            // The gradient runs from the top-left corner to the bottom-right. The stops at 0, 0.5
            // and 1 put cork exactly at the midpoint of the diagonal, and CLAMP repeats the end
            // colours past the corners.
            shader = new LinearGradient(0, 0, width, height, new int[] {
                    ContextCompat.getColor(context, R.color.golden_light),
                    ContextCompat.getColor(context, R.color.cork_light),
                    ContextCompat.getColor(context, R.color.ruby_bold_247), }, new float[] { 0,
                    0.5f, 1 }, Shader.TileMode.CLAMP);

            paint.setShader(shader);
        } else {
            float cx = width / 2f;
            float cy = height / 2f;
            // Unlike the linear branch, the sweep colours are resolved through the application
            // instance rather than the context passed in.
            Shader shader = new SweepGradient(cx, cy, new int[] {
                    ContextCompat.getColor(CoreApplication.instance, R.color.ruby_bold_247),
                    ContextCompat.getColor(CoreApplication.instance, R.color.cork_light),
                    ContextCompat.getColor(CoreApplication.instance, R.color.golden_light) },
                    new float[] { 0f, 0.5f, 1f });
            Matrix matrix = new Matrix();
            // A sweep gradient starts at 3 o'clock and runs clockwise. Rotating it 270° about the
            // centre moves the start to 12 o'clock, so ruby begins at the top, cork sits at the
            // bottom (0.5) and golden closes the circle.
            matrix.preRotate(270, cx, cy);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        }
        // SRC_IN keeps the gradient only where the icon already has alpha, so the transparent
        // areas around the star stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, width, height, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Maps the rating onto two colour segments: golden to cork up to 3, then cork to ruby above 3.
     * A null rating gives plain ruby. For example, 2.0 gives (2-1)/2 = 0.5, halfway from golden to
     * cork. A rating of 4.5 gives (4.5-3)/2 = 0.75, three quarters of the way to ruby, and 3 gives
     * exactly cork. The fraction stays within 0..1 only for ratings from 1 to 5.
     */
    public static ColorStateList getIconTintForRating(Float avgRating) {
        CoreApplication context = CoreApplication.instance;
        if (avgRating == null) {
            return ContextCompat.getColorStateList(context, R.color.ruby_bold_247);
        }

        int startColor;
        int endColor;
        float progressFraction;
        if (avgRating <= 3) {
            startColor = ContextCompat.getColor(context, R.color.golden_light);
            endColor = ContextCompat.getColor(context, R.color.cork_light);
            progressFraction = (avgRating - 1) / 2f;
        } else {
            startColor = ContextCompat.getColor(context, R.color.cork_light);
            endColor = ContextCompat.getColor(context, R.color.ruby_bold_247);
            progressFraction = (avgRating - 3) / 2f;
        }

        // evaluate returns an Object, so the cast unboxes the blended ARGB int. valueOf wraps that
        // int as one colour for every view state.
        return ColorStateList.valueOf((int) argbEvaluator.evaluate(progressFraction, startColor,
                endColor));
    }

    /**
     * With a known count, the result is the alias, a space, and the localised plural text (for
     * example the form for 12 ratings) wrapped by the parenthesis template.
     */
    public static String getNameWithRatingCountText(String userAlias, Integer ratingsCount) {
        StringBuilder builder = e_2.h(userAlias);
        // A null count yields just the alias. A count of 0 still gets a suffix, using whichever
        // plural form the locale picks for 0.
        if (ratingsCount != null) {
            builder.append(" ");
            // The count is passed twice: once to pick the plural form and once as its format
            // argument.
            builder.append(String.format(CoreApplication.instance.getString(R.string.text_in_paranthesis),
                    CoreApplication.instance.getResources().getQuantityString(R.plurals.ratings_count_text, ratingsCount, ratingsCount)));
        }
        return builder.toString();
    }

    /**
     * Layout for the signed-in user's own review. It shows the separate own-avatar view, hides the
     * regular avatar and the name, and moves the guideline to 5% to make room. Without an image it
     * hides the own avatar too, resets the guideline to 0, and puts the placeholder on the hidden
     * regular avatar.
     */
    private static void loadOwnUserInfo(Review review, TextView nameView, ImageView avatarView, ImageView ownAvatarView, TextView ratingView, Guideline percentMargin, Uri uri) {
        ownAvatarView.setVisibility(View.VISIBLE);
        avatarView.setVisibility(View.GONE);
        nameView.setVisibility(View.GONE);
        ratingView.setVisibility(View.VISIBLE);
        percentMargin.setGuidelinePercent(0.05f);

        // Both the stored image and the derived uri must be non-null, or the fallback branch runs.
        if (review.getReview_user().getWineImage() != null &&  uri != null) {
            RequestCreator request = Picasso.get().load(uri);
            request.fit();
            request.centerCrop();
            // fit and centerCrop scale the image to the view's laid-out size before the profile
            // transformation is applied.
            request.transform(PicassoHelper.profileImageTransformation);
            request.placeholder(PicassoHelper.getUserPlaceholderImage());
            request.into(ownAvatarView, null);
        } else {
            ownAvatarView.setVisibility(View.GONE);
            percentMargin.setGuidelinePercent(0f);
            avatarView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        }
    }

    /**
     * Layout for another user's review. Each visibility and the guideline are set explicitly
     * because a reused row may still hold the own-review layout.
     */
    private static void loadUserInfo(Review review, TextView nameView, ImageView avatarView, ImageView ownAvatarView, TextView ratingView, Guideline percentMargin, Uri uri) {
        ownAvatarView.setVisibility(View.GONE);
        avatarView.setVisibility(View.VISIBLE);
        nameView.setVisibility(View.VISIBLE);
        ratingView.setVisibility(View.VISIBLE);
        percentMargin.setGuidelinePercent(0f);

        if (review.getReview_user().getWineImage() != null && uri != null) {
            RequestCreator request = Picasso.get().load(uri);
            request.fit();
            request.centerCrop();
            request.transform(PicassoHelper.profileImageTransformation);
            request.placeholder(PicassoHelper.getUserPlaceholderImage());
            request.into(avatarView, null);
        } else {
            avatarView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        }
    }

    /**
     * The TextView must already carry a compound drawable for the rating tint to be visible.
     */
    public static void setRatingTextAndIcon(TextView ratingTextView, float rating) {
        ratingTextView.setText(TextUtils.getRatingString(rating));
        ratingTextView.setCompoundDrawableTintList(getIconTintForRating(rating));
    }

    /**
     * Indents only the first line of the review text. The indent equals the width of the rating
     * label plus, when it is visible, the vintage label and their dp gaps, so those labels can sit
     * at the text's start. Empty text is left as it is.
     */
    public static void setReviewTextWithRatingAndVintageOffset(TextView reviewText, TextView ratingTextView, TextView vintageTextView, View userImage ) {
        if (!android.text.TextUtils.isEmpty(reviewText.getText())) {
            SpannableString reviewSpannable = new SpannableString(reviewText.getText());
            // Stays 0 without a rating view; the vintage width is added to it below
            int reviewTextOffset = 0;
            if (ratingTextView != null) {
                // measure(0, 0) means UNSPECIFIED in both directions, which yields the label's
                // natural width even before a layout pass.
                ratingTextView.measure(0, 0);
                float ratingTextViewWidth = ratingTextView.getMeasuredWidth();
                int ratingMarginOffset;
                if (userImage != null && userImage.getVisibility() == View.VISIBLE) {
                    ratingMarginOffset = ReviewViewHelper.REVIEW_RATING_OFFSET_WITH_IMAGE;
                } else {
                    ratingMarginOffset = ReviewViewHelper.REVIEW_RATING_OFFSET;
                }
                // For example, a 60px rating label with no visible image at density 2 gives 60 +
                // 4dp×2 = 68px.
                reviewTextOffset = (int) (0 + ratingTextViewWidth + ViewUtils.dipToPixelNew(CoreApplication.instance, ratingMarginOffset));
            }

            if (vintageTextView != null) {
                vintageTextView.measure(0, 0);
                // The vintage label is measured either way, but its width counts only when it is
                // visible.
                if (vintageTextView.getVisibility() == View.VISIBLE) {
                    float vintageTextViewWidth = vintageTextView.getMeasuredWidth();

                    // Continuing the example, a 40px vintage label gives 40 + 6dp×2 + 68 = 120px.
                    reviewTextOffset = (int) (vintageTextViewWidth + ViewUtils.dipToPixelNew(CoreApplication.instance, ReviewViewHelper.REVIEW_RATING_VINTAGE_OFFSET) + reviewTextOffset);
                }
            }

            // LeadingMarginSpan.Standard(first, rest) indents the first line by the offset and the
            // wrapped lines by 0.
            reviewSpannable.setSpan(new LeadingMarginSpan.Standard(reviewTextOffset, 0), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            reviewText.setText(reviewSpannable);
        }
    }

    /**
     * Fills name, avatar and badge from a backend review. All three are reset first so a reused
     * row drops data from its previous review. The signed-in user sees the "you" string instead of
     * the alias, and an empty alias leaves the name blank.
     */
    public static void setUserNameAndBadge(ReviewBackend review, TextView nameView, ImageView avatarView, View badgeView) {

        avatarView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        nameView.setText("");
        if (badgeView != null) {
            badgeView.setVisibility(View.GONE);
        }
        if (review.user != null) {
            // A null id skips this check and falls through to the alias.
            if (review.user.getId() != null &&
                    (review.user.getId().longValue() == CoreApplication.getUserId())) {
                nameView.setText(R.string.you);
            } else if (!android.text.TextUtils.isEmpty(review.user.getAlias())) {
                nameView.setText(review.user.getAlias());
            }
            if (review.user.image != null) {
                // If no uri can be made from the variations, the placeholder set above stays.
                if (VintageImageUtils.uriFromVariations(review.user.image.variations) != null) {
                    RequestCreator request = Picasso.get().load(VintageImageUtils.uriFromVariations(review.user.image.variations));
                    request.fit();
                    request.centerCrop();
                    request.transform(PicassoHelper.profileImageTransformation);
                    request.placeholder(PicassoHelper.getUserPlaceholderImage());
                    request.into(avatarView, null);
                }
            }
            if (badgeView != null) {
                // The badge is only ever made visible here; hidden is the default from the reset.
                if (review.user.getIs_featured()) {
                    badgeView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Does the same job for a review stored locally, loaded by id. It also switches between the
     * own and other layouts and uses separate badges for each. If the review, its user id or its
     * user is missing, it returns early with the placeholder shown and the name and both badges
     * hidden.
     */
    public static void setUserNameAndBadgeWithRatingCount(Long reviewId,
                                                          TextView nameView,
                                                          ImageView avatarView,
                                                          ImageView ownAvatarView,
                                                          TextView ratingView,
                                                          Guideline percentMargin,
                                                          View badgeViewForOthers,
                                                          View badgeViewForYou) {

        avatarView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        if (nameView!=null) {
            nameView.setVisibility(View.GONE);
        }
        badgeViewForOthers.setVisibility(View.GONE);
        badgeViewForYou.setVisibility(View.GONE);
        Review review = DatabaseHelper.getReviewDao2().load(reviewId);
        if (review==null || review.getUserId()==null || review.getReview_user()==null) {
            return;
        }
        try {
            // Any exception from detaching is swallowed so the load below still runs.
            DatabaseHelper.getUserDao2().detach(review.getReview_user());
        } catch (Exception ignore) {
        }
        // If no user row is found, the views stay in the reset state set above.
        User user = DatabaseHelper.getUserDao2().load(review.getReview_user().getId());
        if (user!=null) {
            if (nameView!=null) {
                if (user.getId() != null &&
                        (user.getId().longValue() == CoreApplication.getUserId())) {
                    nameView.setText(R.string.you);
                } else if (!android.text.TextUtils.isEmpty(user.getAlias())) {
                    // Other users' names get the rating-count suffix and are truncated with an
                    // ellipsis at the end.
                    nameView.setText(getNameWithRatingCountText(user.getAlias(), user.getUserStatistics()!= null? user.getUserStatistics().getRatings_count() : null));
                    nameView.setEllipsize(android.text.TextUtils.TruncateAt.END);
                }
                nameView.setVisibility(View.VISIBLE);
            }
            // The image uri comes from the review's own user object, not from the user reloaded
            // above.
            Uri imageUrl = VintageImageUtils.uriFromWineImage(review.getReview_user().getWineImage());
            // For the signed-in user, loadOwnUserInfo hides the name view again after it was made
            // visible above.
            if (CoreApplication.getUserId()==user.getId().longValue()) {
                loadOwnUserInfo(review, nameView, avatarView, ownAvatarView, ratingView, percentMargin, imageUrl);
            } else {
                loadUserInfo(review, nameView, avatarView, ownAvatarView, ratingView, percentMargin, imageUrl);
            }
            // The two badges are kept mutually exclusive: only the own badge or only the other
            // badge is shown.
            if (user.getIs_featured()) {
                // Display featured own or featured other
                if (CoreApplication.getUserId()==user.getId().longValue()) {
                    badgeViewForOthers.setVisibility(View.GONE);
                    badgeViewForYou.setVisibility(View.VISIBLE);
                } else {
                    badgeViewForOthers.setVisibility(View.VISIBLE);
                    badgeViewForYou.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * One colour tints both the icon and the chip's outline, so the stroke matches the star.
     */
    public static void setRatingTextAndIcon(Chip ratingChip, float rating) {
        ColorStateList colorStateList = getIconTintForRating(rating);
        ratingChip.setChipIconTint(colorStateList);
        ratingChip.setChipStrokeColor(colorStateList);
        ratingChip.setText(TextUtils.getRatingString(rating));
    }

    /**
     * Backend variant that also appends the rating count; without statistics the name is just the
     * alias.
     */
    public static void setUserNameAndBadgeWithRatingCount(ReviewBackend review, TextView nameView, ImageView avatarView, View badgeView) {
        avatarView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        nameView.setText("");
        if (badgeView != null) {
            badgeView.setVisibility(View.GONE);
        }
        if (review.user != null) {
            if (review.user.getId() != null &&
                    (review.user.getId().longValue() == CoreApplication.getUserId())) {
                nameView.setText(R.string.you);
            } else if (!android.text.TextUtils.isEmpty(review.user.getAlias())) {
                nameView.setText(getNameWithRatingCountText(review.user.getAlias(), review.user.statistics!= null ? review.user.statistics.getRatings_count() : null));
            }
            if (review.user.image != null) {
                if (VintageImageUtils.uriFromVariations(review.user.image.variations) != null) {
                    RequestCreator request = Picasso.get().load(VintageImageUtils.uriFromVariations(review.user.image.variations));
                    request.fit();
                    request.centerCrop();
                    request.transform(PicassoHelper.profileImageTransformation);
                    request.placeholder(PicassoHelper.getUserPlaceholderImage());
                    request.into(avatarView, null);
                }
            }
            if (badgeView != null) {
                if (review.user.getIs_featured()) {
                    badgeView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
