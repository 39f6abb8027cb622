/*
 * Hosts the grape list of the wine page as a nested RecyclerView. Creating the holder builds a
 * fresh GrapeAdapter behind a BaseController. Each bind then copies the section's grapes, loaded
 * flag and grape counts into that adapter and refreshes it, so onCreateViewHolder must run before
 * any bind.
 */
package app.solbenor;
import androidx.collection.LongSparseArray;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import binders.BaseController;

import app.ui.StableIdAdapter;

import com.soltator.databasemanager.vivinomodels.Grape;

import java.util.List;

import soltator.web.app.R;

/**
 * Grapes section of the wine page; hands the grapes and their percentages to an inner
 * {@link GrapeAdapter}.
 */
public final class GrapeSection extends OptionalHeaderAdapter {

    public final FragmentActivity activity;
    public final Long userId;
    public final Long vintageId;
    public List<Grape> grapes;
    /**
     * Also acts as the percentage switch: the inner adapter shows counts only while this is true.
     */
    public boolean grapesLoaded;
    public boolean visible = true;
    /**
     * Starts as an empty map rather than null, because the inner adapter reads it whenever
     * percentages are on.
     */
    public LongSparseArray<Integer> grapeCounts = new LongSparseArray<>();
    public GrapeAdapter grapeAdapter;

    public GrapeSection(StableIdAdapter owner, FragmentActivity activity, Long userId, Long vintageId) {
        super(owner);
        this.activity = activity;
        this.userId = userId;
        this.vintageId = vintageId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GrapeSectionHolder grapeHolder = (GrapeSectionHolder) holder;
        grapeAdapter.grapes = grapes;
        grapeAdapter.showPercentages = grapesLoaded;
        grapeAdapter.percentages = grapeCounts;
        grapeAdapter.update();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        GrapeSectionHolder holder = new GrapeSectionHolder(android.support.v4.media.d_2.h(parent, R.layout.grapes_layout, parent, false));
        BaseController controller = new BaseController();
        // Each holder creation replaces the adapter reference, so binds always feed the most
        // recently created list.
        this.grapeAdapter = new GrapeAdapter(controller, activity);
        controller.setAdapter(grapeAdapter);
        holder.grapeRecycler.setAdapter(controller);
        return holder;
    }

    /** Holds the inner grape list. */
    public static final class GrapeSectionHolder extends RecyclerView.ViewHolder {
        public final RecyclerView grapeRecycler = itemView.findViewById(R.id.recycler_view);

        public GrapeSectionHolder(View view) {
            super(view);
        }
    }
}
