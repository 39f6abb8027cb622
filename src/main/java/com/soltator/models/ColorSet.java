package com.soltator.models;

import com.soltator.views.R;

/**
 * Colours of the taste profile sections: a bold shade for accents, a bright shade for
 * backgrounds and a light shade for unselected options (colour resource ids).
 */
public enum ColorSet {
    GRAPEVINE(R.color.grapevine_bold, R.color.grapevine_bright, R.color.grapevine_light_70),
    GOLDEN(R.color.golden_bold, R.color.golden_bright, R.color.golden_light_70),
    CASH(R.color.cash_bold, R.color.cash_bright, R.color.cash_light_70),
    CORK(R.color.cork_bold, R.color.cork_bright, R.color.cork_light_70),
    CASETTA(R.color.casetta_bold, R.color.casetta_bright, R.color.casetta_light_70),
    BARREL(R.color.barrel_bold, R.color.barrel_bright, R.color.barrel_light_70),
    TRANSPARENT(R.color.transparent, R.color.transparent, R.color.transparent);

    public final int bold;
    public final int bright;
    public final int light_70;

    ColorSet(int bold, int bright, int light_70) {
        this.bold = bold;
        this.bright = bright;
        this.light_70 = light_70;
    }
}
