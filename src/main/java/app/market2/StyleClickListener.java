/*
 * Click handler for one style row: a single click reports the stored id to the owning adapter's
 * listener with a null entry, the form used for rows without a rating to show.
 */
package app.market2;

import android.view.View;

import com.soltator.SingleClickListener;

public final class StyleClickListener extends SingleClickListener {

    public final StyleSearchAdapter adapter;
    public final long styleId;

    public StyleClickListener(StyleSearchAdapter adapter, long rowId) {
        super();
        this.adapter = adapter;
        this.styleId = rowId;
    }

    @Override
    public void onSingleClick(View v) {
        adapter.listener.onStyleSelected(null, this.styleId);
    }
}
