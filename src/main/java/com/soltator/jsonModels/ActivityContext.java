package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.ActivityContextType;

import java.io.Serializable;

/**
 * Why a feed activity is shown: a milestone (value is the ordinal of the rating) or progress in a
 * wine style (style and level ids).
 */
public class ActivityContext implements Serializable {

    @SerializedName("type")
    public ActivityContextType type;

    @SerializedName("parameters")
    public Parameters parameters;

    public static class Parameters implements Serializable {

        @SerializedName("value")
        public int value;

        @SerializedName("style_id")
        public long style_id;

        @SerializedName("level_id")
        public long level_id;
    }
}
