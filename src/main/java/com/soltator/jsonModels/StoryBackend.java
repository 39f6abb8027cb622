package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class StoryBackend implements Serializable {

    @SerializedName("id")
    public Long id;

    /** The feed activity the server made for the story; null until it exists. */
    @SerializedName("activity")
    public ActivityItemBase activity;
}
