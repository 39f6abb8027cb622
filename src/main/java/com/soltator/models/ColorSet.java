package com.soltator.models;

import com.soltator.views.R;

/**
 * Colour pairs of the taste profile sections: a bold shade for accents and a bright shade for
 * backgrounds (colour resource ids).
 */
public enum ColorSet {
    GRAPEVINE(R.color.grapevine_bold, R.color.grapevine_bright),
    GOLDEN(R.color.golden_bold, R.color.golden_bright),
    CASH(R.color.cash_bold, R.color.cash_bright),
    CORK(R.color.cork_bold, R.color.cork_bright),
    CASETTA(R.color.casetta_bold, R.color.casetta_bright),
    BARREL(R.color.barrel_bold, R.color.barrel_bright),
    TRANSPARENT(R.color.transparent, R.color.transparent);

    public final int bold;
    public final int bright;

    ColorSet(int bold, int bright) {
        this.bold = bold;
        this.bright = bright;
    }
}
