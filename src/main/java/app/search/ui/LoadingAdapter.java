/*
 * Supplies at most one loading row, present while a flag is set. setLoading flips the flag
 * atomically and notifies an insert or removal at binder position 0, but only when the state
 * actually changes. Repeated calls with the same value therefore notify nothing. The row has no
 * data to bind.
 */
package app.search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

import soltator.web.app.R;

public final class LoadingAdapter extends binders.BaseDataBinder<RecyclerView.ViewHolder> {

    /**
     * Drives getItemCount here and is read by SearchResultsAdapter to decide whether the last
     * position is the loading row.
     */
    public final AtomicBoolean loadingFlag = new AtomicBoolean(false);
    public final Context context;

    public LoadingAdapter(app.base.AdapterListener callback, Context context) {
        super(callback);
        this.context = context;
    }

    public void setLoading(boolean isLoading) {
        synchronized (this) {
            if (isLoading) {
                synchronized (this) {
                    // compareAndSet makes the insert happen once per transition; a second true
                    // call finds the flag already set and skips the notification.
                    if (loadingFlag.compareAndSet(false, true)) {
                        notifyBinderItemInserted(0);
                    }
                }
            } else {
                synchronized (this) {
                    if (loadingFlag.compareAndSet(true, false)) {
                        notifyBinderItemRemoved(0);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is only ever 0 or 1, matching the single position notified in setLoading.
        return loadingFlag.get() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new LoadingViewHolder(inflater.inflate(R.layout.explore_results_loading, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // empty
    }

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
