/*
 * Countdown timer that refreshes a deal's remaining-time label on a price holder once per second,
 * for the given duration.
 */
package app.market.band;

import android.os.CountDownTimer;

import holders.PriceSelection;

public final class OfferCountdownTimer extends CountDownTimer {
    public final PriceSelection holder;
    public final SuperCardAdapter.SuperCard item;
    public final SuperCardAdapter band;

    public OfferCountdownTimer(SuperCardAdapter band, long millisInSuccess, PriceSelection holder, SuperCardAdapter.SuperCard item) {
        super(millisInSuccess, 1000);
        this.band = band;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The text is computed from the offer's absolute end date, not from millisUntilFinished,
        // so it stays tied to that date even if ticks drift.
        holder.countdownView.setText(band.formatCountdown(holder.countdownView.getResources(),
                item.metadata.checkout_price.deal.promo_page_information.offer_end_date.getTime()));
        holder.countdownView.invalidate();
    }

    @Override
    public void onFinish() {
    }
}
