package com.soltator.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A grid of banners (image and link each) in an editorial article. */
public class BannerGrid extends ChapterContentItemBase {
    @SerializedName("banners")
    public List<Banner> banners;

    public static class Banner implements java.io.Serializable {
        @SerializedName("image")
        public String image;

        @SerializedName("deeplink")
        public String deeplink;
    }
}
