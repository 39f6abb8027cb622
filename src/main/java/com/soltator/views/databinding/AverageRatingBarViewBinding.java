/*
 * Binds the average_rating_bar_view layout and exposes thirty-three of its views as final fields.
 * These are: five average rows with score labels, and text labels for rows two to five; five
 * dividers; the bar and the gradient bar; two explanation texts; the rating bubble group; a star
 * rating bar; and a title. bind resolves thirty-two of them by id in one fixed sequence, nested so
 * each lookup runs only after the previous one succeeded. The remaining field, rating, is the root
 * itself. The inflate overloads create the tree and delegate to bind, and any missing child makes
 * bind throw instead of returning a partial object.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private. Each field refers to a view
 * inside the tree returned by getRoot, and the binding holds those references for as long as it is
 * kept.
 */
public final class AverageRatingBarViewBinding implements ViewBinding {
    /**
     * average1 has a score label but no text label, unlike average2 through average5, so bind
     * looks up only average_1 and average_1_score for the first row.
     */
    public final LinearLayout average1;
    public final TextView average1Score;
    public final LinearLayout average2;
    public final TextView average2Score;
    public final TextView average2Text;
    public final LinearLayout average3;
    public final TextView average3Score;
    public final TextView average3Text;
    public final LinearLayout average4;
    public final TextView average4Score;
    public final TextView average4Text;
    public final LinearLayout average5;
    public final TextView average5Score;
    public final TextView average5Text;
    public final ImageView bar;
    /**
     * The dividers are typed as plain View, so bind stores the lookup results without a cast and
     * accepts any view type under these ids.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final TextView explainText;
    public final TextView explainTitle;
    public final RelativeLayout gradientBar;
    /**
     * A private handle to the root; the public field rating points to the same LinearLayout, so
     * code may use either.
     */
    private final LinearLayout rootView;
    /**
     * This view is not looked up by id: bind assigns the root cast to LinearLayout, so rating and
     * getRoot() return the same object.
     */
    public final LinearLayout rating;
    public final ImageView ratingBubble;
    public final ImageView ratingBubbleOverlay;
    public final TextView ratingText;
    public final RelativeLayout ratingWrapper;
    public final LinearLayout sectionBars;
    /**
     * IndicatorRatingBar comes from this package; its lookup is cast directly to that type, so a
     * view of any other class under star_rating fails with a ClassCastException.
     */
    public final IndicatorRatingBar starRating;
    public final TextView title;
    /**
     * The field is named after its id, R.id.view; it is typed ImageView and cast on lookup, unlike
     * the divider fields typed as View.
     */
    public final ImageView view;
    public final LinearLayout viewRating;

    /**
     * Takes the root first and then every child in field order; bind passes the root twice, as
     * rootView and as rating. Nothing is checked here, so the caller must supply non-null views,
     * and bind only calls this after all its null checks passed.
     */
    private AverageRatingBarViewBinding(LinearLayout rootView, LinearLayout average1, TextView average1Score, LinearLayout average2, TextView average2Score, TextView average2Text, LinearLayout average3, TextView average3Score, TextView average3Text, LinearLayout average4, TextView average4Score, TextView average4Text, LinearLayout average5, TextView average5Score, TextView average5Text, ImageView bar, View divider1, View divider2, View divider3, View divider4, View divider5, TextView explainText, TextView explainTitle, RelativeLayout gradientBar, LinearLayout rating, ImageView ratingBubble, ImageView ratingBubbleOverlay, TextView ratingText, RelativeLayout ratingWrapper, LinearLayout sectionBars, IndicatorRatingBar starRating, TextView title, ImageView view, LinearLayout viewRating) {
        this.rootView = rootView;
        this.average1 = average1;
        this.average1Score = average1Score;
        this.average2 = average2;
        this.average2Score = average2Score;
        this.average2Text = average2Text;
        this.average3 = average3;
        this.average3Score = average3Score;
        this.average3Text = average3Text;
        this.average4 = average4;
        this.average4Score = average4Score;
        this.average4Text = average4Text;
        this.average5 = average5;
        this.average5Score = average5Score;
        this.average5Text = average5Text;
        this.bar = bar;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.explainText = explainText;
        this.explainTitle = explainTitle;
        this.gradientBar = gradientBar;
        this.rating = rating;
        this.ratingBubble = ratingBubble;
        this.ratingBubbleOverlay = ratingBubbleOverlay;
        this.ratingText = ratingText;
        this.ratingWrapper = ratingWrapper;
        this.sectionBars = sectionBars;
        this.starRating = starRating;
        this.title = title;
        this.view = view;
        this.viewRating = viewRating;
    }

    @Override // s4.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience overload that inflates with no parent and no attachment; the caller decides
     * where the returned root goes.
     */
    public static AverageRatingBarViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AverageRatingBarViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns this layout's root, which bind needs as its
        // starting point. A supplied parent still shapes the root's layout params, and attaching
        // happens below only on request.
        View root = inflater.inflate(R.layout.average_rating_bar_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order: average_1 and its score, then rows two to five, each as row, score and text.
     * After that come bar, dividers one to five, explain_text, explain_title and gradient_bar. The
     * rating bubble group follows, then section_bars, star_rating, title, view and view_rating.
     * Because of the nesting, the first null stops the chain and no later view is searched.
     */
    public static AverageRatingBarViewBinding bind(View rootView) {
        // id receives currentId only after the nesting exits without returning; currentId changes
        // as each lookup starts, while id is the value used for the message.
        int id;
        // currentId is set before each search so that, on failure, it names the view just
        // searched. For example, if every row view is found but bar is missing, currentId is
        // R.id.bar when the chain unwinds.
        int currentId = R.id.average_1;
        // findChildViewById walks the root's children and their subtrees, not the root itself, and
        // returns null when no view carries the id.
        LinearLayout average1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.average_1);
        if (average1 != null) {
            currentId = R.id.average_1_score;
            TextView average1Score = (TextView) ViewBindings.findChildViewById(rootView, R.id.average_1_score);
            if (average1Score != null) {
                currentId = R.id.average_2;
                LinearLayout average2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.average_2);
                if (average2 != null) {
                    currentId = R.id.average_2_score;
                    TextView average2Score = (TextView) ViewBindings.findChildViewById(rootView, R.id.average_2_score);
                    if (average2Score != null) {
                        currentId = R.id.average_2_text;
                        TextView average2Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.average_2_text);
                        if (average2Text != null) {
                            currentId = R.id.average_3;
                            LinearLayout average3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.average_3);
                            if (average3 != null) {
                                currentId = R.id.average_3_score;
                                TextView average3Score = (TextView) ViewBindings.findChildViewById(rootView, R.id.average_3_score);
                                if (average3Score != null) {
                                    currentId = R.id.average_3_text;
                                    TextView average3Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.average_3_text);
                                    if (average3Text != null) {
                                        currentId = R.id.average_4;
                                        LinearLayout average4 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.average_4);
                                        if (average4 != null) {
                                            currentId = R.id.average_4_score;
                                            TextView average4Score = (TextView) ViewBindings.findChildViewById(rootView, R.id.average_4_score);
                                            if (average4Score != null) {
                                                currentId = R.id.average_4_text;
                                                TextView average4Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.average_4_text);
                                                if (average4Text != null) {
                                                    // Row five repeats the row, score and text pattern
                                                    // of rows two to four, so the row container, its
                                                    // score and its text must all exist.
                                                    currentId = R.id.average_5;
                                                    LinearLayout average5 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.average_5);
                                                    if (average5 != null) {
                                                        currentId = R.id.average_5_score;
                                                        TextView average5Score = (TextView) ViewBindings.findChildViewById(rootView, R.id.average_5_score);
                                                        if (average5Score != null) {
                                                            currentId = R.id.average_5_text;
                                                            TextView average5Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.average_5_text);
                                                            if (average5Text != null) {
                                                                currentId = R.id.bar;
                                                                ImageView bar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bar);
                                                                if (bar != null) {
                                                                    currentId = R.id.divider_1;
                                                                    // No cast is needed because findChildViewById
                                                                    // already returns a View, but each divider is still
                                                                    // required: a null here ends the binding like any
                                                                    // other lookup.
                                                                    View divider1 = ViewBindings.findChildViewById(rootView, R.id.divider_1);
                                                                    if (divider1 != null) {
                                                                        currentId = R.id.divider_2;
                                                                        View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider_2);
                                                                        if (divider2 != null) {
                                                                            currentId = R.id.divider_3;
                                                                            View divider3 = ViewBindings.findChildViewById(rootView, R.id.divider_3);
                                                                            if (divider3 != null) {
                                                                                currentId = R.id.divider_4;
                                                                                View divider4 = ViewBindings.findChildViewById(rootView, R.id.divider_4);
                                                                                if (divider4 != null) {
                                                                                    currentId = R.id.divider_5;
                                                                                    View divider5 = ViewBindings.findChildViewById(rootView, R.id.divider_5);
                                                                                    if (divider5 != null) {
                                                                                        currentId = R.id.explain_text;
                                                                                        TextView explainText = (TextView) ViewBindings.findChildViewById(rootView, R.id.explain_text);
                                                                                        if (explainText != null) {
                                                                                            currentId = R.id.explain_title;
                                                                                            TextView explainTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.explain_title);
                                                                                            if (explainTitle != null) {
                                                                                                currentId = R.id.gradient_bar;
                                                                                                RelativeLayout gradientBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.gradient_bar);
                                                                                                if (gradientBar != null) {
                                                                                                    // rating is taken from the root without a search and
                                                                                                    // without updating currentId, so this step is never
                                                                                                    // the one reported as missing. A root that is not a
                                                                                                    // LinearLayout throws a ClassCastException here
                                                                                                    // instead, after twenty-three successful lookups.
                                                                                                    LinearLayout rating = (LinearLayout) rootView;
                                                                                                    currentId = R.id.rating_bubble;
                                                                                                    // The bubble, its overlay, the rating text and the
                                                                                                    // wrapper are resolved back to back. If the overlay
                                                                                                    // alone is missing, currentId is
                                                                                                    // R.id.rating_bubble_overlay when the chain falls
                                                                                                    // through.
                                                                                                    ImageView ratingBubble = (ImageView) ViewBindings.findChildViewById(rootView, R.id.rating_bubble);
                                                                                                    if (ratingBubble != null) {
                                                                                                        currentId = R.id.rating_bubble_overlay;
                                                                                                        ImageView ratingBubbleOverlay = (ImageView) ViewBindings.findChildViewById(rootView, R.id.rating_bubble_overlay);
                                                                                                        if (ratingBubbleOverlay != null) {
                                                                                                            currentId = R.id.rating_text;
                                                                                                            TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, R.id.rating_text);
                                                                                                            if (ratingText != null) {
                                                                                                                currentId = R.id.rating_wrapper;
                                                                                                                RelativeLayout ratingWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rating_wrapper);
                                                                                                                if (ratingWrapper != null) {
                                                                                                                    currentId = R.id.section_bars;
                                                                                                                    LinearLayout sectionBars = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.section_bars);
                                                                                                                    if (sectionBars != null) {
                                                                                                                        currentId = R.id.star_rating;
                                                                                                                        IndicatorRatingBar starRating = (IndicatorRatingBar) ViewBindings.findChildViewById(rootView, R.id.star_rating);
                                                                                                                        if (starRating != null) {
                                                                                                                            currentId = R.id.title;
                                                                                                                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                                                                                                            if (title != null) {
                                                                                                                                currentId = R.id.view;
                                                                                                                                ImageView view = (ImageView) ViewBindings.findChildViewById(rootView, R.id.view);
                                                                                                                                if (view != null) {
                                                                                                                                    currentId = R.id.view_rating;
                                                                                                                                    LinearLayout viewRating = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.view_rating);
                                                                                                                                    if (viewRating != null) {
                                                                                                                                        // rating is passed both as the root and as the
                                                                                                                                        // rating field, matching the constructor's
                                                                                                                                        // root-first parameter order.
                                                                                                                                        return new AverageRatingBarViewBinding(rating, average1, average1Score, average2, average2Score, average2Text, average3, average3Score, average3Text, average4, average4Score, average4Text, average5, average5Score, average5Text, bar, divider1, divider2, divider3, divider4, divider5, explainText, explainTitle, gradientBar, rating, ratingBubble, ratingBubbleOverlay, ratingText, ratingWrapper, sectionBars, starRating, title, view, viewRating);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when some lookup after average_1 failed; currentId holds that view's id.
            id = currentId;
        } else {
            // Reached when average_1 itself was missing, so currentId is still R.id.average_1.
            id = currentId;
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the absent view from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers of bind or inflate get this exception rather than a null binding, so a layout
        // lacking any of the thirty-two children cannot yield a partly filled object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
