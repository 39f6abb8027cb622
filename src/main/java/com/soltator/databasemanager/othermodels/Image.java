package com.soltator.databasemanager.othermodels;

/**
 * Background image of an adventure.
 */
public class Image {
    public String name;
    public String large_background;
}
