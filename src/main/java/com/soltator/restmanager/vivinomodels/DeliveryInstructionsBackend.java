package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A merchant's delivery-instructions option: the support code (1 to 3, read by CartBackend) and
 * the instructions offered.
 */
public class DeliveryInstructionsBackend implements Serializable {

    @SerializedName("support")
    public Integer support;

    @SerializedName("options")
    public List<OptionBackend> options;
}
