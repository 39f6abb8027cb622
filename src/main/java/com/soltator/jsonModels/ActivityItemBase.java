/*
 * The fields every feed activity carries, read by Gson. ActivityItem copies all of them in its
 * constructor, and GroupedActivities holds one as its story.
 */
package com.soltator.jsonModels;

import com.soltator.databasemanager.vivinomodels.UserContext;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.restmanager.vivinomodels.UserBackend;
import java.io.Serializable;
import java.util.Date;

public class ActivityItemBase implements Serializable {

    /**
     * Boxed, so an absent object_id stays null, unlike id, which reads as 0.
     */
    @SerializedName("object_id")
    public Long object_id;

    @SerializedName("id")
    public long id;

    @SerializedName("user_context")
    public UserContext user_context;

    @SerializedName("statistics")
    public ActivityStatistics statistics;

    @SerializedName("occurred_at")
    public Date occurred_at;

    @SerializedName("object_type")
    public ActivityObjectType object_type;

    @SerializedName("verb")
    public ActivityVerb verb;

    /**
     * Boxed, so an absent subject_id stays null.
     */
    @SerializedName("subject_id")
    public Long subject_id;

    @SerializedName("subject")
    public UserBackend subject;

    @SerializedName("context")
    public ActivityContext context;
}
