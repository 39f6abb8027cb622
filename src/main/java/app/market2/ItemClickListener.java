/*
 * Forwards a single click on a wine style row to the style search adapter's listener, passing the
 * style entry and id captured when this listener was created.
 */
package app.market2;

import android.view.View;

import app.elbevik.WineStyleModels;
import com.soltator.SingleClickListener;

public final class ItemClickListener extends SingleClickListener {
    public final StyleSearchAdapter homeFeed;
    public final WineStyleModels.WineStyleEntry listItem;
    public final long itemId;

    public ItemClickListener(StyleSearchAdapter homeFeed, WineStyleModels.WineStyleEntry listItem, long itemId) {
        this.homeFeed = homeFeed;
        this.listItem = listItem;
        this.itemId = itemId;
    }

    @Override
    public final void onSingleClick(View view) {
        homeFeed.listener.onStyleSelected(listItem, itemId);
    }
}
