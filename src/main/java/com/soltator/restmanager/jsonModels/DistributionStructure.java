/*
 * Holds the spread of taste-structure values read from JSON, wrapped under a single "structure"
 * key.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class DistributionStructure implements Serializable {

    @SerializedName("structure")
    public Structure structure;

    /** Per taste dimension: how many wines sit at each point of its 1..5 scale. */
    public static class Structure implements Serializable {
        /**
         * Gson builds the Float keys from the JSON object's key strings, so "3.5" is read as 3.5f.
         * A dimension absent from the JSON leaves its map null.
         */
        @SerializedName("intensity")
        public Map<Float, Integer> intensity;

        @SerializedName("tannin")
        public Map<Float, Integer> tannin;

        @SerializedName("sweetness")
        public Map<Float, Integer> sweetness;

        @SerializedName("acidity")
        public Map<Float, Integer> acidity;

        @SerializedName("fizziness")
        public Map<Float, Integer> fizziness;
    }
}
