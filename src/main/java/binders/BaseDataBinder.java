package binders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.AdapterListener;

/**
 * One section of a list: its own rows, view holders and binding, inside an adapter that may hold
 * several sections (AdapterListener). Positions given to a binder count from its first row.
 * Subclasses create holders in onCreateViewHolder (or createViewHolder or newViewHolder) and bind
 * them in onBindViewHolder (or bindViewHolder).
 */
public abstract class BaseDataBinder<T extends RecyclerView.ViewHolder> {
    public final AdapterListener adapter;

    public BaseDataBinder(AdapterListener adapter) {
        this.adapter = adapter;
    }

    /** A binder shows one row unless it says otherwise. */
    public int getItemCount() {
        return 1;
    }

    /** The kind of row the binder shows now (binders with a loading and a loaded row differ). */
    public int getItemViewType() {
        return 0;
    }

    public T onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    public T createViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    public T newViewHolder(ViewGroup parent) {
        throw new IllegalStateException(getClass().getName() + " creates no view holder");
    }

    public void onBindViewHolder(T holder, int position) {
        bindViewHolder(holder, position);
    }

    public void bindViewHolder(T holder, int position) {
    }

    /** The adapter position of this binder's row. */
    public int getPosition(int binderPosition) {
        return adapter.positionOf(this, binderPosition);
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /** Binds this binder's rows again with its current data. */
    public void update() {
        notifyDataSetChanged();
    }

    public void notifyBinderItemChanged(int position) {
        adapter.notifyItemChanged(getPosition(position));
    }

    public void notifyBinderItemInserted(int position) {
        adapter.notifyItemInserted(getPosition(position));
    }

    public void notifyBinderItemRemoved(int position) {
        adapter.notifyItemRemoved(getPosition(position));
    }

    public void notifyBinderItemRangeInserted(int position, int count) {
        adapter.notifyItemRangeInserted(getPosition(position), count);
    }

    public void notifyBinderItemRangeRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(getPosition(position), count);
    }
}
