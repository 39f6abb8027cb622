package app.solbenor;

import android.view.ViewGroup;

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

    /** The header row is created by createHeaderViewHolder. */
    @Override
    public T createViewHolder(ViewGroup parent) {
        return (T) createHeaderViewHolder(parent);
    }

    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    /** The header row is bound by bindHeaderViewHolder. */
    @Override
    public void bindViewHolder(T holder, int position) {
        bindHeaderViewHolder(holder, position);
    }

    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /** The header's data changed: the header row is bound again. */
    public void notifyHeaderChanged() {
        if (getItemCount() > 0) {
            notifyBinderItemChanged(0);
        }
    }

    /** The section's data changed: its rows are drawn again. */
    public void notifyContentChanged() {
        notifyDataSetChanged();
    }
}
