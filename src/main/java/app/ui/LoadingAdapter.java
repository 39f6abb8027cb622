/*
 * Binder that shows a single loading row with a stardust animation layout while showLoading is
 * true, and nothing once it is false.
 */
package app.ui;

import app.base.AdapterListener;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.StardustTextureView;

import soltator.web.app.R;

import binders.BaseDataBinder;

/**
 * Adapter displaying loading content
 */
public final class LoadingAdapter extends BaseDataBinder {
    public boolean showLoading;

    public LoadingAdapter(AdapterListener config) {
        super(config);
        // Starts in the loading state, so the row appears as soon as the binder is attached.
        showLoading = true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
    }

    @Override
    public int getItemCount() {
        // The item count is the only switch for the row: one item while loading, zero otherwise.
        return showLoading ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new LoadingViewHolder(android.support.v4.media.d_2.h(parent, R.layout.binder_stardust_loading, parent, false));
    }

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
            StardustTextureView stardustView = (StardustTextureView) itemView.findViewById(R.id.chip_group_stardust);
        }
    }
}
