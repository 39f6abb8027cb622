package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * The curved band behind the offers on the wine page.
 */
public class CurvedOffersBand extends FrameLayout {
    public CurvedOffersBand(Context context) {
        super(context);
    }

    public CurvedOffersBand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
