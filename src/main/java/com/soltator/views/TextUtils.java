package com.soltator.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.soltator.databasemanager.othermodels.Address;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dates.DateFormatStyle;

/**
 * Text helpers of the app: the android.text.TextUtils checks, ratings, prices, relative times,
 * addresses and the bolding of search terms.
 */
public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return android.text.TextUtils.isEmpty(text);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return android.text.TextUtils.equals(a, b);
    }

    /** A rating with one decimal, "4.2". */
    public static String getRatingString(double rating) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMinimumFractionDigits(1);
        format.setMaximumFractionDigits(1);
        return format.format(rating);
    }

    /** A price in the currency, without decimals when it is a whole amount ("$12", "$12.50"). */
    public static String avgPriceFormatter(double amount, String currencyCode, Locale locale) {
        return formatPrice(amount, currencyCode, locale, amount != Math.floor(amount));
    }

    public static String avgPriceFormatter(double amount, Currency currency, Locale locale) {
        return avgPriceFormatter(amount, currency.getCurrencyCode(), locale);
    }

    /** A price in the currency, always with the currency's decimals ("$12.00"). */
    public static String avgPriceFormatterWithZeroes(double amount, String currencyCode, Locale locale) {
        return formatPrice(amount, currencyCode, locale, true);
    }

    public static String avgPriceFormatterWithZeroes(double amount, Currency currency, Locale locale) {
        return avgPriceFormatterWithZeroes(amount, currency != null ? currency.getCurrencyCode() : null, locale);
    }

    private static String formatPrice(double amount, String currencyCode, Locale locale, boolean decimals) {
        NumberFormat format = NumberFormat.getCurrencyInstance(locale != null ? locale : Locale.getDefault());
        if (currencyCode != null) {
            try {
                format.setCurrency(Currency.getInstance(currencyCode));
            } catch (IllegalArgumentException e) {
                // Not an ISO code: keep the locale's currency.
            }
        }
        if (!decimals) {
            format.setMinimumFractionDigits(0);
            format.setMaximumFractionDigits(0);
        }
        return format.format(amount);
    }

    /** How long ago the date was, e.g. "5 minutes ago". */
    public static String getTime(Date date, Locale locale, Context context) {
        return getTime(date, locale, context, DateFormatStyle.FULL);
    }

    public static String getTime(Date date, Locale locale, Context context, DateFormatStyle style) {
        if (date == null) {
            return "";
        }
        int flags = style == DateFormatStyle.SHORT ? DateUtils.FORMAT_ABBREV_RELATIVE : 0;
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, flags).toString();
    }

    /** The address as lines: name, street, street 2, zip and city, state. */
    public static String getFormattedAddress(Address address) {
        if (address == null) {
            return "";
        }
        List<String> lines = new ArrayList<>();
        addLine(lines, address.name);
        addLine(lines, address.street);
        addLine(lines, address.street2);
        String zipCity = join(" ", address.zip, address.city);
        addLine(lines, zipCity);
        addLine(lines, address.state);
        return android.text.TextUtils.join("\n", lines);
    }

    private static String join(String separator, String a, String b) {
        if (isEmpty(a)) {
            return b;
        }
        return isEmpty(b) ? a : a + separator + b;
    }

    private static void addLine(List<String> lines, String line) {
        if (!isEmpty(line)) {
            lines.add(line);
        }
    }

    /** Text holding simple HTML (bold, colour) as styled text. */
    public static Spanned getFormattedText(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** The text with every occurrence of the search terms in bold, in the text's own colour. */
    public static SpannableStringBuilder addFilterBolding(Context context, String text, String[] terms, boolean wordStartOnly) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text != null ? text : "");
        if (text == null || terms == null) {
            return builder;
        }
        String lower = text.toLowerCase(Locale.getDefault());
        for (String term : terms) {
            if (isEmpty(term)) {
                continue;
            }
            String t = term.toLowerCase(Locale.getDefault());
            int from = 0;
            int index;
            while ((index = lower.indexOf(t, from)) >= 0) {
                from = index + t.length();
                if (wordStartOnly && index > 0 && Character.isLetterOrDigit(lower.charAt(index - 1))) {
                    continue;
                }
                builder.setSpan(new StyleSpan(Typeface.BOLD), index, from, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * The text with every occurrence of the search terms in bold and in the colour; the flag makes
     * only the start of a word match.
     */
    public static Spannable addFilterBolding(Context context, String text, String[] terms, boolean wordStartOnly, int colorRes) {
        SpannableString spannable = new SpannableString(text != null ? text : "");
        if (text == null || terms == null) {
            return spannable;
        }
        String lower = text.toLowerCase(Locale.getDefault());
        int color = ContextCompat.getColor(context, colorRes);
        for (String term : terms) {
            if (isEmpty(term)) {
                continue;
            }
            String t = term.toLowerCase(Locale.getDefault());
            int from = 0;
            int index;
            while ((index = lower.indexOf(t, from)) >= 0) {
                from = index + t.length();
                if (wordStartOnly && index > 0 && Character.isLetterOrDigit(lower.charAt(index - 1))) {
                    continue;
                }
                spannable.setSpan(new StyleSpan(Typeface.BOLD), index, from, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(color), index, from, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * The filter label with each search term found in it (ignoring case) set in bold and the
     * accent colour; on a selected chip the matches stay in the chip's bright text colour.
     */
    public static CharSequence addFilterColor(Context context, String label, String[] terms, boolean selected) {
        if (label == null || terms == null || terms.length == 0) {
            return label;
        }
        SpannableString text = new SpannableString(label);
        String lower = label.toLowerCase(Locale.getDefault());
        int color = ContextCompat.getColor(context, selected ? R.color.glass_bright : R.color.ruby);
        for (String term : terms) {
            if (term == null || term.isEmpty()) {
                continue;
            }
            String needle = term.toLowerCase(Locale.getDefault());
            for (int start = lower.indexOf(needle); start >= 0; start = lower.indexOf(needle, start + needle.length())) {
                text.setSpan(new StyleSpan(Typeface.BOLD), start, start + needle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(color), start, start + needle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
