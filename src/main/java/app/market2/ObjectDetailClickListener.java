/*
 * Opens the detail screen for a tapped row of TasteProfileAdapter using an intent prepared in
 * advance, adding the row's entry id to that intent when the click happens.
 */
package app.market2;

import android.content.Intent;
import android.view.View;

import app.elbevik.WineStyleModels;

import com.soltator.SingleClickListener;

public final class ObjectDetailClickListener extends SingleClickListener {
    public final TasteProfileAdapter.ItemViewHolder holder;
    public final Intent intent;
    public final TasteProfileAdapter adapter;

    public ObjectDetailClickListener(TasteProfileAdapter this_, TasteProfileAdapter.ItemViewHolder itemViewHolder, Intent intent) {
        adapter = this_;
        holder = itemViewHolder;
        this.intent = intent;
    }

    @Override
    public final void onSingleClick(View view) {
        // Skipped while the activity is finishing, so no screen is started from a closing
        // activity.
        if (!adapter.activity.isFinishing()) {
            // The position is read at click time, so the entry matches the row even if the list
            // changed after binding; the same id goes under both extra keys.
            WineStyleModels.WineStyleEntry wineStyleEntry = adapter.itemAt(holder.getAdapterPosition());
            intent.putExtra("object_id", wineStyleEntry.id);
            intent.putExtra("style_id", wineStyleEntry.id);
            adapter.activity.startActivity(intent);
        }
    }
}
