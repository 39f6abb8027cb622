/*
 * Holds a piece of web content: its URL, headline, title and id, each public and also read through
 * a getter. The id is null when absent.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WebContent implements Serializable {

    @SerializedName("url")
    public String url;

    @SerializedName("headline")
    public String headline;

    @SerializedName("title")
    public String title;

    @SerializedName("id")
    public Long id;

    public String getUrl() {
        return url;
    }

    public String getHeadline() {
        return headline;
    }

    public String getTitle() {
        return title;
    }

    public Long getId() {
        return id;
    }
}
