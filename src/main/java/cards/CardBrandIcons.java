package cards;

import com.stripe.android.model.CardBrand;

/**
 * The drawable of a card brand, for the brand itself or for the brand code the server sends
 * ("visa", "mastercard", ...). An unknown code gives the generic card icon.
 */
public final class CardBrandIcons {

    private CardBrandIcons() {
    }

    public static int forBrand(CardBrand brand) {
        return brand.getIcon();
    }

    public static int forBrand(String brandCode) {
        return forBrand(CardBrand.Companion.fromCode(brandCode));
    }
}
