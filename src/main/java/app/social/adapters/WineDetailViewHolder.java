/*
 * Holds the child views of one wine detail card, so an adapter can fill them without repeated
 * lookups. The constructor finds each view by id in the given item view. The layout passed in must
 * contain all of these ids, or the matching fields are null.
 */
package app.social.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

public final class WineDetailViewHolder extends RecyclerView.ViewHolder
{
    public final CardView cardView;
    public final ImageView wineImage;
    public final TextView wineryName;
    public final TextView wineName;
    public final TextView avgPrice;
    public final TextView rateText;
    public final RatingBar ratingBar;
    public final TextView regionCountry;
    public final TextView ratingCount;
    public final View foodDivider;
    public final LinearLayout foodItems;
    public final TextView foodTitle;
    public final ImageView wishListedImage;
    public final ImageView overflowButton;

    public WineDetailViewHolder(View itemView)
    {
        super(itemView);
        // Each lookup is cast to its field's type when it is assigned. For example, card must be a
        // CardView, rating_bar a RatingBar and food_items a LinearLayout in the layout, or
        // construction throws ClassCastException.
        cardView = itemView.findViewById(R.id.card);
        wineImage = itemView.findViewById(R.id.wine_imageview);
        wineryName = itemView.findViewById(R.id.winery_name_textView);
        wineName = itemView.findViewById(R.id.wine_name_textView);
        avgPrice = itemView.findViewById(R.id.avgprice_textView);
        rateText = itemView.findViewById(R.id.rate_text_textView);
        ratingBar = itemView.findViewById(R.id.rating_bar);
        regionCountry = itemView.findViewById(R.id.region_country_textView);
        ratingCount = itemView.findViewById(R.id.rating_count);
        foodDivider = itemView.findViewById(R.id.food_divider);
        foodItems = itemView.findViewById(R.id.food_items);
        foodTitle = itemView.findViewById(R.id.food_title);
        wishListedImage = itemView.findViewById(R.id.wish_listed_imageview);
        overflowButton = itemView.findViewById(R.id.overflow);
    }

}
