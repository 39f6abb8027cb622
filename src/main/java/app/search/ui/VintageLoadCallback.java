package app.search.ui;

import app.campaign2.BandSource;
import app.campaign2.VintageDetailsLauncher;
import items.CheckoutItem;

/**
 * Opens the wine page of a tapped search result once its vintage is stored, with the row's image
 * as the shared view.
 */
public final class VintageLoadCallback implements CheckoutItem.VintageLoadCallback {
    public final BasicSearchAdapter adapter;
    public final CheckoutItem item;
    public final SearchResultViewHolder holder;

    public VintageLoadCallback(BasicSearchAdapter adapter, CheckoutItem item, SearchResultViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onLoaded(boolean loaded) {
        VintageDetailsLauncher launcher = new VintageDetailsLauncher(adapter.activity);
        launcher.setVintageId(item.getId());
        launcher.sharedView = holder.wineImage;
        launcher.fromScreen = BandSource.GLOBAL_SEARCH;
        launcher.launch();
    }
}
