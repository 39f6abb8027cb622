/*
 * Holds the views of one wine row in a rating list. Each view is looked up by id once, when the
 * holder is created, so binding code can reuse it, and the row is also made long-clickable.
 */
package app.listeners2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.soltator.views.R;

public final class WineRatingViewHolder extends WineViewHolder {
    public final ImageView bottleImage;
    public final TextView vintageRating;
    public final RatingBar starRating;
    public final TextView ratingCount;
    public final TextView wineName;
    public final TextView wineryName;
    public final View perfectBottleContainer;
    public final TextView unknownPrice;

    public WineRatingViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id the layout lacks, so any of these fields can be null
        // for such a layout.
        this.bottleImage = itemView.findViewById(R.id.bottle);
        this.vintageRating = itemView.findViewById(R.id.vintage_rating);
        this.starRating = itemView.findViewById(R.id.star_rating);
        this.ratingCount = itemView.findViewById(R.id.rating_count);
        this.wineName = itemView.findViewById(R.id.wine_name);
        this.wineryName = itemView.findViewById(R.id.winery_name);
        this.perfectBottleContainer = itemView.findViewById(R.id.perfect_bottle_shot_container);
        this.unknownPrice = itemView.findViewById(R.id.unknown_price);
        // This turns on long-press events for the whole row.
        itemView.setLongClickable(true);
    }
}
