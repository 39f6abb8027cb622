package app.ui;

import java.util.ArrayList;

import binders.BaseController;
import binders.BaseDataBinder;

/**
 * Adapter of binders one after the other whose rows keep their ids across updates (the view type
 * and the position inside the binder), so changes animate row by row.
 */
public class StableIdAdapter extends BaseController {
    /** The binders of the list, in order (the list the lazy loader walks). */
    public final ArrayList<BaseDataBinder> binders = adapters;

    public StableIdAdapter() {
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return getItemViewType(position) * 100000L + getItemIndex(position);
    }
}
