/*
 * A user's preference profile: the objects they are interested in and a mean preferred price. Gson
 * reads them from "interested" and "price_preferences".
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class WinePreferenceProfileBackend implements Serializable {

    @SerializedName("interested")
    public List<UserWinePreferenceBackend> interested;

    @SerializedName("price_preferences")
    public PricePreferences pricePreferences;

    public static class PricePreferences implements Serializable {
        /**
         * A boxed Float, so an absent mean stays null rather than 0.0.
         */
        @SerializedName("mean")
        public Float mean;
    }
}
