package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** A merchant's delivery-instruction support level (a code) and the instructions it offers. */
public class DeliveryInstructionsBackend implements Serializable {

    @SerializedName("support")
    public Integer support;

    @SerializedName("options")
    public List<OptionBackend> options;
}
