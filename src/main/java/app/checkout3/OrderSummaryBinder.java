/*
 * Fills an order summary view from a mixed case with its costs, together with the club options. It
 * makes the view visible and builds one summary adapter row per content item. It then sets the
 * welcome offer, shipping, tax and total views, choosing texts and colours from the amounts, and
 * attaches the adapter to the content list last. The amounts shown come from the mixed case, while
 * the options supply the discount percentage, the currency for the discount and the bottle count.
 */
package app.checkout3;

import android.content.Context;
import android.support.v4.media.f_2;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;
import com.soltator.jsonModels.IxdaTixOptions;
import com.soltator.restmanager.jsonModels.MixedCaseItem;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.FancyPriceView;

import checkout.ui.OrderSummaryAdapter;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public final class OrderSummaryBinder {

    /**
     * ixdaTixOptions must not be null, and every content item needs a vintage and a price.
     */
    public static void bindOrderSummary(MixedCaseWithCosts mixedCaseWithCosts, View view, IxdaTixOptions ixdaTixOptions) {
        int discountPercent;
        Currency currency;
        view.setVisibility(View.VISIBLE);
        // The adapter is filled here and set on the list only as the final step.
        OrderSummaryAdapter orderSummaryAdapter = new OrderSummaryAdapter();
        List<MixedContent> contents = mixedCaseWithCosts.contents;
        // A null contents list leaves the summary with no item rows.
        if (contents != null) {
            for (MixedContent mixedContent : contents) {
                MixedCaseItem mixedCaseItem = mixedContent.item;
                String name = mixedCaseItem.vintage.getName();
                int quantity = mixedContent.quantity;
                PriceAvailabilityResponse.Price price = mixedCaseItem.price;
                float amount = price.amount;
                Currency priceCurrency = price.currency;
                // Each add holds the adapter's monitor.
                synchronized (orderSummaryAdapter) {
                    orderSummaryAdapter.items.add(new OrderSummaryAdapter.OrderSummaryItem(name, quantity, amount, priceCurrency));
                }
            }
        }
        Group group = (Group) view.findViewById(R.id.welcome_offer_group);
        TextView textView = (TextView) view.findViewById(R.id.welcome_offer);
        FancyPriceView fancyPriceView = (FancyPriceView) view.findViewById(R.id.welcome_offer_amount);
        FancyPriceView fancyPriceView2 = (FancyPriceView) view.findViewById(R.id.shipping_price);
        TextView textView2 = (TextView) view.findViewById(R.id.tax);
        FancyPriceView fancyPriceView3 = (FancyPriceView) view.findViewById(R.id.tax_price);
        FancyPriceView fancyPriceView4 = (FancyPriceView)view.findViewById(R.id.total_price);
        TextView textView3 = (TextView)view.findViewById(R.id.total);
        Context context = textView3.getContext();
        if (ixdaTixOptions.discountAmount != null) {
            ixdaTixOptions.discountAmount.compareTo(BigDecimal.ZERO);
        }
        // Null, zero and negative percentages all become 0, so 15 stays 15 but -5 gives 0.
        if (ixdaTixOptions.discountPercentage == null || ixdaTixOptions.discountPercentage <= 0) {
            discountPercent = 0;
        } else {
            discountPercent = ixdaTixOptions.discountPercentage;
        }
        if (ixdaTixOptions.shippingCost != null) {
            ixdaTixOptions.shippingCost.compareTo(BigDecimal.ZERO);
        }
        // The discount text uses the options' currency, while shipping, tax and total use the
        // mixed case's currency.
        currency = ixdaTixOptions.currencyCode;
        // The welcome offer row shows only for a positive discount; with 15 percent the label
        // carries 15, and with 0 it uses the plain welcome offer text.
        if (mixedCaseWithCosts.discount == null || mixedCaseWithCosts.discount.compareTo(BigDecimal.ZERO) <= 0) {
            group.setVisibility(View.GONE);
        } else {
            String formattedDiscount = f_2.i(mixedCaseWithCosts.discount.floatValue(), currency);
            fancyPriceView.setText(context.getString(R.string.negative_discount_amount, formattedDiscount));
            if (discountPercent > 0) {
                textView.setText(context.getString(R.string.welcome_offer_percent, Integer.valueOf(discountPercent)));
            } else {
                textView.setText(R.string.welcome_offer);
            }
            group.setVisibility(View.VISIBLE);
        }
        if (mixedCaseWithCosts.shippingCost == null || mixedCaseWithCosts.shippingCost.compareTo(BigDecimal.ZERO) <= 0) {
            // A missing or non-positive shipping cost shows the included text when the case is
            // priced in US dollars and the free text otherwise, both in the cash colour; a null
            // currency counts as not dollars.
            fancyPriceView2.setText(mixedCaseWithCosts.currencyCode != null && Currency.getInstance(Locale.US).getCurrencyCode().equals(mixedCaseWithCosts.currencyCode.getCurrencyCode()) ? R.string.included : R.string.free);
            fancyPriceView2.setTextColor(ContextCompat.getColor(context, R.color.cash_bold));
        } else {
            fancyPriceView2.setPrice(mixedCaseWithCosts.shippingCost, mixedCaseWithCosts.currencyCode);
            fancyPriceView2.setTextColor(ContextCompat.getColor(context, R.color.smoke_light));
        }
        // The tax label marks estimated tax. When tax is already included, the price view shows
        // the included text instead of an amount, and a missing tax total shows as zero.
        textView2.setText(mixedCaseWithCosts.isTaxEstimate() ? R.string.shopping_cart_tax_estimated : R.string.shopping_cart_tax);
        if (!mixedCaseWithCosts.includesTax) {
            fancyPriceView3.setPrice(mixedCaseWithCosts.taxTotal == null ? BigDecimal.ZERO : mixedCaseWithCosts.taxTotal, mixedCaseWithCosts.currencyCode, true);
            fancyPriceView3.setTextColor(ContextCompat.getColor(context, R.color.smoke_light));
        } else {
            fancyPriceView3.setText(R.string.included);
            fancyPriceView3.setTextColor(ContextCompat.getColor(context, R.color.cash_bold));
        }
        fancyPriceView4.setPrice(mixedCaseWithCosts.totalPrice, mixedCaseWithCosts.currencyCode);
        // The total label is filled with the options' bottle count, for example 6.
        textView3.setText(context.getResources().getString(R.string.wine_club_preview_total, Integer.valueOf(ixdaTixOptions.bottleCount)));
        ((RecyclerView)view.findViewById(R.id.mixed_case_content)).setAdapter(orderSummaryAdapter);
    }
}
