/*
 * Opens the quantity picker when the buy button on a wine page is tapped. It gathers the vintage,
 * the merchant, the page's best price and an optional user image into a QuantityPickerLauncher and
 * launches it. The page's host supplies the source, the activity and the from-screen, and a fixed
 * source label is used when the host gives none.
 */
package app.solbenor;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import app.campaign2.QuantityPickerLauncher;
import app.campaign2.UserVintageUtils;

public final class BuyButtonClickListener implements View.OnClickListener {
    public final VintageDetailsAdapter page;
    public final PriceAvailabilityBackend priceAvailability;
    public final Vintage vintage;
    public final UserVintage userVintage;
    public final MerchantBackend merchant;

    public BuyButtonClickListener(VintageDetailsAdapter page, PriceAvailabilityBackend priceAvailability, Vintage vintage, UserVintage userVintage, MerchantBackend merchant) {
        super();
        this.page = page;
        this.priceAvailability = priceAvailability;
        this.vintage = vintage;
        this.userVintage = userVintage;
        this.merchant = merchant;
    }

    public void onClick(View view) {
        // The vintage attached to the price offer takes precedence over the page's vintage. The
        // page vintage id is still sent separately as requestedVintageId, so the two ids can
        // differ.
        long vintageId = this.priceAvailability != null && this.priceAvailability.vintage != null ? this.priceAvailability.vintage.id : this.vintage.getId();
        String source = this.page.host.getSource();
        // userLabel stays null when there is no user vintage or when it has no image URI.
        String userLabel = null;
        UserVintage userVintage = this.userVintage;
        if (userVintage != null) {
            Uri imageUri = UserVintageUtils.getImageUri(userVintage);
            if (imageUri != null) {
                userLabel = imageUri.toString();
            }
        }

        AppCompatActivity activity = this.page.host.getActivity();
        QuantityPickerLauncher picker = new QuantityPickerLauncher(activity);

        picker.userLabel = userLabel;
        // The price comes from the page's bestPrice, not from priceAvailability.
        picker.checkoutPrice = this.page.bestPrice;
        picker.vintageId = vintageId;
        picker.requestedVintageId = this.vintage.getId();
        picker.merchantId = this.merchant.getId();
        picker.fromScreen = this.page.host.getFromScreen();

        // If the host reports no source, the fixed "Wine Page - Buy" label is sent instead.
        picker.sourceString = source != null ? source : "Wine Page - Buy";
        picker.launch();
    }
}
