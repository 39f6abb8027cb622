package com.soltator.wine_adventure.models;

/**
 * A wine band of an adventure chapter or challenge: a headline over the wines an explore query
 * finds.
 */
public class WineBand implements java.io.Serializable {
    public String headline;
    public String exploreQuery;
}
