/*
 * Each constant carries three resource ids fixed at construction, and the getters return them
 * unresolved. Callers turn them into a colour, a drawable or a text through the app's resources.
 */
package com.soltator.databasemanager.othermodels;

import soltator.web.app.R;

/**
 * Group of flavour keywords (DETECTION_RULE.FLAVOR_GROUP holds the name). Each group has a
 * colour, an icon and a name in the resources.
 */
public enum FlavorGroup {
    /**
     * Every group uses the same circle drawable, so only the colour and the text tell the groups
     * apart on screen.
     */
    RED_FRUIT(R.color.ruby, R.drawable.default_circle_indicator_shape, R.string.flavor_group_red_fruit),
    BLACK_FRUIT(R.color.ruby_bold, R.drawable.default_circle_indicator_shape, R.string.flavor_group_black_fruit),
    CITRUS(R.color.citrus, R.drawable.default_circle_indicator_shape, R.string.flavor_group_citrus),
    TROPICAL(R.color.golden_bold, R.drawable.default_circle_indicator_shape, R.string.flavor_group_tropical),
    FLORAL(R.color.ruby_bright, R.drawable.default_circle_indicator_shape, R.string.flavor_group_floral),
    VEGETAL(R.color.grapevine, R.drawable.default_circle_indicator_shape, R.string.flavor_group_vegetal),
    SPICE(R.color.cork_bold, R.drawable.default_circle_indicator_shape, R.string.flavor_group_spice),
    EARTH(R.color.cork, R.drawable.default_circle_indicator_shape, R.string.flavor_group_earth),
    /**
     * Renaming a constant changes the name a stored row must hold to match it.
     */
    OAK(R.color.barrel, R.drawable.default_circle_indicator_shape, R.string.flavor_group_oak);

    private final int colorResourceId;
    private final int drawableResourceId;
    private final int stringResourceId;

    FlavorGroup(int colorResourceId, int drawableResourceId, int stringResourceId) {
        this.colorResourceId = colorResourceId;
        this.drawableResourceId = drawableResourceId;
        this.stringResourceId = stringResourceId;
    }

    /**
     * Returns an R.color id, not a colour value: CITRUS gives R.color.citrus, which still has to
     * be resolved.
     */
    public int getColorResourceId() {
        return colorResourceId;
    }

    public int getDrawableResourceId() {
        return drawableResourceId;
    }

    /**
     * R.string id of the group's display name.
     */
    public int getStringResourceId() {
        return stringResourceId;
    }
}
