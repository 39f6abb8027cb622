/*
 * A checkout price paired with a vintage, both in their backend forms.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import java.io.Serializable;

public class DealResponse implements Serializable {

    @SerializedName("price")
    public CheckoutPriceBackend price;

    @SerializedName("vintage")
    public VintageBackend vintage;
}
