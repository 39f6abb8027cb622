/*
 * One line of a mixed case: an item and how many of it, with quantity 0 if absent.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MixedContent implements Serializable {

    @SerializedName("item")
    public MixedCaseItem item;

    @SerializedName("quantity")
    public int quantity;
}
