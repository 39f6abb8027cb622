package com.soltator.databasemanager.othermodels;

/**
 * A rank out of a total, as the server sends it.
 */
public class RankingItem {
    public int rank;
    public long total;
}
