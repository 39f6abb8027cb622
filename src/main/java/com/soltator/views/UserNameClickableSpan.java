package com.soltator.views;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The span of a mentioned user's name in a comment; tapping it goes to the listener.
 */
public class UserNameClickableSpan extends ClickableSpan {
    public final long userId;
    public final View.OnClickListener listener;

    public UserNameClickableSpan(long userId, View.OnClickListener listener) {
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(true);
        ds.setUnderlineText(false);
    }
}
