/*
 * Binds each purchased item of one order into a cart-item row. It first resets every view of the
 * holder, then fills in the image, winery, wine name with year, bottle count, bottle type and a
 * formatted price. A tap on the row content goes to OrderItemClickListener when the item has a
 * vintage. A buy-again button appears only when priceAvailabilities, assigned from outside after
 * construction, holds a positive price for the item's vintage. BuyAgainClickListener reads this
 * adapter's activity and orderId when that button is tapped.
 */
package app.market2;

import app.base.AdapterListener;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.OrderHistoryDetailsActivity;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Map;

import binders.BaseDataBinder;
import app.campaign2.CartHelper;
import app.campaign2.ImageTransforms;
import app.campaign2.ResultsParser;
import app.database.DatabaseHelper;
import app.campaign.OrderUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import locale.LocaleProvider;

public final class OrderHistoryAdapter extends BaseDataBinder {
    /**
     * Keyed by vintage id. While it is null, no row shows the buy-again button. A row picks up a
     * newly assigned map only on its next bind.
     */
    public Map<Long, PriceAvailabilityBackend> priceAvailabilities;


    public final FragmentActivity activity;
    public final List<PurchaseItem> purchaseItems;
    public final MerchantBackend merchant;
    public final Currency currency;
    public final String orderId;
    /**
     * True shows total_amount for each row; false shows unit_price times unit_count.
     */
    public final boolean byTotal;

    public OrderHistoryAdapter(AdapterListener callback, OrderHistoryDetailsActivity activity, List<PurchaseItem> purchaseItems, MerchantBackend merchant, Currency currency, String orderId, boolean byTotal) {
        super(callback);
        this.activity = activity;
        this.purchaseItems = purchaseItems;
        this.merchant = merchant;
        this.currency = currency;
        this.orderId = orderId;
        this.byTotal = byTotal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int i) {
        // Every view is reset before filling because holders are reused. Otherwise a row could
        // keep a price, name or button from the item it showed before.
        CartHelper.CartItemViewHolder cartItemViewHolder = (CartHelper.CartItemViewHolder) holder1;
        int placeHolderImageRes = R.drawable.thumbnail_placeholder;
        cartItemViewHolder.wineImage.setImageResource(placeHolderImageRes);
        cartItemViewHolder.invalidImage.setVisibility(View.GONE);
        cartItemViewHolder.wineCount.setVisibility(View.GONE);
        cartItemViewHolder.wineryName.setText("");
        cartItemViewHolder.wineName.setText("");
        cartItemViewHolder.bottleCountText.setVisibility(View.VISIBLE);
        cartItemViewHolder.bottleAmountText.setVisibility(View.VISIBLE);
        cartItemViewHolder.bottleCountText.setText("");
        cartItemViewHolder.bottleType.setText("");
        cartItemViewHolder.discountFromPrice.setVisibility(View.GONE);
        cartItemViewHolder.promoMessage.setVisibility(View.GONE);
        cartItemViewHolder.notAvailableLabel.setVisibility(View.GONE);
        cartItemViewHolder.availableAt.setVisibility(View.GONE);
        cartItemViewHolder.removeButton.setVisibility(View.GONE);
        cartItemViewHolder.bottleCountButton.setVisibility(View.GONE);
        cartItemViewHolder.buyAgainButton.setVisibility(View.GONE);
        cartItemViewHolder.itemTotal.setText("");
        PurchaseItem purchaseItem = this.purchaseItems.get(i);
        if (purchaseItem.vintage != null) {
            // Only items with a vintage get a tap handler on the row content.
            cartItemViewHolder.contentContainer.setOnClickListener(new OrderItemClickListener(this, purchaseItem, cartItemViewHolder));
        }
        // Without an image uri nothing is loaded, and the placeholder set above stays.
        Uri wineImageUri = OrderUtils.getImageUri(purchaseItem);
        if (wineImageUri != null) {
            RequestCreator request = Picasso.get().load(wineImageUri);
            request.placeholder(placeHolderImageRes);
            request.error(placeHolderImageRes);
            request.noFade();
            request.fit();
            request.fit();
            request.transform(ImageTransforms.getTransforms());
            request.into(cartItemViewHolder.wineImage, null);
        }
        VintageBackend vintage = purchaseItem.vintage;
        if (vintage != null) {
            WineBackend wine = vintage.wine;
            if (wine != null) {
                Winery winery = wine.winery;
                if (winery != null) {
                    cartItemViewHolder.wineryName.setText(winery.getName());
                }
                cartItemViewHolder.wineName.setText(wine.getName());
                // The year follows a space, so name "Reserva" with year "2015" gives "Reserva
                // 2015". A null or empty year adds nothing.
                String year = (purchaseItem.vintage.getYear());
                if (!TextUtils.isEmpty(year)) {
                    cartItemViewHolder.wineName.append(" " + year);
                }
            }
        }
        cartItemViewHolder.bottleCountText.setText(Integer.toString(purchaseItem.bottleCount));
        if (purchaseItem.price_listing != null && purchaseItem.price_listing.getPrice() != null) {
            // Bottle type is looked up in the local volume table by the listing's bottle_type_id.
            // If no row is found, the label stays blank.
            Volume bottleTypeItem = DatabaseHelper.getVolumeDao2().load(purchaseItem.price_listing.getPrice().getBottle_type_id());
            if (bottleTypeItem != null) {
                cartItemViewHolder.bottleType.setText(bottleTypeItem.getName());
            }
        }
        if (currency != null) {
            // && binds tighter than ||, so this reads as (byTotal and total_amount present) or
            // (not byTotal and unit_price present). Without a currency no price is shown.
            if (byTotal && purchaseItem.total_amount != null || !byTotal && purchaseItem.unit_price != null) {
                // Example: unit_price 12.50 with unit_count 3 gives 37.5 before formatting. With
                // byTotal, total_amount is used as is.
                String formattedPrice = com.soltator.views.TextUtils.avgPriceFormatterWithZeroes((byTotal ? purchaseItem.total_amount.doubleValue() : purchaseItem.unit_price.multiply(BigDecimal.valueOf(purchaseItem.unit_count)).doubleValue()), currency, LocaleProvider.getInstance().getLocale());
                cartItemViewHolder.itemTotal.setText(formattedPrice);
            }
        }
        if (priceAvailabilities != null && purchaseItem.vintage != null &&
                priceAvailabilities.get(purchaseItem.vintage.getId()) != null) {

            // Requires a wine id above zero, which the buy-again tap sends as wine_id, and a price
            // amount above zero from ResultsParser.
            if (purchaseItem.vintage.wine != null && purchaseItem.vintage.wine.getId() > 0 &&
                    ResultsParser.getBackendPriceAmount(priceAvailabilities.get(purchaseItem.vintage.getId())) > 0) {
                // INVISIBLE rather than GONE keeps the remove button's space in the layout.
                cartItemViewHolder.removeButton.setVisibility(View.INVISIBLE);
                cartItemViewHolder.buyAgainButton.setVisibility(View.VISIBLE);
                cartItemViewHolder.buyAgainButton.setOnClickListener(new BuyAgainClickListener(this, purchaseItem));
            }
        }
    }

    @Override
    public int getItemCount() {
        return purchaseItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated without attaching to the parent; RecyclerView adds the row itself.
        View layoutview = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_binder, parent, false);

        return new CartHelper.CartItemViewHolder(layoutview);
    }
}
