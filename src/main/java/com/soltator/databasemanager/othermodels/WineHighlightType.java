package com.soltator.databasemanager.othermodels;

/**
 * Highlight shown on a recommended vintage; the server sends the text with it.
 */
public class WineHighlightType {
    public String text;

    public String getText() {
        return text;
    }

    /** The color resource of the highlight's title: ruby unless one is set. */
    public int textColor;
    /** The icon resource shown beside the title; 0 shows none. */
    public int drawableId;

    public int getTextColor() {
        return textColor != 0 ? textColor : soltator.web.app.R.color.ruby_bold;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
