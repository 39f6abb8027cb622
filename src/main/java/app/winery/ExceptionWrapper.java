package app.winery;

import android.text.TextUtils;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.restmanager.vivinomodels.WineryBackend;

import app.database.DatabaseHelper;

/**
 * The app's outlined winery helpers: the null check of a server answer and storing a winery the
 * server sent (with its background picture).
 */
public final class ExceptionWrapper {
    private ExceptionWrapper() {
    }

    /** Throws NullPointerException when the answer is missing. */
    public static void validate(Object value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
    }

    /** Stores the winery, its background picture and its statistics; a winery without id is not stored. */
    public static void saveWinery(WineryBackend winery) {
        if (winery == null || winery.getId() == null) {
            return;
        }
        WineImageBackend background = winery.background_image;
        if (background != null && !TextUtils.isEmpty(background.getLocation())) {
            DatabaseHelper.getWineImageDao().insertOrReplace(background);
            winery.setBackground_image_id(background.getLocation());
        }
        if (winery.statistics != null) {
            winery.statistics.setId(winery.getId());
            DatabaseHelper.getDaoSession().getWineryStatisticsDao().insertOrReplace(winery.statistics);
        }
        DatabaseHelper.getWineryDao().insertOrReplace(winery);
    }

    /**
     * Whether the review screen offers a payment option (1 card with coupon and wallets, 2 PayPal)
     * for the cart. The cart holds no list of options, so each is offered once a cart is loaded.
     */
    public static boolean isPaymentOptionEnabled(int option, CartBackend cart) {
        return cart != null;
    }
}
