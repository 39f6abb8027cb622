/*
 * Opens the details screen for a tapped top-list wine. The click reads the item at the position
 * captured at construction and ignores items without a vintage. If no vintage with the backend id
 * is stored locally, it stores the backend vintage first, then launches details by that id with
 * the row image as the shared view. The source screen is derived from the item's top-list id.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.database.DatabaseHelper;
import app.campaign2.VintageDetailsLauncher;
import app.campaign2.VintageImageUtils;

public final class TopListClickListener implements View.OnClickListener {
    public final VintageBackend backend;
    public final app.ui.TopListAdapter.TopListViewHolder holder;
    /**
     * Fixed at construction rather than read from the holder, so the listener must be replaced
     * whenever its row binds to another position.
     */
    public final int position;
    public final TopListAdapter adapter;

    public TopListClickListener(TopListAdapter topListAdapter, int i, VintageBackend vintageBackend, app.ui.TopListAdapter.TopListViewHolder topListViewHolder) {
        this.adapter = topListAdapter;
        this.position = i;
        this.backend = vintageBackend;
        this.holder = topListViewHolder;
    }

    @Override
    public void onClick(View view) {
        TopListItem topListItem = this.adapter.items.get(this.position);
        if (topListItem.getVintage() == null) {
            return;
        }
        // Stores the backend vintage when no local row has its id, before the details screen is
        // launched by that id.
        if (DatabaseHelper.getVintageDao().load(this.backend.getId()) == null) {
            VintageImageUtils.storeVintage(this.backend, false);
        }
        FragmentActivity fragmentActivity = this.adapter.activity;
        VintageDetailsLauncher vintageDetailsLauncher = new VintageDetailsLauncher(fragmentActivity);
        vintageDetailsLauncher.setVintageId(this.backend.getId());
        vintageDetailsLauncher.sharedView = this.holder.image;
        Long topListId = topListItem.getTopListId();
        // The source screen comes from the item's top-list id, which may be null.
        vintageDetailsLauncher.fromScreen = TopListAdapter.sourceForTopList(topListId);
        vintageDetailsLauncher.launch();
    }
}
