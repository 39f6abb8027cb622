/*
 * Request body that nests the start and end years under "drinking_window".
 */
package com.soltator.requestbodies;

// hand-written
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The years the user means to drink a wine in.
 */
public class EditDrinkingWindowBody implements Serializable {

    @SerializedName("drinking_window")
    public DrikingWindow drinking_window;

    public EditDrinkingWindowBody(DrikingWindow drinking_window) {
        this.drinking_window = drinking_window;
    }

    public static class DrikingWindow implements Serializable {

        /**
         * Boxed, so either year can be null.
         */
        @SerializedName("start_year")
        public Integer start_year;

        @SerializedName("end_year")
        public Integer end_year;

        /**
         * For example, new DrikingWindow(2020, 2025) sends {"start_year":2020,"end_year":2025}
         * inside drinking_window; the constructor does no check on the order of the years.
         */
        public DrikingWindow(Integer start_year, Integer end_year) {
            this.start_year = start_year;
            this.end_year = end_year;
        }
    }
}
