package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SignalInput implements Serializable {

    @SerializedName("type_name")
    public SignalType type_name;
}
