package com.soltator.restmanager.jsonModels;

// hand-written

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MerchandizingConfig implements Serializable {

    @SerializedName("campaign_id")
    public String campaignId;

    @SerializedName("location")
    public MerchandizingConfig.Location location;

    public enum Section {
        @SerializedName("top")
        TOP,
        @SerializedName("above_supercards")
        ABOVE_SUPERCARDS,
        @SerializedName("in_supercards")
        IN_SUPERCARDS,
        @SerializedName("below_supercards")
        BELOW_SUPERCARDS
    }

    /** Where the campaign goes on the home feed: its section and its position there. */
    public static class Location implements Serializable {

        @SerializedName("section")
        public Section section;

        @SerializedName("index")
        public int index;

        public Section getSection() {
            return section;
        }

        /** Takes the section as the CMS names it ("top", "below_supercards", ...); unknown names leave none. */
        public void setSection(String name) {
            this.section = null;
            for (Section candidate : Section.values()) {
                if (candidate.name().equalsIgnoreCase(name)) this.section = candidate;
            }
        }
    }
}
