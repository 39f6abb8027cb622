/*
 * Rating screen shown in a bottom sheet. onCreateView binds the layout's views by hand, and
 * onViewCreated wires the add-review button, the sheet behaviour, a Debouncer and a
 * ReviewViewModel fetched for the host activity. Star changes are written into viewModel.rating,
 * which is observed through a LiveDataDispatcher; collapsing the sheet counts as a discard and
 * finishes the activity. submitRating looks up the wine's style name and how many wines the
 * current user rated in that style, then sends them with the rating to EventTracker.
 */
package com.soltator.fragments;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.soltator.bottomsheet.LockableBottomSheetBehaviour;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.RatingActions;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.DecimalRatingView;

import java.text.DateFormat;

import app.analytics.EventTracker;
import app.campaign2.Debouncer;
import app.campaign2.ViewModelHelper;
import app.campaign2.MentionHelper;
import app.listeners.CallbackDispatcher;
import app.observers.LiveDataDispatcher;
import app.solbenor.ActionClickListener;
import app.database.DatabaseHelper;
import app.vintage.model.DecimalRatingCallback;
import app.databinding.FragmentGuestWarningBinding;
import androidx.viewbinding.ViewBindings;
import queries.QueryHelper;

import soltator.web.app.R;

public class DecimalRatingFragment extends Fragment implements RatingActions {
    public final static int NO_RATING = 0;
    /**
     * Created in onViewCreated around a CallbackDispatcher bound to this fragment; null before
     * then.
     */
    public Debouncer ratingHelper;
    /**
     * Cast from BottomSheetBehavior.from, so the layout's bottom sheet must declare a
     * LockableBottomSheetBehaviour or the cast fails.
     */
    public LockableBottomSheetBehaviour bottomSheetBehaviour;

    /**
     * Set only when onCreateView finds every required view; onViewCreated reads it without a null
     * check.
     */
    public FragmentGuestWarningBinding binding;
    /**
     * The host activity, checked in onAttach.
     */
    public DecimalRatingCallback callback;
    /**
     * True once onViewCreated has shown the date of an existing review.
     */
    public boolean hasReview;
    public final RatingState ratingState = new RatingState();

    /** Whether the rating was changed on this screen. */
    public static final class RatingState {
        public boolean edited;
    }
    /**
     * Assigned in onViewCreated; submitRating reads it, so it must not be called before the view
     * is set up.
     */
    public ReviewViewModel viewModel;

    @Override
    public final void submitRating() {
        Object vintage = viewModel.vintage.getValue();
        // Defaults used when any lookup step finds nothing: an empty style name and zero ratings.
        String title = "";
        // Assigned on every branch below, as Java requires before its use in the event.
        int countStyleRatings;

        if (vintage != null) {
            // Get the wine style for the review
            Long styleId = viewModel.vintage.getValue().getLocal_wine().getStyle_id();

            // A vintage whose wine has no style id keeps both defaults.
            if (styleId != null) {
                WineStyle style = DatabaseHelper.getWineStyleDao2().load(styleId);

                if (style != null) {
                    // A blank style name keeps the empty title, but the count is still looked up.
                    if (!TextUtils.isEmpty(style.getName())) {
                        title = style.getName();
                    }
                    // Get the amount of wines rated in this style
                    QueryBuilder builder =
                            DatabaseHelper.getUserWineStyleDao2().queryBuilder();
                    WhereCondition c1 = UserWineStyleDao.Properties.Style_id.eq(styleId);
                    // The extra condition restricts the row to the current user, so style id and
                    // user together pick the count.
                    WhereCondition[] conditions = {QueryHelper.userIdCondition(UserWineStyleDao.Properties.User_id)};
                    builder.where(c1, conditions);
                    // unique() fails on more than one match, and limit(1) caps the result at one
                    // row; no row gives null and a count of 0.
                    builder.limit(1);
                    UserWineStyle userWineStyle = (UserWineStyle) builder.unique();

                    countStyleRatings = userWineStyle != null ? userWineStyle.getRatings_count() : 0;
                } else {
                    countStyleRatings = 0;
                }
            } else {
                countStyleRatings = 0;
            }
        } else {
            countStyleRatings = 0;
        }

        // Sent before the detailed event, marking the action as a submit.
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_RATING_ACTION, "Type", "Submit rating activity");

        // The rating comes from the rating view, not from viewModel.rating. The share, place and
        // price flags are always false, and tasting_note is true only for a non-empty comment.
        EventTracker.getInstance().trackEvent
        (EventTracker.EventName.WINE_SWITCH_RATE,
                "rating", ((DecimalRatingView) binding.decimalRating).getRating(),
                "rating_string", viewModel.comment.getValue(),
                "share_fb", Boolean.FALSE,
                "share_tw", Boolean.FALSE,
                "share_instagram", Boolean.FALSE,
                "tasting_note", !TextUtils.isEmpty(viewModel.comment.getValue()),
                "winestyle", title,
                "winestyle_ratings", countStyleRatings,
                "place_selected", Boolean.FALSE,
                "price_selected", Boolean.FALSE);
    }

    @Override
    public final void discardRating() {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_RATING_ACTION, "Type", "Discard rating activity");
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement DecimalRatingCallback fails at attach time with
        // ClassCastException.
        if (context instanceof DecimalRatingCallback) {
            this.callback = (DecimalRatingCallback) context;
            return;
        }
        throw new ClassCastException("activity must implement Callback");
    }

    @Override
    public final View onCreateView (LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int logicalId = R.layout.fragment_decimal_rating;

        View inflatedView = layoutInflater.inflate(logicalId, container, false);

        int buttonId = R.id.add_review;
        // Each required view is looked up in turn, and the first missing one stops binding with a
        // NullPointerException naming its resource. The order of the checks therefore decides
        // which id is reported.
        Button addReviewButton = (Button) ViewBindings.findChildViewById(inflatedView, buttonId);

        if (addReviewButton != null) {
            int linearId = R.id.bottom_sheet;
            ConstraintLayout bottomSheet = (ConstraintLayout)
                    ViewBindings.findChildViewById(inflatedView, linearId);

            if (bottomSheet != null) {
                // The root is cast directly, so the layout root must be a CoordinatorLayout; it
                // goes to the binding twice, as root and as a bound view.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflatedView;  // root view

                int ratingId = R.id.decimal_rating;
                DecimalRatingView decimalRatingView = (DecimalRatingView)
                        ViewBindings.findChildViewById(inflatedView, ratingId);

                if (decimalRatingView != null) {
                    int chipId = R.id.rating;
                    Chip chip = (Chip) ViewBindings.findChildViewById(inflatedView, chipId);

                    if (chip != null) {
                        int circleId = R.id.rating_circle;
                        View circle = ViewBindings.findChildViewById(inflatedView, circleId);

                        if (circle != null) {
                            int circleBackgroundId = R.id.rating_circle_background;
                            View circleBackground = ViewBindings.findChildViewById(inflatedView, circleBackgroundId);

                            if (circleBackground != null) {
                                int circleHeightHalfLineId = R.id.rating_circle_height_half_line;
                                View circleHeightHalfLine = ViewBindings.findChildViewById(inflatedView, circleHeightHalfLineId);

                                if (circleHeightHalfLine != null) {
                                    int ratingLabelID = R.id.rating_label;
                                    TextView ratingLabel = (TextView)
                                            ViewBindings.findChildViewById(inflatedView, ratingLabelID);

                                    if (ratingLabel != null) {
                                        int whatDoYouThinkID = R.id.what_do_you_think;
                                        TextView whatDoYouThinkTextView= (TextView) ViewBindings.findChildViewById(inflatedView, whatDoYouThinkID);

                                        if (whatDoYouThinkTextView != null) {
                                            // All views are present!
                                            this.binding = new FragmentGuestWarningBinding(coordinatorLayout, addReviewButton, bottomSheet, coordinatorLayout, decimalRatingView, chip, circle, circleBackground, circleHeightHalfLine, ratingLabel, whatDoYouThinkTextView);
                                            return coordinatorLayout;
                                        } else {
                                            // getResourceName turns the id into its
                                            // package:type/entry name for the message.
                                            String resourceName = inflatedView.getResources()
                                                    .getResourceName(whatDoYouThinkID);

                                            throw new NullPointerException(
                                                    "Missing required view with ID: " + resourceName);
                                        }
                                    } else {
                                        String resourceName = inflatedView.getResources()
                                                .getResourceName(ratingLabelID);

                                        throw new NullPointerException(
                                                "Missing required view with ID: " + resourceName);
                                    }
                                } else {
                                    String resourceName = inflatedView.getResources()
                                            .getResourceName(circleHeightHalfLineId);

                                    throw new NullPointerException(
                                            "Missing required view with ID: " + resourceName);
                                }
                            } else {
                                String resourceName = inflatedView.getResources()
                                        .getResourceName(circleBackgroundId);

                                throw new NullPointerException(
                                        "Missing required view with ID: " + resourceName);
                            }
                        } else {
                            String resourceName = inflatedView.getResources()
                                    .getResourceName(circleId);

                            throw new NullPointerException(
                                    "Missing required view with ID: " + resourceName);
                        }
                    } else {
                        String resourceName = inflatedView.getResources()
                                .getResourceName(chipId);

                        throw new NullPointerException(
                                "Missing required view with ID: " + resourceName);
                    }
                } else {
                    String resourceName = inflatedView.getResources()
                            .getResourceName(ratingId);

                    throw new NullPointerException(
                            "Missing required view with ID: " + resourceName);
                }
            } else {
                String resourceName = inflatedView.getResources()
                        .getResourceName(linearId);

                throw new NullPointerException(
                        "Missing required view with ID: " + resourceName);
            }
        } else {
            String resourceName = inflatedView.getResources()
                    .getResourceName(buttonId);

            throw new NullPointerException(
                    "Missing required view with ID: " + resourceName);
        }
    }

    @Override
    public final void onViewCreated (View view, Bundle savedInstanceState) {
        Button addReviewButton =
                (Button) binding.addReview;

        addReviewButton.setOnClickListener(new ActionClickListener (this, 11));

        bottomSheetBehaviour = (LockableBottomSheetBehaviour)
                BottomSheetBehavior.from(binding.bottomSheet);

        // Opened fully at start, so only a later collapse reaches the callback below.
        bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);

        bottomSheetBehaviour.addBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public final void onStateChanged(View bottomSheet, int newState) {
                        // Only STATE_COLLAPSED counts: the rating is reported as discarded, then
                        // the activity finishes with its exit transition. Other states, hidden
                        // included, are ignored.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            discardRating();
                            getActivity().supportFinishAfterTransition();
                        }
                    }

                    @Override
                    public final void onSlide(View bottomSheet, float slideOffset) {

                    }
                }
        );

        ratingHelper = new Debouncer(new CallbackDispatcher(this, 19));

        EventTracker.getInstance().trackEvent(
                EventTracker.EventName.WINE_RATING_SHOW,
                "Type",
                "Rating"
        );

        // Fetched with the host activity as owner rather than this fragment.
        viewModel = (ReviewViewModel) ViewModelHelper.getInstance().getViewModel (requireActivity(), ReviewViewModel.class);

        // The saved-review date is shown only while viewModel.loaded is false and the user's
        // vintage has a local review.
        if ((!viewModel.loaded) &&
            viewModel.userVintage.getValue() != null &&
            viewModel.userVintage.getValue().getLocal_review() != null) {

            // The locale's medium-length date.
            String format = java.text.DateFormat.getDateInstance
                            (java.text.DateFormat.MEDIUM)
                                                                .format(viewModel.userVintage.getValue().getLocal_review().getCreated_at());

            // The formatted date fills the you_rated_it_on string.
            binding.ratingLabel.setText(getString(R.string.you_rated_it_on, format));

            hasReview = true;
        }

        // A positive stored rating switches the prompt to the edit text; null or 0 keeps the
        // layout's text.
        if (viewModel.rating.getValue() != null && viewModel.rating.getValue().floatValue() > 0.0f) {
            binding.whatDoYouThink.setText(R.string.edit_your_review);
        }

        // Bound to the view lifecycle, so the observer stops with the view and is added again on
        // the next onViewCreated.
        viewModel.rating.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 21));
        // The rating picked on the stars is the screen's rating.
        binding.ratingView.setOnRatingBarChangeListener((bar, value, fromUser) -> viewModel.rating.setValue(value));

        String comment = viewModel.comment.getValue();

        if (!TextUtils.isEmpty(comment)) {
            // split on literal "\r\n" or "\n" escape sequences
            String[] split = comment.split("\\\\r?\\\\n");

            // split drops trailing empty strings, so a comment made only of separators gives an
            // empty array and leaves the button text unchanged.
            if (split.length > 0) {
                ((Button) binding.addReview).setText(split[0]); // first line
                // Runs after setText, so mentions are applied to the new first line.
                MentionHelper.getInstance().applyMentions((Button) binding.addReview, true);
            }
        }

        // Also tied to the view lifecycle, like the rating observer.
        viewModel.enabled.observe(getViewLifecycleOwner(), new com.stripe.android.a_2
                                                                      (this,
                                                                                 13));
    }

    /**
     * Required by RatingActions; dismissing a review does nothing on this screen.
     */
    @Override
    public final void onReviewDismissed () {}
}
