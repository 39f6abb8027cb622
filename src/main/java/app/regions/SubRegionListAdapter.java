/*
 * Shows each RegionBackend in items by name in Android's stock single-line row. Each bind attaches
 * a new ClickDispatcher of kind 24 with the holder and that row's region. items is public and may
 * be null, which shows no rows, and a caller that replaces it has to notify the adapter.
 */
package app.regions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.RegionBackend;

import java.util.List;

import app.listeners2.ClickDispatcher;

/** The sub-regions of a region, one name per row; a tapped row opens that region's page. */
public class SubRegionListAdapter extends RecyclerView.Adapter<SubRegionListAdapter.RegionViewHolder> {
    /**
     * Set from outside; null is treated as an empty list.
     */
    public List<RegionBackend> items;

    @Override
    public RegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RegionViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(RegionViewHolder holder, int position) {
        RegionBackend region = items.get(position);
        holder.name.setText(region.getName());
        // The listener is replaced on every bind, so a recycled row dispatches for the region it
        // currently shows.
        holder.itemView.setOnClickListener(new ClickDispatcher(24, holder, region));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public static class RegionViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public RegionViewHolder(View itemView) {
            super(itemView);
            // text1 is the TextView inside simple_list_item_1.
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
