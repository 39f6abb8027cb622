package app.ui;

import android.view.ContextMenu;
import android.view.View;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;

import app.listeners2.WineRatingViewHolder;

/**
 * Long press on a vintage of the band: a context menu titled with the wine's name whose item
 * opens the vintage, as a tap would.
 */
public final class VintageContextMenuListener implements View.OnCreateContextMenuListener {
    public final VintageListAdapter adapter;
    public final WineRatingViewHolder holder;

    public VintageContextMenuListener(VintageListAdapter adapter, WineRatingViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        Vintage vintage = adapter.getVintage(position);
        if (vintage == null) {
            return;
        }
        Wine wine = vintage.getLocal_wine();
        if (wine != null) {
            menu.setHeaderTitle(wine.getName());
        }
        menu.add(soltator.web.app.R.string.open).setOnMenuItemClickListener(item -> {
            holder.itemView.performClick();
            return true;
        });
    }
}
