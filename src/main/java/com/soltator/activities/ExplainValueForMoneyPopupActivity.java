/*
 * Shows a popup explaining a wine's value for money, built from the intent extras: the wine style,
 * a rating, the current price and the usual price. The rating picks one of three message strings.
 * Tapping the backdrop or the close button finishes the activity with its shared-element exit
 * transition.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import soltator.web.app.R;

public class ExplainValueForMoneyPopupActivity extends BaseActivity {

    private TextView priceView;
    private TextView styleView;
    private View.OnClickListener closeListener;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the layout draw under the status bar, so the popup's root view covers the whole
        // screen and can catch taps outside the card.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(soltator.web.app.R.layout.explain_value_for_money_popup);

        // One listener is shared by the root view and the close button, so both end the popup the
        // same way.
        closeListener = new View.OnClickListener() {
            @Override public void onClick(final View v) {
                supportFinishAfterTransition();
            }
        };

        findViewById(soltator.web.app.R.id.root).setOnClickListener(closeListener);
        findViewById(soltator.web.app.R.id.close).setOnClickListener(closeListener);

        final String wineStyle = getIntent().getStringExtra("wine_style");
        // A missing rating defaults to 0, which keeps the medium-to-low message chosen below.
        final float rating = getIntent().getFloatExtra("rating", 0f);
        final String price = getIntent().getStringExtra("price");
        final String usualPrice = getIntent().getStringExtra("usual_price");


        styleView = (TextView) findViewById(R.id.value_style);
        priceView = (TextView) findViewById(R.id.value_price);

        // Thresholds: 4.2 or more gives the very-high message, 3.8 up to just below 4.2 gives the
        // high message, and anything lower keeps this default. For example, a rating of 4.0 fails
        // the first test, passes the second and selects the high message.
        int messageRes = R.string.value_for_money_medium_to_low_avg_rating;

        if(rating  >= 4.2f) {
            messageRes = R.string.value_for_money_very_high_avg_rating;
        } else if(rating >= 3.8f) {
            messageRes = R.string.value_for_money_high_avg_rating;
        }

        // Formats with one decimal in the device locale, so 4.0 becomes "4.0", or "4,0" where a
        // comma is the decimal separator.
        String ratingString = String.format(Locale.getDefault(), "%.1f", rating);

        // The message string takes its arguments in this order: the style, the formatted rating,
        // then the usual price.
        styleView.setText(getString(messageRes, wineStyle, ratingString, usualPrice));

        // The price string resource carries HTML markup, which is turned into styled spans before
        // it is shown.
        Spanned priceText = Html.fromHtml(getString(R.string.value_for_money_price, price), Html.FROM_HTML_MODE_LEGACY);

        priceView.setText(priceText);
    }
}
