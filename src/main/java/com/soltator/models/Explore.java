package com.soltator.models;

import com.google.gson.annotations.SerializedName;

/** A link of an editorial article to the wine explorer with a query (a filter set). */
public class Explore extends ChapterContentItemBase {
    @SerializedName("title")
    public String title;

    @SerializedName("explore_query")
    public String exploreQuery;
}
