/*
 * Opens the vintage details screen for a tapped order-history item. It passes the item's vintage,
 * the row's wine image as the shared view, the section's merchant when there is one, and the
 * order-history source.
 */
package app.market2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.jsonModels.PurchaseItem;

import app.campaign2.BandSource;
import app.campaign2.CartHelper;
import app.campaign2.VintageDetailsLauncher;

public final class OrderItemClickListener implements View.OnClickListener {
    public final PurchaseItem item;
    public final CartHelper.CartItemViewHolder clickTracker;
    public final OrderHistoryAdapter section;

    public OrderItemClickListener(OrderHistoryAdapter orderHistoryAdapter, PurchaseItem purchaseItem, CartHelper.CartItemViewHolder cartItemViewHolder) {
        section = orderHistoryAdapter;
        item = purchaseItem;
        clickTracker = cartItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity fragmentActivity = section.activity;
        VintageDetailsLauncher vintageDetailsLauncher = new VintageDetailsLauncher(fragmentActivity);
        // item.vintage must be non-null, or the click throws before anything is launched.
        vintageDetailsLauncher.setVintageId(item.vintage.getId());
        vintageDetailsLauncher.sharedView = clickTracker.wineImage;
        Merchant merchant = section.merchant;
        // A missing merchant leaves merchantId null rather than setting any default id.
        vintageDetailsLauncher.merchantId = merchant != null ? Long.valueOf(merchant.getId()) : null;
        vintageDetailsLauncher.fromScreen = BandSource.ORDER_HISTORY;
        // Every launcher field is set before launch reads them.
        vintageDetailsLauncher.launch();
    }
}
