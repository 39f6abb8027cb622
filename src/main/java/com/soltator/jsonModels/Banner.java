/*
 * A banner with its cards, either read from JSON or built from a BannerBase.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.jsonModels.Card;
import java.io.Serializable;
import java.util.List;

public class Banner extends BannerBase implements Serializable {

    @SerializedName("cards")
    public List<Card> cards;

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    public List<Card> getCards() {
        return cards;
    }

    public Banner() {
    }

    /**
     * Copies action, type and payload; cards stay null until setCards is called.
     */
    public Banner(BannerBase base) {
        action = base.action;
        type = base.type;
        payload = base.payload;
    }
}
