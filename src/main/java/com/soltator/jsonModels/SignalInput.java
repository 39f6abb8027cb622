package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.jsonModels.SignalType.Name;
import java.io.Serializable;
import java.util.Map;

/** A signal the user gives about an object (a wine, grape, style...): its kind, the object's id and extra values. */
public class SignalInput implements Serializable {

    @SerializedName("type_name")
    public Name type_name;

    @SerializedName("value")
    public Long value;

    @SerializedName("extras")
    public Map extras;

    public SignalInput() {
    }

    public SignalInput(Name type_name, Long value) {
        this.type_name = type_name;
        this.value = value;
    }

    public SignalInput(Name type_name, Long value, Map extras) {
        this(type_name, value);
        this.extras = extras;
    }
}
