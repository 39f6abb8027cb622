/*
 * Gson deserializer for banners that parses the common fields through BannerBase. Only WINE_PROMO
 * banners get extra work: the payload's "cards" array is parsed into Card objects with the shared
 * GsonProvider instance and stored on the banner. Each card's user vintage, or else its plain
 * vintage, is then passed to a save helper. DEAL_SUBSCRIBE, BAND_PROMO and SURVEY pass through
 * unchanged, while a null or unlisted type is only logged to Crashlytics and the banner is still
 * returned.
 */
package com.soltator.gsonserializers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.BannerBase;
import com.soltator.jsonModels.Card;
import com.soltator.models.BannerType;

import java.lang.reflect.Type;
import java.util.List;

import typeadapters.CardListTypeToken;

import app.campaign2.UserVintageUtils;
import app.campaign2.VintageImageUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import json.GsonProvider;

public class BannerAdapter implements JsonDeserializer<Banner> {

    public BannerAdapter() {
    }

    @Override public final Banner deserialize(JsonElement json, Type typeOfT,
                                        JsonDeserializationContext context) throws JsonParseException {
        BannerBase preBanner = context.deserialize(json, BannerBase.class);

        Banner banner = new Banner(preBanner);

        BannerType type = banner.type;

        if (type != null) {
            switch (type) {
                case WINE_PROMO: {
                        // Any exception in this block is swallowed, whether from a missing payload
                        // or cards member or from a save. A failure during saving comes after
                        // setCards, so the cards stay set and only the remaining saves are
                        // skipped.
                        try {
                            JsonElement payload = json.getAsJsonObject().get("payload");
                            // CardListTypeToken supplies the generic List<Card> type that Gson
                            // needs for the array.
                            Type type2 = new CardListTypeToken().getType();
                            JsonArray cardsElement = payload.getAsJsonObject().get("cards").getAsJsonArray();
                            Gson gson = GsonProvider.gson;
                            List<Card> cards = gson.fromJson(cardsElement, type2);

                            banner.setCards(cards);

                            // A card with both objects saves only its user vintage.
                            for (Card card : cards) {
                                if (card.user_vintage != null) {
                                    UserVintageUtils.save(card.user_vintage);
                                } else if (card.vintage != null) {
                                    VintageImageUtils.saveVintage(card.vintage, false);
                                }
                            }
                        } catch (Exception e) {
                            // A payload that can't be read leaves the banner without cards.
                        }
                    }
                    break;
                case DEAL_SUBSCRIBE:
                case BAND_PROMO:
                    break;
                case SURVEY:
                    break;
                default:
                    // Logging does not stop parsing; the banner is returned with its base fields
                    // only.
                    FirebaseCrashlytics.getInstance().log("Non mapped BannerType");
                    break;
            }
        } else {
            FirebaseCrashlytics.getInstance().log("Non mapped BannerType");
        }

        return banner;
    }
}
