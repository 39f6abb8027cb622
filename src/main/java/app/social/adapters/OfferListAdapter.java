package app.social.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of the buying options' plain rows: the "show online shops" button, the shop count and
 * the sort choices.
 */
public final class OfferListAdapter extends RecyclerView.ViewHolder {
    public OfferListAdapter(View itemView) {
        super(itemView);
    }
}
