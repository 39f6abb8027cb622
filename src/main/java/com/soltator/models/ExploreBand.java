package com.soltator.models;

import com.google.gson.annotations.SerializedName;

/** A band of wines of an editorial article, taken from an explore query; "show all" opens the query. */
public class ExploreBand extends ChapterContentItemBase {
    @SerializedName("title")
    public String title;

    @SerializedName("explore_query")
    public String exploreQuery;
}
