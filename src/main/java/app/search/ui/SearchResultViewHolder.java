/*
 * Looks up every view a search result row may show once per holder, so binders can set text and
 * images without repeated findViewById calls. Each field holds the matching view, or null when the
 * inflated row has no view with that id.
 */
package app.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.FancyPriceView;

import soltator.web.app.R;

/**
 * A search result row. The three row layouts differ: a view the layout lacks stays null.
 */
public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public final ImageView wineImage;
    public final TextView wineName;
    public final TextView wineryName;
    public final TextView regionText;
    public final TextView wineTypeText;
    public final TextView ratingText;
    public final RatingBar ratingBar;
    public final TextView ratingsCountText;
    public final FancyPriceView priceButton;
    public final View averagePriceLayout;
    public final TextView averagePriceText;
    public final TextView currencySymbolBefore;
    public final TextView currencySymbolAfter;

    /**
     * All lookups happen in the constructor, so the fields are final and stay fixed for the
     * holder's life, even when it is rebound to other results.
     */
    public SearchResultViewHolder(View itemView) {
        super(itemView);
        wineImage = itemView.findViewById(R.id.wineimage);
        wineName = itemView.findViewById(R.id.winename_textView);
        wineryName = itemView.findViewById(R.id.wineryname_textView);
        regionText = itemView.findViewById(R.id.region_country);
        wineTypeText = itemView.findViewById(R.id.wine_type_text);
        ratingText = itemView.findViewById(R.id.rating_text);
        ratingBar = itemView.findViewById(R.id.rating_bar);
        ratingsCountText = itemView.findViewById(R.id.ratings_count_text);
        // priceButton is declared as a FancyPriceView, so findViewById's generic result is cast to
        // it; a price_button of another view type would throw a ClassCastException here.
        priceButton = itemView.findViewById(R.id.price_button);
        averagePriceLayout = itemView.findViewById(R.id.average_price_layout);
        averagePriceText = itemView.findViewById(R.id.average_price_text);
        currencySymbolBefore = itemView.findViewById(R.id.currency_symbol_before);
        currencySymbolAfter = itemView.findViewById(R.id.currency_symbol_after);
    }
}
