/*
 * Shows the label image from the "user_labeL_uri" argument and, when the base class found a model,
 * details of that user vintage from the local database. super.onViewCreated must run first because
 * VintageBaseFragment fills imageModel there. Without a review id the fragment shows the scan date
 * and a rate button. With a stored review it shows the rating date plus either a rating chip or
 * the note text with the rating chip placed beside its first line.
 */
package com.soltator.fragments;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import app.campaign2.MentionHelper;

import app.market.band.SuperCardAdapter;

import app.checkout.MultiClickListener;

import app.checkout2.ClickDispatcher;

import app.database.DatabaseHelper;

import soltator.web.app.R;

public class UserScanFragment extends VintageBaseFragment {
    public static final int DEFAULT_VALUE2 = 0x00000000;

    public UserScanFragment() {

        super(R.layout.fragment_user_scan);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        if (getArguments() == null) {
            return;
        }

        // The key must match exactly, including its letter case. A missing Uri leaves the whole
        // view unfilled.
        final Uri userScanUri = getArguments().getParcelable("user_labeL_uri");
        if (userScanUri == null) {
            return;
        }

        ImageView userScanImage = view.findViewById(R.id.user_scan);
        TextView actionTime = view.findViewById(R.id.action_date);
        MaterialButton rateReviewButton = view.findViewById(R.id.rate_it_now);
        Chip yourRating = view.findViewById(R.id.your_rating);
        TextView reviewLabel = view.findViewById(R.id.see_review);
        TextView reviewNote = view.findViewById(R.id.review);
        Chip reviewRating = view.findViewById(R.id.review_rating);

        // The transformations run in list order, grey background then white border. The same
        // square placeholder shows while loading and on error. fit makes Picasso wait until the
        // ImageView has been measured, and centerInside keeps the whole image within those bounds.
        List postProcessTransformations = new ArrayList<>();
        postProcessTransformations.add(PicassoHelper.greyBackgroundTransformation);
        postProcessTransformations.add(PicassoHelper.whiteBorderTransformation);

        RequestCreator request = Picasso.get().load(userScanUri);
        request.noFade();
        request.error(R.drawable.thumbnail_placeholder_square);
        request.placeholder(R.drawable.thumbnail_placeholder_square);
        request.transform(postProcessTransformations);
        request.fit();
        request.centerInside();
        request.into(userScanImage, null);

        if (imageModel != null) {
            final UserVintage userVintage = DatabaseHelper.getUserVintageDao().load(imageModel.userVintageId);
            // The review is looked up only when the user vintage exists and has a review id;
            // otherwise it stays null.
            final Review review = userVintage != null && userVintage.getReview_id() != null ? DatabaseHelper.getReviewDao().load(userVintage.getReview_id()) : null;

            if (userVintage == null || userVintage.getScanned_at() == null) {
                //Scan does not exists? Then there is nothing to show.
                return;
            }

            //Lets show scanned data
            final String scannedDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(userVintage.getScanned_at());
            // A review id with no stored review row falls through both branches, leaving the date
            // text and the buttons untouched.
            if (userVintage.getReview_id() == null) {
                actionTime.setText(getString(R.string.you_scanned_it_on, scannedDate));

                rateReviewButton.setIcon(ReviewViewHelper.getGradientDecimalIcon(getContext()));
                rateReviewButton.setVisibility(View.VISIBLE);
                rateReviewButton.setOnClickListener(new ClickDispatcher(this, 12));
            } else if (review != null) {
                //Lets show rated information
                final String reviewedDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(review.getCreated_at());
                actionTime.setText(getString(R.string.you_rated_it_on, reviewedDate));

                reviewLabel.setVisibility(View.VISIBLE);
                reviewLabel.setOnClickListener(new MultiClickListener(this, 13));

                final float reviewRatings = review.getRating();
                final String wineReviewRatingString = com.soltator.views.TextUtils.getRatingString(reviewRatings);
                if (android.text.TextUtils.isEmpty(review.getNote())) {
                    ReviewViewHelper.setRatingTextAndIcon(yourRating, reviewRatings);
                    yourRating.setVisibility(View.VISIBLE);
                } else {
                    final String reviewText = review.getNote();
                    // Each match of the shared pattern is replaced by its first captured group
                    // before the note is shown.
                    final String shownText = SuperCardAdapter.multiNewlinePattern.matcher(reviewText).replaceAll("$1");
                    reviewNote.setText(shownText);
                    MentionHelper.getInstance().applyMentions(reviewNote, false);
                    CharSequence str = reviewNote.getText();
                    // The SpannableString copies any spans already on the note text, such as any
                    // set by applyMentions, so the margin span is added alongside them.
                    SpannableString spannableString = new SpannableString(str);

                    reviewRating.setText(wineReviewRatingString);
                    // measure(0, 0) passes unspecified specs, so the chip reports the natural
                    // width of its content. The margin is that width plus 4 dip converted to
                    // pixels: a 120px chip plus an 8px conversion gives 128px. The span covers
                    // only the first character, and its rest margin of 0 indents only the first
                    // line, leaving room for the chip.
                    reviewRating.measure(0, 0);
                    int leadingMargin = (int) (reviewRating.getMeasuredWidth() + ViewUtils.dipToPixelNew(getContext(), 4));

                    spannableString.setSpan(new LeadingMarginSpan.Standard(leadingMargin, 0), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    reviewNote.setText(spannableString);
                    reviewNote.setVisibility(View.VISIBLE);
                    reviewRating.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
