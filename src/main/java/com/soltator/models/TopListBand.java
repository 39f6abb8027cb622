package com.soltator.models;

import com.google.gson.annotations.SerializedName;

/** A top list shown as a band in an editorial article. */
public class TopListBand extends ChapterContentItemBase {
    @SerializedName("top_list_id")
    public long topListId;

    @SerializedName("title")
    public String title;
}
