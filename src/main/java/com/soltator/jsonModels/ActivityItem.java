/*
 * A feed activity: the base fields plus the activity's object and type, either read from JSON or
 * copied from an ActivityItemBase by the second constructor.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import java.io.Serializable;

public class ActivityItem extends ActivityItemBase implements Serializable {

    /**
     * Declared as Object, so Gson fills it with generic maps, lists or primitives unless setObject
     * stores a typed value.
     */
    @SerializedName("object")
    public Object object;

    @SerializedName("type")
    public Type type;

    public Object getObject() {
        return object;
    }

    /** A rating (a review of a user vintage) is USER_RATED_WINE, the kind the feed groups. */
    public Type getType() {
        // Any other item returns the type field, which may be null.
        return verb == ActivityVerb.reviewed && object_type == ActivityObjectType.user_vintage ? Type.USER_RATED_WINE : type;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public ActivityItem() {
    }

    /**
     * Copies every base field; object and type stay null.
     */
    public ActivityItem(ActivityItemBase base) {
        this.object_id = base.object_id;
        this.id = base.id;
        this.user_context = base.user_context;
        this.statistics = base.statistics;
        this.occurred_at = base.occurred_at;
        this.object_type = base.object_type;
        this.verb = base.verb;
        this.subject_id = base.subject_id;
        this.subject = base.subject;
        this.context = base.context;
    }

    /**
     * When Gson reads a type string other than user_rated_wine, the field is left null.
     */
    public enum Type {
        @SerializedName("user_rated_wine")
        USER_RATED_WINE
    }
}
