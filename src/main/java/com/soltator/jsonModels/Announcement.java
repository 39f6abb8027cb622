/*
 * An announcement with image, title, text and link text; the show flag reads false when the JSON
 * lacks it.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Announcement implements Serializable {

    @SerializedName("show_announcement")
    public boolean showAnnouncement;

    @SerializedName("image")
    public String image;

    @SerializedName("title")
    public String title;

    @SerializedName("text")
    public String text;

    @SerializedName("url_text")
    public String urlText;

    /**
     * Returns the show flag under the field's own name.
     */
    public boolean showAnnouncement() {
        return showAnnouncement;
    }
}
