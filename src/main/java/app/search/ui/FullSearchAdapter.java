/*
 * Extends the basic row with a rating block and a price area. After the basic binding, it shows
 * the rating, bar and ratings count only for positive ratings. It then chooses between a price
 * button and an average-price layout, using the item's price or its price availability data.
 * bindPrice formats an amount and places the currency symbol before or after the digits. Rows are
 * inflated from the full item layout.
 */
package app.search.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import app.campaign2.ResultsParser;
import app.listeners2.ClickDispatcher;

import items.CheckoutItem;

import locale.LocaleProvider;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

import soltator.web.app.R;

public final class FullSearchAdapter extends BasicSearchAdapter {

    public static final int defaultPosition = 0;
    /**
     * Built once per adapter in the LocaleProvider locale with exactly one fraction digit.
     * HALF_DOWN makes 4.25 print as "4.2" and 4.0 as "4.0"; the decimal separator follows the
     * locale.
     */
    public NumberFormat ratingFormat;

    public FullSearchAdapter(SearchResultsAdapter adapter, AppCompatActivity activity, List<CheckoutItem> items, String queryHint, boolean shouldOpenMerchants) {
        super(adapter, activity, items, queryHint, shouldOpenMerchants);
        ratingFormat = NumberFormat.getInstance(LocaleProvider.getInstance().getLocale());
        ratingFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        ratingFormat.setMinimumFractionDigits(1);
        ratingFormat.setMaximumFractionDigits(1);
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        CheckoutItem item = getItem(position);

        if (item == null) {
            return;
        }

        // A null or zero rating hides the block with INVISIBLE, which keeps its space in the
        // layout. When the rating is positive, getRatingsCount must be non-null, because intValue
        // is called on it.
        if (item.getRating() != null && item.getRating() > 0.0f) {
            String ratingText = ratingFormat.format(item.getRating());
            holder.ratingText.setVisibility(View.VISIBLE);
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingsCountText.setVisibility(View.VISIBLE);
            holder.ratingText.setText(ratingText);
            holder.ratingBar.setRating(item.getRating());
            holder.ratingsCountText.setText(activity.getResources().getQuantityString(R.plurals.ratings_plural, item.getRatingsCount().intValue(), item.getRatingsCount()));
        } else {
            holder.ratingText.setVisibility(View.INVISIBLE);
            holder.ratingBar.setVisibility(View.INVISIBLE);
            holder.ratingsCountText.setVisibility(View.INVISIBLE);
        }
        // Button visibility, average-layout visibility and the click handler are reset on every
        // bind because holders are recycled. The handler is a ClickDispatcher built with code 26,
        // this adapter and the item.
        holder.priceButton.setVisibility(View.VISIBLE);
        holder.averagePriceLayout.setVisibility(View.GONE);
        holder.priceButton.setOnClickListener(new ClickDispatcher(26, FullSearchAdapter.this, item));

        // Checks run in order: an item price of a listed availability type with a positive amount
        // goes on the button. Any other item price hides the button and shows the average layout
        // only if its amount is positive. Without an item price, a positive market price from the
        // availability data goes on the button. Otherwise the button is hidden and a positive
        // median is shown as the average.
        if (item.getPrice() != null) {
            if (ResultsParser.priceAvailabilityTypes.contains(item.getPrice().type)
                    && item.getPrice().amount > 0.0f) {
                holder.priceButton.setPrice(item.getPrice().amount, item.getPrice().currency);
            } else {
                holder.priceButton.setVisibility(View.GONE);

                if (item.getPrice().amount > 0) {
                    PriceAvailabilityResponse.Price price = item.getPrice();
                    bindPrice(price.amount, price.currency, holder);
                    holder.averagePriceLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (item.getPriceAvailability() != null && ResultsParser.getMarketPriceAmount(item.getPriceAvailability()) > 0) {
            PriceAvailability pa = item.getPriceAvailability();
            // pa is already known to be non-null from the branch condition.
            if (pa != null) {
                holder.priceButton.setPrice(ResultsParser.getMarketPriceAmount(pa), pa.getCurrency());
            }
        } else {
            holder.priceButton.setVisibility(View.GONE);
            if (item.getPriceAvailability() != null && item.getPriceAvailability().getMedian() != null) {
                if (item.getPriceAvailability().getMedian().getAmount() > 0) {
                    PriceAvailability pa = item.getPriceAvailability();
                    bindPrice(pa.getMedian().getAmount(), pa.getCurrency(), holder);
                    holder.averagePriceLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * A formatted string that starts with a digit gets the locale symbol after it; otherwise the
     * symbol goes before. If the formatted text is "$9.99" and the locale symbol is "$", the
     * symbol goes in the leading view and "9.99" remains. The currency code and symbol are
     * stripped so neither appears twice. A null currency clears both symbol views and shows the
     * formatted text unchanged.
     */
    public static void bindPrice(float amount, Currency currency, SearchResultViewHolder holder) {
        String priceString = android.support.v4.media.f_2.i(amount, currency);
        if (currency != null) {
            if (priceString.length() > 0 && Character.isDigit(priceString.charAt(0))) {
                holder.currencySymbolAfter.setText(currency.getSymbol(LocaleProvider.getInstance().getLocale()));
                holder.currencySymbolBefore.setText("");
            } else {
                holder.currencySymbolBefore.setText(currency.getSymbol(LocaleProvider.getInstance().getLocale()));
                holder.currencySymbolAfter.setText("");
            }

            priceString = priceString.replace(currency.getCurrencyCode(), "");
            priceString = priceString.replace(currency.getSymbol(LocaleProvider.getInstance().getLocale()), "");
            holder.averagePriceText.setText(priceString);
        } else {
            holder.currencySymbolBefore.setText("");
            holder.currencySymbolAfter.setText("");
            holder.averagePriceText.setText(priceString);
        }
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent) {
        // Rows use the full item layout, which must contain the rating and price views bound
        // above.
        return new SearchResultViewHolder(android.support.v4.media.d_2.h(parent, R.layout.search_full_item, parent, false));
    }
}
