package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import java.util.Currency;
import java.util.Locale;

/**
 * Text view that shows an amount in a currency, formatted for the user's locale.
 */
public class FancyPriceView extends AppCompatTextView {
    public FancyPriceView(Context context) {
        super(context);
    }

    public FancyPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FancyPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPrice(Number amount, String currency) {
        setPrice(amount, currency, false);
    }

    /** With the flag the decimals are always shown ("12.00"), else only when not whole. */
    public void setPrice(Number amount, String currency, boolean withZeroes) {
        if (amount == null) {
            reset();
            return;
        }
        Locale locale = Locale.getDefault();
        setText(withZeroes
                ? TextUtils.avgPriceFormatterWithZeroes(amount.doubleValue(), currency, locale)
                : TextUtils.avgPriceFormatter(amount.doubleValue(), currency, locale));
    }

    public void setPrice(Number amount, Currency currency) {
        setPrice(amount, currency != null ? currency.getCurrencyCode() : null);
    }

    public void setPrice(Number amount, Currency currency, boolean withZeroes) {
        setPrice(amount, currency != null ? currency.getCurrencyCode() : null, withZeroes);
    }

    /** The best offer; without one the view is emptied, as for a missing amount. */
    public void setPrice(CheckoutPriceBackend price) {
        if (price == null) {
            reset();
            return;
        }
        setPrice(price.amount, price.currency);
    }

    /** The median price of the vintage. */
    public void setPrice(PriceAvailability priceAvailability) {
        setPrice(priceAvailability.getMedian().getAmount(), priceAvailability.getCurrency());
    }

    public void reset() {
        setText("");
    }
}
