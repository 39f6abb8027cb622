package com.soltator.databasemanager.othermodels;

/**
 * Group of flavour keywords (DETECTION_RULE.FLAVOR_GROUP holds the name). Each group has a
 * colour, an icon and a name in the resources.
 */
public enum FlavorGroup {
    ;

    private final int colorResourceId;
    private final int drawableResourceId;
    private final int stringResourceId;

    FlavorGroup(int colorResourceId, int drawableResourceId, int stringResourceId) {
        this.colorResourceId = colorResourceId;
        this.drawableResourceId = drawableResourceId;
        this.stringResourceId = stringResourceId;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }

    public int getDrawableResourceId() {
        return drawableResourceId;
    }

    public int getStringResourceId() {
        return stringResourceId;
    }
}
