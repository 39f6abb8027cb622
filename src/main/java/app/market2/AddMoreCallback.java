/*
 * Inserts an ADD_MORE_FROM_MERCHANT row at the stored position when the merchant cart band
 * requests more items, then scrolls to that row. If an add-more row is already shown, the row at
 * the band's reported position is removed first. A position of -1 does nothing.
 */
package app.market2;

import app.market.band.MerchantCartBand;
import app.campaign2.BandSource;

public final class AddMoreCallback implements MerchantCartBand.MerchantCartCallback {

    public final HomeFeedAdapter adapter;
    public final int position;
    public final MerchantCartBand section;

    public AddMoreCallback(HomeFeedAdapter adapter, int position, MerchantCartBand section) {
        this.adapter = adapter;
        this.position = position;
        this.section = section;
    }

    @Override
    public final synchronized void onAddMore() {

        if (position != -1) {
            int removePosition = position;
            try {
                // only one add-more item is shown: take the previous one out first
                if (adapter.addMoreShown) {
                    int index = section.getBandPosition();
                    boolean removed = false;
                    synchronized (adapter) {
                        try {
                            adapter.items.remove(index);
                            removed = true;
                        } catch (Exception ignored) {

                        }
                    }
                    if (removed) {
                        adapter.notifyItemRemoved(index);
                        // Removing a row at or above the target shifts the target up by one. For
                        // example, a removal at row 2 with position 5 inserts at row 4, while a
                        // removal at row 7 leaves it at 5.
                        if (index <= removePosition) {
                            --removePosition;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            adapter.addItem(removePosition, BandSource.ADD_MORE_FROM_MERCHANT, null);
            adapter.notifyItemInserted(removePosition);


            adapter.recyclerView.smoothScrollToPosition(removePosition);
            adapter.addMoreShown = true;
        }
    }
}
