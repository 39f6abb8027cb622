/*
 * Fills a merchant section view from a cart: logo, name, country with flag, and links for
 * impressum, terms and producer/importer addresses. The constructor looks up the section's child
 * views once. bindMerchant then resets every field to an empty or hidden default before filling in
 * what the merchant provides, so binding the holder again leaves no stale content. A missing or
 * hidden merchant collapses the whole section.
 */
package app.checkout3;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.d_2;
import com.google.android.material.textfield.j_2;
import com.soltator.checkout.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;
import java.util.Iterator;

import app.campaign2.CountryNames;
import app.campaign2.MerchantUtils;

import app.solbenor.ActionClickListener;

public final class MerchantCartHolder {
    public final Context context;
    public final CartBackend cartBackend;
    public final View rootView;
    public final ImageView logoView;
    public final TextView nameView;
    public final TextView countryView;
    public final TextView impressumView;
    public final TextView termsView;
    public final TextView addressesView;

    /**
     * The parent view must contain all six ids, since each lookup result is stored without a null
     * check.
     */
    public MerchantCartHolder(final Context context, CartBackend cartBackend, final View parent) {
        this.context = context;
        this.cartBackend = cartBackend;
        this.rootView = parent;
        logoView = parent.findViewById(R.id.merchant_logo);
        nameView = parent.findViewById(R.id.merchant_name);
        countryView = parent.findViewById(R.id.merchant_country);
        impressumView = parent.findViewById(R.id.merchant_impressum);
        termsView = parent.findViewById(R.id.merchant_terms_and_conditions);
        addressesView = parent.findViewById(R.id.producer_and_importer_addresses);
    }

    /**
     * The resets come before any check so that the hidden-merchant branch also leaves the child
     * views blank.
     */
    public final void bindMerchant() {
        logoView.setImageResource(R.drawable.thumbnail_placeholder_square);
        nameView.setText(null);
        countryView.setText(null);
        countryView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        impressumView.setVisibility(View.GONE);
        termsView.setVisibility(View.GONE);
        addressesView.setVisibility(View.GONE);
        if (cartBackend.merchant != null && !cartBackend.merchant.hidden) {
            rootView.setVisibility(View.VISIBLE);

            // The logo is requested only when the whole image path down to the medium square URL
            // exists; otherwise the placeholder set above stays.
            if (cartBackend.merchant.image != null && cartBackend.merchant.image.variations != null && cartBackend.merchant.image.variations.medium_square != null) {
                // Picasso loads asynchronously, and the placeholder is also the error image, so a
                // failed load looks the same as no logo.
                RequestCreator request = Picasso.get().load(cartBackend.merchant.image.variations.medium_square);
                request.error(R.drawable.thumbnail_placeholder_square);
                request.placeholder(R.drawable.thumbnail_placeholder_square);
                request.noFade();
                request.fit();
                request.centerCrop();
                request.transform(PicassoHelper.profileImageTransformation);
                request.into(this.logoView, null);
            }

            if (!TextUtils.isEmpty(cartBackend.merchant.getName())) {
                this.nameView.setText(cartBackend.merchant.getName());
            }

            if (cartBackend.merchant.impressum_url != null) {
                impressumView.setVisibility(View.VISIBLE);
                impressumView.setOnClickListener(new ActionClickListener(this,5));
            }
            if (cartBackend.merchant.tos_url != null) {
                termsView.setVisibility(View.VISIBLE);
                termsView.setOnClickListener(new j_2(this, 29));
            }

            // The country text and flag appear only when a country is present and
            // MerchantUtils.isExcludedMerchant returns true for this merchant.
            if (cartBackend.merchant.getCountry() != null && MerchantUtils.isExcludedMerchant(cartBackend.merchant)) {
                this.countryView.setText(CountryNames.displayName(cartBackend.merchant.getCountry()));
                countryView.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(context, cartBackend.merchant.getCountry()), null, null, null);
            }

            // Show the addresses link as soon as one item has an importer or producer address.
            if (cartBackend.items != null) {
                // The first item with a price carrying either address shows the link, and the
                // return ends the scan. Items without a price are skipped, and an empty list
                // leaves the link hidden.
                Iterator<CartItemBackend> i = cartBackend.items.iterator();
                while (i.hasNext()) {
                    CartItemBackend item = i.next();
                    if ((item.price != null) && (!TextUtils.isEmpty(item.price.importer_address) || !TextUtils.isEmpty(item.price.producer_address))) {
                        addressesView.setVisibility(View.VISIBLE);
                        addressesView.setOnClickListener(new d_2(this, 29));
                        return;
                    }
                }
            }

        } else {
            // A hidden or absent merchant hides the section.
            rootView.setVisibility(View.GONE);
        }
    }
}
