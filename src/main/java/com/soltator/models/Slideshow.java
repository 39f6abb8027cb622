package com.soltator.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A row of images the reader swipes through in an editorial article. */
public class Slideshow extends ChapterContentItemBase {
    @SerializedName("images")
    public List<String> images;
}
