package app.reviews;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import binders.BaseController;
import binders.BaseDataBinder;

/**
 * The items of a section's nested list. While a "show more" footer follows it in its controller,
 * only the first three rows show until expanded is set.
 */
public abstract class ItemsAdapter extends BaseDataBinder<RecyclerView.ViewHolder> {
    public static final int COLLAPSED_COUNT = 3;

    public List items;
    public boolean expanded;

    public ItemsAdapter(BaseController manager) {
        super(manager);
    }

    /** All rows of the list, shown or not. */
    public abstract int itemCount();

    public int getTotalCount() {
        return itemCount();
    }

    @Override
    public int getItemCount() {
        boolean footer = adapter instanceof BaseController && ((BaseController) adapter).adapters.size() > 1;
        return expanded || !footer ? itemCount() : Math.min(COLLAPSED_COUNT, itemCount());
    }

    public void setItems(List items) {
        this.items = items;
    }

    /** Redraws the rows after the items changed. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
