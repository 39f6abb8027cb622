/*
 * Holds view references for one wine row in a RecyclerView. The constructor looks up child views
 * by id once and casts each to its widget type. Binding code can then reach the price, ranking,
 * availability, discount, rating, review, editor and guide views without repeated lookups. Every
 * field is final and assigned only in the constructor.
 */
package app.listeners2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.soltator.views.FancyPriceView;
import com.soltator.views.R;

public class WineViewHolder extends RecyclerView.ViewHolder {
    /**
     * Price widget taken from the buy_button id.
     */
    public final FancyPriceView fancyPriceView;
    public final TextView rankingRibbon;
    public final TextView averagePrice;
    public final TextView availability;
    /**
     * Container for the discount badge; beforePrice and discountExpiredText are separate text
     * views looked up beside it.
     */
    public final ViewGroup discountBadgeContainer;
    public final TextView beforePrice;
    public final Chip yourRatingChip;
    public final TextView youRatedText;
    public final TextView discountExpiredText;
    public final ViewGroup perfectBottleShotContainer;
    /**
     * reviewGroup and the two groups after it are ConstraintLayout Group views. Setting a Group's
     * visibility applies to every view it references at once, so a review shown with a note and
     * one shown without can be switched as units.
     */
    public final Group reviewGroup;
    public final Group reviewWithNoteGroup;
    public final ImageView profileImage;
    public final TextView reviewNote;
    public final TextView reviewer;
    public final Chip reviewRating;
    /**
     * The variant without a note has its own profile image, reviewer text and rating chip,
     * separate from the note variant's, so each set is bound on its own.
     */
    public final Group reviewWithoutNoteGroup;
    public final ImageView profileImageNonNote;
    public final TextView reviewerNonNote;
    public final Chip reviewRatingNonNote;
    /**
     * wineEditorGroup through yourRatingGroup are further Groups. Which views each one shows or
     * hides is decided by the ids it references in the layout, not by this class.
     */
    public final Group wineEditorGroup;
    public final Group vintageRatingGroup;
    public final Group notYetRatedGroup;
    public final Group vintageInformationGroup;
    public final Group yourRatingGroup;
    /**
     * The editor's note, image and name are views distinct from those of the user review.
     */
    public final TextView reviewNoteEditor;
    public final ImageView profileImageEditor;
    public final TextView editorName;
    public final ImageView guideArrow;
    /**
     * outlineOverlay, whiteCircle and selectableReview are typed as plain View, so any widget
     * class under those ids fits without a cast.
     */
    public final View outlineOverlay;
    public final View whiteCircle;
    public final View selectableReview;

    /**
     * Ids resolve against the imported com.soltator.views R class. An id missing from the inflated
     * layout leaves its field null, because findViewById returns null. A view of a different class
     * under an id makes its cast throw ClassCastException here.
     */
    public WineViewHolder(View view) {
        super(view);
        view.findViewById(R.id.wine_item_container);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        TextView textView = (TextView) view.findViewById(R.id.rating);
        view.findViewById(R.id.avgrating_icon_imageview);
        this.fancyPriceView = (FancyPriceView) view.findViewById(R.id.buy_button);
        TextView textView2 = (TextView) view.findViewById(R.id.name);
        this.rankingRibbon = (TextView) view.findViewById(R.id.ranking_ribbon);
        this.averagePrice = (TextView) view.findViewById(R.id.average_price);
        this.availability = (TextView) view.findViewById(R.id.availability);
        this.discountBadgeContainer = (ViewGroup) view.findViewById(R.id.discount_badge_container);
        this.beforePrice = (TextView) view.findViewById(R.id.before_price);
        this.yourRatingChip = (Chip) view.findViewById(R.id.your_rating);
        this.youRatedText = (TextView) view.findViewById(R.id.you_rated);
        this.discountExpiredText = (TextView) view.findViewById(R.id.discount_expired);
        this.perfectBottleShotContainer = (ViewGroup) view.findViewById(R.id.perfect_bottle_shot_review_container);
        this.reviewGroup = (Group) view.findViewById(R.id.review_group);
        this.reviewWithNoteGroup = (Group) view.findViewById(R.id.review_with_note_group);
        this.profileImage = (ImageView) view.findViewById(R.id.profile_image);
        this.reviewNote = (TextView) view.findViewById(R.id.review_note);
        this.reviewer = (TextView) view.findViewById(R.id.reviewer);
        this.reviewRating = (Chip) view.findViewById(R.id.review_rating);
        this.reviewWithoutNoteGroup = (Group) view.findViewById(R.id.review_without_note_group);
        this.profileImageNonNote = (ImageView) view.findViewById(R.id.profile_image_non_note);
        this.reviewerNonNote = (TextView) view.findViewById(R.id.reviewer_non_note);
        this.reviewRatingNonNote = (Chip) view.findViewById(R.id.review_rating_non_note);
        this.wineEditorGroup = (Group) view.findViewById(R.id.wine_editor_group);
        this.vintageRatingGroup = (Group) view.findViewById(R.id.vintage_rating_group);
        this.notYetRatedGroup = (Group) view.findViewById(R.id.not_yet_rated_group);
        this.vintageInformationGroup = (Group) view.findViewById(R.id.vintage_information_group);
        this.yourRatingGroup = (Group) view.findViewById(R.id.your_rating_group);
        this.reviewNoteEditor = (TextView) view.findViewById(R.id.review_note_editor);
        this.profileImageEditor = (ImageView) view.findViewById(R.id.profile_image_editor);
        this.editorName = (TextView) view.findViewById(R.id.editor_name);
        this.guideArrow = (ImageView) view.findViewById(R.id.guide_arrow);
        this.outlineOverlay = view.findViewById(R.id.outline_overlay);
        this.whiteCircle = view.findViewById(R.id.white_circle);
        this.selectableReview = view.findViewById(R.id.selectable_review);
    }
}
