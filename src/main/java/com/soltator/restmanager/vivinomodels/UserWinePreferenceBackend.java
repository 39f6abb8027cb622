package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserWinePreferenceBackend implements Serializable {

    @SerializedName("object_id")
    public Long objectId;

    @SerializedName("type_of")
    public String typeOf;

    @SerializedName("source")
    public String source;

    @SerializedName("object_type_id")
    public Long objectTypeId;
}
