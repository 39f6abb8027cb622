/*
 * Shows one row wrapping listAdapter, the featured-users list, but only when visible is set and
 * listAdapter holds at least one item. The row inflates the band layout with a title and a
 * vertical nested list bound to listAdapter.
 */
package app.sections;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.AdapterListener;
import app.campaign.ElbeVikBinder.ElbeVikViewHolder;
import app.ui.FindFriendsAdapter;
import binders.BaseDataBinder;
import soltator.web.app.R;

/**
 * The featured users, shown in the find-friends list while no source is selected and the query
 * is empty (showLoading/hideLoading); each loaded page is appended to listAdapter.
 */
public final class ScrollController extends BaseDataBinder<ElbeVikViewHolder> {
    public final FragmentActivity activity;
    public final FindFriendsAdapter listAdapter;
    public boolean visible;

    public ScrollController(AdapterListener adapter, FragmentActivity activity) {
        super(adapter);
        this.activity = activity;
        // Created once per controller, so pages appended later keep accumulating in the same
        // adapter the row displays.
        this.listAdapter = new FindFriendsAdapter(activity);
    }

    public void showLoading() {
        visible = true;
        notifyDataSetChanged();
    }

    public void hideLoading() {
        visible = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: visible with zero loaded users still returns 0, so an empty band never shows.
        // The count reads listAdapter on each call, so appending a first page turns it to 1 only
        // once this binder is next notified.
        return visible && listAdapter.getItemCount() > 0 ? 1 : 0;
    }

    @Override
    public ElbeVikViewHolder createViewHolder(ViewGroup parent) {
        ElbeVikViewHolder holder = new ElbeVikViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.market_band_base_layout, parent, false));
        holder.title.setText(R.string.find_friends_featured_users);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        holder.recyclerView.setAdapter(listAdapter);
        return holder;
    }
}
