package com.soltator.views;

import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Span that makes a piece of text tappable.
 */
public class ClickSpan extends ClickableSpan {
    /** Told when the spanned text is tapped. */
    public interface OnClickListener extends View.OnClickListener {
    }

    public final View.OnClickListener listener;
    public final Integer color;

    public ClickSpan(View.OnClickListener listener, Integer color) {
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        if (color != null) {
            ds.setColor(color);
        }
    }

    /**
     * Makes the first occurrence of the text in the spannable tappable, in the colour when one is
     * given. Text not found leaves the spannable as it is.
     */
    public static void clickify(Spannable spannable, String text, View.OnClickListener listener, Integer color) {
        int start = text == null ? -1 : spannable.toString().indexOf(text);
        if (text == null || start < 0) {
            return;
        }
        spannable.setSpan(new ClickSpan(listener, color), start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** The same on a TextView's text, which then passes taps on to the span. */
    public static void clickify(android.widget.TextView view, String text, View.OnClickListener listener, Integer color) {
        android.text.SpannableString spannable = new android.text.SpannableString(view.getText());
        clickify(spannable, text, listener, color);
        view.setText(spannable);
        view.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }
}
