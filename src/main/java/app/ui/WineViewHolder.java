/*
 * Holds the views of one wine row, found once when the holder is built so that binding code reads
 * fields instead of searching the view tree each time. Each field is looked up by id in the row
 * view. findViewById returns null for an id the inflated layout lacks, so binding code used with a
 * layout missing some of these views must check for null. Each cast requires the layout's view to
 * be of the declared type, or construction throws ClassCastException.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.SpannableTextView;

import soltator.web.app.R;

public final class WineViewHolder
        extends RecyclerView.ViewHolder {
    public final ImageView action;
    public final TextView actionTime;
    public final TextView actionType;
    public final ImageView badge;
    /**
     * Kept as a plain View, so callers needing a specific widget type must cast it.
     */
    public final View cellar;
    public final ImageView cellarAdd;
    public final TextView cellarCount;
    public final ImageView cellarRemove;
    /**
     * VisibilityAnimatorListener toggles this view's visibility around alpha animations on it.
     */
    public final TextView edit;
    public final TextView extra;
    public final View infoDivider;
    public final TextView matchStatusDescription;
    public final TextView matchStatusTitle;
    public final TextView alias;
    public final TextView reviewRating;

    public final TextView reviewNote;
    /**
     * Declared as ViewGroup, so the layout's personal_info_section must be a container.
     */
    public final ViewGroup personalInfoSection;
    public final View personalNoteGroup;
    public final ImageView ownBadge;
    public final ImageView ownProfileImage;
    public final ImageView profileImage;
    public final TextView rating;
    public final TextView ratingCount;
    public final CheckBox reviewLike;
    public final TextView reviewComment;
    /**
     * A ConstraintLayout guideline, so moving it shifts any views constrained to it.
     */
    public final Guideline starGuideline;
    /**
     * Typed as the library's SpannableTextView, so the personal_note view in the layout must be
     * that class.
     */
    public final SpannableTextView personalNote;
    public final TextView price;
    public final TextView regionCountry;
    public final ImageView wineImage;
    public final TextView wineName;
    public final TextView wineryName;
    public final ToggleButton wishlist;

    public WineViewHolder(View paramView) {
        // super stores the row view as itemView, which the guideline lookup below uses; it is the
        // same view as paramView.
        super(paramView);

        ViewGroup root = (ViewGroup) paramView.findViewById(R.id.root);
        wineImage = (ImageView) paramView.findViewById(R.id.wine_image);
        profileImage = (ImageView) paramView.findViewById(R.id.profile_image);
        ownProfileImage = (ImageView) paramView.findViewById(R.id.own_profile_image);
        wineryName = (TextView) paramView.findViewById(R.id.winery_name);
        wineName = (TextView) paramView.findViewById(R.id.wine_name);
        regionCountry = (TextView) paramView.findViewById(R.id.region_country);
        rating = (TextView) paramView.findViewById(R.id.rating);
        ratingCount = (TextView) paramView.findViewById(R.id.ratingCount);
        price = (TextView) paramView.findViewById(R.id.price);
        actionType = (TextView) paramView.findViewById(R.id.action_type);
        actionTime = (TextView) paramView.findViewById(R.id.action_time);
        personalInfoSection = (ViewGroup) paramView.findViewById(R.id.personal_info_section);
        personalNoteGroup = paramView.findViewById(R.id.personal_note_group);
        alias = (TextView) paramView.findViewById(R.id.alias);
        reviewNote = (TextView) paramView.findViewById(R.id.review_note);
        reviewRating = (TextView) paramView.findViewById(R.id.review_rating);
        extra = (TextView) paramView.findViewById(R.id.extra);
        edit = (TextView) paramView.findViewById(R.id.edit);
        action = (ImageView) paramView.findViewById(R.id.action);
        wishlist = (ToggleButton) paramView.findViewById(R.id.wishlist);
        cellar = paramView.findViewById(R.id.cellar);
        cellarCount = (TextView) paramView.findViewById(R.id.cellar_count);
        personalNote = (SpannableTextView) paramView.findViewById(R.id.personal_note);
        cellarAdd = (ImageView) paramView.findViewById(R.id.cellar_add);
        cellarRemove = (ImageView) paramView.findViewById(R.id.cellar_remove);
        matchStatusTitle = (TextView) paramView.findViewById(R.id.match_status_title);
        matchStatusDescription = (TextView) paramView.findViewById(R.id.match_status_description);
        badge = (ImageView) paramView.findViewById(R.id.badge);
        ownBadge = (ImageView) paramView.findViewById(R.id.own_badge);
        reviewLike = (CheckBox) paramView.findViewById(R.id.review_like);
        reviewComment = (TextView) paramView.findViewById(R.id.review_comment);
        infoDivider = paramView.findViewById(R.id.info_divider);

        starGuideline = (Guideline) itemView.findViewById(R.id.guideline_star);
    }
}
