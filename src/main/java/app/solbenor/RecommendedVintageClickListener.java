/*
 * Opens the details of a recommended vintage on tap. onClick reads the vintage id from the
 * highlight's metadata and sets the tapped holder's bottle image as the shared view. It also marks
 * the wine page's recommended-vintages band as the source, then launches through the delegate's
 * activity.
 */
package app.solbenor;

import android.view.View;

import com.soltator.restmanager.vivinomodels.WineHighlightBackend;

import app.campaign2.BandSource;
import app.campaign2.VintageDetailsLauncher;

/**
 * A tap on a recommended vintage opens its details, with the bottle image as the shared view.
 */
public final class RecommendedVintageClickListener implements View.OnClickListener {
    public final RecommendedVintagesDelegate.RecommendedVintagesAdapter adapter;
    public final RecommendedVintagesDelegate.RecommendedVintagesAdapter.VintageItemViewHolder holder;
    public final WineHighlightBackend highlight;

    public RecommendedVintageClickListener(RecommendedVintagesDelegate.RecommendedVintagesAdapter adapter,
                                           RecommendedVintagesDelegate.RecommendedVintagesAdapter.VintageItemViewHolder holder,
                                           WineHighlightBackend highlight) {
        this.adapter = adapter;
        this.holder = holder;
        this.highlight = highlight;
    }

    @Override
    public final void onClick(View v) {
        // A highlight without metadata has no vintage id to open, so the tap is ignored.
        if (highlight == null || highlight.metadata == null) {
            return;
        }
        // The launcher is set up field by field and launched last, so every setting is in place
        // when launch() runs.
        VintageDetailsLauncher launcher = new VintageDetailsLauncher(adapter.delegate.activity);
        launcher.setVintageId(highlight.metadata.vintage_id);
        launcher.sharedView = holder.bottleImage;
        launcher.fromScreen = BandSource.WINE_PAGE_RECOMMENDED_VINTAGES;
        launcher.launch();
    }
}
