/*
 * Thumbnail strip for the bottles in a purchase, filling the BottleThumbnailAdapter hooks from a
 * list of PurchaseItem. Count, image URI and vintage all come from the item at the same position,
 * and the extras hook does nothing.
 */
package app.market2;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.campaign.OrderUtils;

import com.soltator.jsonModels.PurchaseItem;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.Date;
import java.util.List;

public final class PurchaseBottleAdapter extends BottleThumbnailAdapter {
    public static final int INITIAL_INDEX = 0;

    public final List<PurchaseItem> purchaseItems;

    public PurchaseBottleAdapter(FragmentActivity fragmentActivity, List<PurchaseItem> list) {
        super(fragmentActivity);
        this.purchaseItems = list;
    }

    @Override // app.market2.BottleThumbnailAdapter
    public final int getBottleCount(int position) {
        PurchaseItem item = this.purchaseItems.get(position);
        Date referenceDate = OrderUtils.referenceDate;
        // The slot badge shows the item's own bottle count.
        return item.bottleCount;
    }

    @Override // app.market2.BottleThumbnailAdapter
    public final Uri getImageUri(int position) {
        // OrderUtils derives the URI; a null result leaves the thumbnail placeholder.
        return OrderUtils.getBottleUri(this.purchaseItems.get(position));
    }

    @Override // app.market2.BottleThumbnailAdapter
    public final int getItemTotal() {
        return this.purchaseItems.size();
    }

    @Override // app.market2.BottleThumbnailAdapter
    public final void onBindExtras() {
    }

    @Override // app.market2.BottleThumbnailAdapter
    public final VintageBackend getVintage(int position) {
        return this.purchaseItems.get(position).vintage;
    }

    @Override // app.market2.BottleThumbnailAdapter
    public final void onBindViewHolder(BottleThumbnailAdapter.BottleViewHolder bottleViewHolder, int position) {
        super.onBindViewHolder(bottleViewHolder, position);
        // Attached after the base bind, so every slot, including a "+N" tile, gets a listener
        // built from this adapter and the holder.
        bottleViewHolder.bottleImage.setOnClickListener(new com.stripe.android.view.a_2(29, this, bottleViewHolder));
    }
}
