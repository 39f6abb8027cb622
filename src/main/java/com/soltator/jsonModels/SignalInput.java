package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.jsonModels.SignalType.Name;
import java.io.Serializable;

public class SignalInput implements Serializable {

    @SerializedName("object_id")
    public Long object_id;

    @SerializedName("name")
    public Name name;

    @SerializedName("type_name")
    public SignalType type_name;

    public SignalInput() {
    }

    public SignalInput(Name name, Long object_id) {
        this.name = name;
        this.object_id = object_id;
    }
}
