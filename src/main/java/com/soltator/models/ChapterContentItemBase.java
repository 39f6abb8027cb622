package com.soltator.models;

import java.io.Serializable;

/**
 * Base of the items an editorial or chapter text is made of (text, wines, explore links,
 * vouchers, ...); source names where the item is shown, for tracking.
 */
public class ChapterContentItemBase implements Serializable {
    public String source;
}
