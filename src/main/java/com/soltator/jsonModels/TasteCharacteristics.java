/*
 * Holds a taste profile: a list of flavors and a structure made of five scores plus a count of
 * calculated structures.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.jsonModels.Flavor;
import java.io.Serializable;
import java.util.List;

public class TasteCharacteristics implements Serializable {

    @SerializedName("flavor")
    public List<Flavor> flavor;

    @SerializedName("structure")
    public Structure structure;

    /**
     * Every score is a Float, so a missing one stays null rather than reading 0; check before
     * unboxing.
     */
    public static class Structure implements Serializable {
        @SerializedName("intensity")
        public Float intensity;

        @SerializedName("tannin")
        public Float tannin;

        @SerializedName("sweetness")
        public Float sweetness;

        @SerializedName("acidity")
        public Float acidity;

        @SerializedName("fizziness")
        public Float fizziness;

        @SerializedName("calculated_structure_count")
        public Integer calculated_structure_count;
    }
}
