package app.callbacks;

import app.listeners2.WineRatingViewHolder;

/** Told when the price of a vintage row is tapped. */
public interface VintageItemListener {
    void onClickFancyPrice(WineRatingViewHolder holder);
}
