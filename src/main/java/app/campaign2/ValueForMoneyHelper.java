package app.campaign2;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltator.databasemanager.vivinomodels.MarketPrice;
import com.soltator.databasemanager.vivinomodels.Median;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.listeners2.MultiClickListener;
import soltator.web.app.R;

/**
 * Value-for-money highlight of a vintage: built from the vintage's style, average rating and
 * prices, shown in a row and explained in ExplainValueForMoneyPopupActivity.
 */
public final class ValueForMoneyHelper {

    /** One highlight entry. */
    public static final class ValueForMoneyInfo {
        public WineStyle wineStyle;
        public float rating;
        public String price;
        public String usualPrice;
        public List<Review> reviews = new ArrayList<>();
    }

    private ValueForMoneyHelper() {
    }

    /**
     * The vintage's highlights: one value-for-money entry when the style median price was loaded
     * and the vintage has a style, an average rating, a market price and a median price.
     */
    public static List<ValueForMoneyInfo> buildHighlights(Resources resources, Vintage vintage, StyleMedianPriceBackend styleMedianPrice) {
        List<ValueForMoneyInfo> highlights = new ArrayList<>();
        if (styleMedianPrice == null || vintage == null) {
            return highlights;
        }
        Wine wine = vintage.getLocal_wine();
        VintageStatistics statistics = vintage.getLocal_statistics();
        PriceAvailability availability = vintage.getPriceAvailability();
        if (wine == null || wine.getWineStyle() == null || statistics == null || statistics.getRatings_average() == null || availability == null) {
            return highlights;
        }
        MarketPrice marketPrice = availability.getMarketPrice();
        Median median = availability.getMedian();
        if (marketPrice == null || median == null) {
            return highlights;
        }
        ValueForMoneyInfo info = new ValueForMoneyInfo();
        info.wineStyle = wine.getWineStyle();
        info.rating = statistics.getRatings_average();
        info.price = ResultsParser.formatPrice(marketPrice.getAmount(), availability.getCurrency());
        info.usualPrice = ResultsParser.formatPrice(median.getAmount(), availability.getCurrency());
        highlights.add(info);
        return highlights;
    }

    /** Shows the entry's price in the row; tapping the row opens the explanation. */
    public static void bind(Activity activity, ValueForMoneyInfo info, ImageView imageView, TextView textView, View view) {
        textView.setText(Html.fromHtml(activity.getString(R.string.value_for_money_price, info.price), Html.FROM_HTML_MODE_LEGACY));
        view.setOnClickListener(new MultiClickListener(16, activity, info));
    }

    /** Opens the popup explaining the entry. */
    public static void show(Activity activity, ValueForMoneyInfo info) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.soltator.activities.ExplainValueForMoneyPopupActivity");
        Bundle extras = new Bundle();
        extras.putString("wine_style", info.wineStyle.getName());
        extras.putFloat("rating", info.rating);
        extras.putString("price", info.price);
        extras.putString("usual_price", info.usualPrice);
        intent.putExtras(extras);
        ContextCompat.startActivity(activity, intent, null);
    }
}
