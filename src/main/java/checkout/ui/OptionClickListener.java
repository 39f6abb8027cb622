/*
 * Handles a tap on a price row. The listener is built with 500L for SingleClickListener.
 * onSingleClick moves the adapter's selection to the tapped row, asks for the old and new rows to
 * rebind so their animations run, reports the position to the option callback and starts the price
 * marker animation.
 */
package checkout.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.SingleClickListener;

import app.checkout3.ContentUpdateListener;
import app.checkout3.IxdaTixViews;

import java.util.concurrent.atomic.AtomicInteger;

public final class OptionClickListener extends SingleClickListener {
    public final IxdaTixPriceAdapter adapter;
    public final IxdaTixPriceAdapter.IxdaTixPriceViewHolder holder;

    public OptionClickListener(IxdaTixPriceAdapter adapter, IxdaTixPriceAdapter.IxdaTixPriceViewHolder holder) {
        super(500L);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View view) {
        // Without a listener the tap is ignored and the selection does not change.
        if (adapter.listener != null) {
            final int newPosition = holder.getAdapterPosition();
            // NO_POSITION means the holder has no current adapter position. Returning here keeps
            // -1 out of selectedPosition.
            if (newPosition == RecyclerView.NO_POSITION) return;
            int selectedPosition = adapter.selectedPosition;

            // A tap on the row that is already selected does nothing: no rebind, no callback and
            // no animation.
            if (selectedPosition != newPosition) {
                if (newPosition != selectedPosition) {
                    adapter.selectedPosition = newPosition;
                    // The old position is read before the field is overwritten, so both the
                    // previous row and the new row rebind.
                    adapter.notifyItemChanged(selectedPosition);
                    adapter.notifyItemChanged(newPosition);
                }

                ContentUpdateListener contentUpdateListener = (ContentUpdateListener) adapter.listener;
                IxdaTixViews.OptionSelectedListener callback = contentUpdateListener.optionListener;
                RecyclerView recyclerView = contentUpdateListener.recyclerView;
                View view1 = contentUpdateListener.contentView;
                AtomicInteger pendingCount = contentUpdateListener.counter;
                callback.onOptionSelected(newPosition);
                // The counter is read at call time, and only its current value is passed to the
                // animation.
                IxdaTixViews.animatePriceMarker(recyclerView, view1, newPosition, pendingCount.get());
            }
        }
    }
}
