package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Announcement implements Serializable {

    @SerializedName("show_announcement")
    public boolean showAnnouncement;

    public boolean showAnnouncement() {
        return showAnnouncement;
    }
}
