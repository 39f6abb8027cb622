package app.market2;

import binders.BaseController;

public final class ViewTypeIdAdapter extends BaseController {
    public ViewTypeIdAdapter() {
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int i) {
        int viewType = getItemViewType(i);
        // The id is viewType * 100 + index, so type 3 at index 7 gives 307. Ids stay distinct only
        // while the index is under 100.
        return (viewType * 100 ) + getItemIndex(i);
    }
}
