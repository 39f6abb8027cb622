/*
 * Wraps a list of Card objects under cards; the list is null when the key is missing.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.jsonModels.Card;
import java.io.Serializable;
import java.util.List;

public class SuperCardResponse implements Serializable {

    @SerializedName("cards")
    public List<Card> cards;
}
