/*
 * Holds a user's story: its id, author id, text, image, creation and update times, and the
 * activity linked to it.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import java.io.Serializable;
import java.util.Date;

public class StoryBackend implements Serializable {

    @SerializedName("id")
    public Long id;

    /** The feed activity the server made for the story; null until it exists. */
    @SerializedName("activity")
    public ActivityItemBase activity;
    /**
     * Boxed like id, so it stays null when the key is absent.
     */
    @SerializedName("user_id")
    public Long userId;

    @SerializedName("created_at")
    public Date createdAt;

    @SerializedName("updated_at")
    public Date updatedAt;

    @SerializedName("image")
    public WineImageBackend image;

    @SerializedName("text")
    public String text;
}
