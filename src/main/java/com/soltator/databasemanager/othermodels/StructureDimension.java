/*
 * Each constant keeps two string resource ids, and the getters return them unresolved so callers
 * can load them as text.
 */
package com.soltator.databasemanager.othermodels;

import soltator.web.app.R;

/**
 * Taste structure dimension with its two end labels (low end, high end).
 */
public enum StructureDimension {
    INTENSITY(R.string.light, R.string.bold),
    TANNIN(R.string.smooth, R.string.tannic),
    SWEETNESS(R.string.dry, R.string.sweet),
    ACIDITY(R.string.soft, R.string.acidic),
    FIZZINESS(R.string.gentle, R.string.fizzy);

    private final int stringResourceId1;
    private final int stringResourceId2;

    StructureDimension(int stringResourceId1, int stringResourceId2) {
        this.stringResourceId1 = stringResourceId1;
        this.stringResourceId2 = stringResourceId2;
    }

    /**
     * Label id of the low end, such as R.string.dry for SWEETNESS.
     */
    public int getStringResourceId1() {
        return stringResourceId1;
    }

    /**
     * Label id of the high end, such as R.string.fizzy for FIZZINESS.
     */
    public int getStringResourceId2() {
        return stringResourceId2;
    }
}
