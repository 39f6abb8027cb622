/*
 * A minimal preference: an object id, its object type id and a float value. It can come from JSON
 * or be built in code through the two-argument constructor.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserWinePreferenceBasicBackend implements Serializable {

    @SerializedName("value")
    public float value;

    /**
     * A boxed Long, unlike objectId, so the type id can be absent. In that case it stays null.
     */
    @SerializedName("object_type_id")
    public Long objectTypeId;

    /**
     * A primitive long, so a missing "object_id" reads as 0.
     */
    @SerializedName("object_id")
    public long objectId;

    public UserWinePreferenceBasicBackend() {
    }

    /**
     * Leaves objectTypeId null. For example, new UserWinePreferenceBasicBackend(12L, 0.5f) holds
     * objectId 12, value 0.5 and objectTypeId null.
     */
    public UserWinePreferenceBasicBackend(long objectId, float value) {
        this.objectId = objectId;
        this.value = value;
    }
}
