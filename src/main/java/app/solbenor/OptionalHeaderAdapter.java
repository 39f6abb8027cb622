package app.solbenor;

import androidx.recyclerview.widget.RecyclerView;

import app.base.AdapterListener;
import binders.BaseDataBinder;

public abstract class OptionalHeaderAdapter<T extends RecyclerView.ViewHolder> extends BaseDataBinder<T> {
    // Show or hide header.
    public boolean headerVisible = true;

    public OptionalHeaderAdapter(AdapterListener adapterListener) {
        super(adapterListener);
    }

    /**
     * Only header rows are counted. Hiding the header gives zero items.
     */
    @Override
    public int getItemCount() {
        return headerVisible ? getHeaderCount() : 0;
    }

    /**
     * Subclasses override this to report more than one header row.
     */
    public int getHeaderCount() {
        return 1;
    }

    /** The section's data changed: its rows are drawn again. */
    public void notifyContentChanged() {
        notifyDataSetChanged();
    }
}
