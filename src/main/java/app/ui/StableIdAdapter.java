package app.ui;

import binders.BaseController;

/**
 * Adapter of binders one after the other whose rows keep their ids across updates (the view type
 * and the position inside the binder), so changes animate row by row.
 */
public class StableIdAdapter extends BaseController {
    public StableIdAdapter() {
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return getItemViewType(position) * 100000L + getItemIndex(position);
    }
}
