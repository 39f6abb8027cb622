/*
 * Extends WineStyle with lists of grape, food and related style ids, plus facts as text. Each list
 * is null when its key is missing.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import java.io.Serializable;
import java.util.List;

public class WineStyleBackend extends WineStyle implements Serializable {

    @SerializedName("grapes")
    public List<Long> grapes;

    @SerializedName("foods")
    public List<Long> foods;

    @SerializedName("facts")
    public List<String> facts;

    @SerializedName("related_styles")
    public List<Long> related_styles;
}
