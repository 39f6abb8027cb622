/*
 * Merchant helpers: an exclusion test keyed on name and country, a check for showing the
 * merchant's country, and storage of a merchant with its image.
 */
package app.campaign2;

import android.text.TextUtils;

import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;

public final class MerchantUtils {

    public static boolean isExcludedMerchant(MerchantBackend merchant) {
        // Returns false only when the lower-cased name contains the fixed fragment and either the
        // merchant's country or the session's country is se, ignoring case; a null merchant or
        // empty name returns true.
        return merchant == null || TextUtils.isEmpty(merchant.getName()) || !merchant.getName().toLowerCase().contains("cellarco") || (!"se".equalsIgnoreCase(merchant.getCountry()) && !"se".equalsIgnoreCase(SessionManager.getCountryCode()));
    }

    /** The merchant's country goes beside its name when it is not the user's own country. */
    public static boolean shouldShowLocation(MerchantBackend merchant) {
        // A null merchant or null merchant country gives false.
        return merchant != null && merchant.getCountry() != null && !merchant.getCountry().equalsIgnoreCase(SessionManager.getCountryCode());
    }

    public static void saveMerchant(MerchantBackend merchant) {
        WineImageBackend image = merchant.image;
        if (image != null) {
            androidx.appcompat.widget.j_2.s0(image);
            // The image's location becomes the stored image id before the row is written, so both
            // steps must stay in this order.
            merchant.setImage_id(merchant.image.getLocation());
        }
        DatabaseHelper.getMerchantDao2().insertOrReplace(merchant);
        DatabaseHelper.getMerchantDao2().detach(merchant);
    }
}
