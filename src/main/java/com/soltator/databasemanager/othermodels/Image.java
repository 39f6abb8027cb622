package com.soltator.databasemanager.othermodels;

/**
 * Images of an adventure: its name, background, badge and card.
 */
public class Image {
    public String name;
    public String large_background;
    public String badge;
    public String card;
}
