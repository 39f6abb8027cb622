package app.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import binders.BaseDataBinder;

/**
 * Adapter of a list made of sections (binders): each view type belongs to one binder, which
 * creates and binds the rows of its part of the list.
 */
public abstract class AdapterListener extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The binder of the view type. */
    public abstract BaseDataBinder getBinder(int viewType);

    /** The position inside its binder of the row at the adapter position. */
    public abstract int getBinderPosition(int position);

    /** The index of the row inside its binder's items (the binder position). */
    public int getItemIndex(int position) {
        return getBinderPosition(position);
    }

    public int toItemIndex(int position) {
        return getItemIndex(position);
    }

    /** The adapter position of the binder's row. */
    public abstract int positionOf(BaseDataBinder binder, int binderPosition);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getBinder(viewType).onCreateViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        getBinder(getItemViewType(position)).onBindViewHolder(holder, getBinderPosition(position));
    }
}
