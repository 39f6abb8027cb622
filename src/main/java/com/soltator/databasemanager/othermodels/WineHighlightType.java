package com.soltator.databasemanager.othermodels;

/**
 * Highlight shown on a recommended vintage; the server sends the text with it.
 */
public class WineHighlightType {
    public String text;

    public String getText() {
        return text;
    }
}
