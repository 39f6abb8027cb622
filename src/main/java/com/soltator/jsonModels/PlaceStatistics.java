package com.soltator.jsonModels;

/** A place's counts, nested under "statistics". */
public class PlaceStatistics {
    public Integer vintages_count;
    public Integer bought_vintages_count;
    public Integer user_vintages_count;
}
