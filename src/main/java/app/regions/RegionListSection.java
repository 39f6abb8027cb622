package app.regions;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.RegionBackend;

/**
 * The sub-regions part of a region's page: while the region's sub-regions load, its row shows a
 * progress bar; once loaded they are listed by a SubRegionListAdapter.
 */
public class RegionListSection {
    public RegionBackend regionBackend;

    public static class SubRegionViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public SubRegionViewHolder(View itemView, ProgressBar progressBar) {
            super(itemView);
            this.progressBar = progressBar;
        }
    }
}
