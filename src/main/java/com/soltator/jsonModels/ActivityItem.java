package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ActivityItem extends ActivityItemBase implements Serializable {

    @SerializedName("object")
    public Object object;

    @SerializedName("type")
    public String type;

    public Object getObject() {
        return object;
    }

    public String getType() {
        return type;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
