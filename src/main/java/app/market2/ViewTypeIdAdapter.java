package app.market2;

import binders.BaseController;

public final class ViewTypeIdAdapter extends BaseController {
    public ViewTypeIdAdapter() {
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int i) {
        int viewType = getItemViewType(i);
        // The id holds viewType in the high 32 bits and index in the low 32 bits, so ids stay
        // distinct for any index.
        return ((long) viewType << 32) | (getItemIndex(i) & 0xFFFFFFFFL);
    }
}
