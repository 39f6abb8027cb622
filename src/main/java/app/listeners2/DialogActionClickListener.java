package app.listeners2;

import android.content.DialogInterface;

import app.ui.ReviewDetailsAdapter;

/**
 * The confirm button of the review's "remove place" / "remove price" question (kind 1, the one
 * used): the row's place (row 0) or price (any other row) is taken off the review.
 */
public final class DialogActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ReviewDetailsAdapter adapter;
    public final ReviewDetailsAdapter.PlacePriceViewHolder holder;

    public DialogActionClickListener(int kind, ReviewDetailsAdapter adapter, ReviewDetailsAdapter.PlacePriceViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int position = holder.getBindingAdapterPosition();
        if (position == 0) {
            adapter.place = null;
            adapter.presenter.onPlaceSelected(null);
        } else {
            adapter.price = null;
        }
        adapter.notifyItemChanged(position);
    }
}
