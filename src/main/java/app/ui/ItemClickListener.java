/*
 * Bound per row, it passes the row's wine image view and a fixed position to the adapter's
 * onImageClick.
 */
package app.ui;

import camera.QuickCompareAdapter;

import android.view.View;

import app.social.adapters.WineDetailViewHolder;

/* Forwards clicks on an item's image to the adapter */
public final class ItemClickListener implements View.OnClickListener {

    /* Member variables */
    public final QuickCompareAdapter owner;
    public final WineDetailViewHolder item;
    /**
     * Captured when the listener is built; it is not re-read from the holder at click time.
     */
    public final int position;

    @Override
    public void onClick(View view) {
        owner.onImageClick(item.wineImage, position);
    }

    public ItemClickListener(QuickCompareAdapter owner, WineDetailViewHolder item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }
}
