/*
 * A story activity together with the activity items grouped under it.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class GroupedActivities implements Serializable {

    @SerializedName("story")
    public ActivityItemBase story;

    @SerializedName("activity_items")
    public List<ActivityItem> activityItems;
}
