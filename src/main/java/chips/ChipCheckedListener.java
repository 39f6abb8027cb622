package chips;

import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;

import app.market.bands.TasteProfileAdapter;

/**
 * The like/dislike chips of the taste profile card: the list below shows the wines of the
 * checked chip (dislike, or like for any other check).
 */
public final class ChipCheckedListener implements ChipGroup.OnCheckedChangeListener {
    public final TasteProfileAdapter adapter;
    public final TasteProfileAdapter.TasteProfileHolder holder;
    public final ViewGroup parent;

    public ChipCheckedListener(TasteProfileAdapter adapter, TasteProfileAdapter.TasteProfileHolder holder, ViewGroup parent) {
        this.adapter = adapter;
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        holder.winePreferences.setAdapter(checkedId == holder.dislike.getId() ? adapter.dislikeFilter : adapter.likeFilter);
    }
}
