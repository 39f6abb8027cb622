/*
 * Feeds a plain list of UserAdventure objects through the BaseDataBinder hooks, creating an
 * AdventureViewHolder for each row and binding it by position.
 */
package adventurelists;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.List;

import app.adventure.ui.AdventureAdapter.AdventureViewHolder;
import binders.BaseController;
import binders.BaseDataBinder;

/** The rows after the primary list in a profile's adventures band: the owner's active adventures. */
public final class ExtrasAdapter extends BaseDataBinder<RecyclerView.ViewHolder> {
    public List items;

    public ExtrasAdapter(BaseController controller) {
        super(controller);
    }

    @Override
    public int getItemCount() {
        // A null items list counts as empty, so the adapter works before items is assigned.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return AdventureViewHolder.create(parent);
    }

    /**
     * Each element is cast to UserAdventure, so any other type placed in items fails with
     * ClassCastException when its row binds.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AdventureViewHolder) holder).bind((UserAdventure) items.get(position));
    }
}
