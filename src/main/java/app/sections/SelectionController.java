/*
 * Adds a single loading row, inflated from market_loading, while loading is true; startLoading and
 * stopLoading set the flag and notify so the row appears or disappears.
 */
package app.sections;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AdapterListener;
import binders.BaseDataBinder;
import soltator.web.app.R;

/** The loading row at the end of the find-friends list while requests are pending. */
public final class SelectionController extends BaseDataBinder<RecyclerView.ViewHolder> {
    public final FragmentActivity activity;
    public boolean loading;

    public SelectionController(AdapterListener adapter, FragmentActivity activity) {
        super(adapter);
        this.activity = activity;
    }

    public void startLoading() {
        loading = true;
        notifyDataSetChanged();
    }

    public void stopLoading() {
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The flag is not a counter: calling startLoading twice still yields one row, and a single
        // stopLoading hides it however many requests began.
        return loading ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.market_loading, parent, false)) {
        };
    }
}
