/*
 * Counts down to an offer's expiry and writes the remaining time into three number views, each
 * with its own unit label. Under a day it shows hours, minutes and seconds. From a day on, the
 * same three slots show days, hours and minutes, and the unit labels shift to match. When the time
 * runs out, the container is hidden. Any exception during a tick or at finish is reported rather
 * than thrown.
 */
package app.solbenor;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import reporting.ErrorReporter;

import soltator.web.app.R;

public final class OfferCountdownTimer extends CountDownTimer {

    /**
     * The view names describe the under-a-day layout. In day mode, hoursView shows days,
     * minutesView shows hours and secondsView shows minutes.
     */
    public final TextView hoursView;
    public final TextView minutesView;
    public final TextView secondsView;
    public final TextView unitView;
    public final TextView minuteUnitView;
    public final TextView secondUnitView;
    public final View containerView;

    public OfferCountdownTimer(
            long millisRemaining,
            TextView hoursView,
            TextView minutesView,
            TextView secondsView,
          final  TextView unitView,
            TextView minuteUnitView,
            TextView secondUnitView,
            View containerView
    ) {
        // The second argument is CountDownTimer's tick interval in milliseconds, so onTick runs
        // many times per second.
        super(millisRemaining, 13);
        this.hoursView = hoursView;
        this.minutesView = minutesView;
        this.secondsView = secondsView;

        this.unitView = unitView;
        this.minuteUnitView = minuteUnitView;
        this.secondUnitView = secondUnitView;

        this.containerView = containerView;
    }

    /**
     * Values from 0 to 9 go through a_2.e with a "0" argument. Anything else, including negatives
     * and values of 10 or more, uses Long.toString, so 42 gives "42" and -3 gives "-3".
     */
    public static String padTwoDigits(long n) {
        return (n >= 0L && n < 10L) ? androidx.viewpager2.adapter.a_2.e("0", n) : Long.toString(n);
    }


    @Override
    public void onTick(long msUntilFinished) {
        try {
            // Example: 3,725,000 ms gives 3725 s, 62 min, 1 h and 0 days, so the views show 01, 02
            // and 05 with the singular hour label. 90,061,000 ms gives 90061 s, 1501 min, 25 h and
            // 1 day, so the views show 01, 01 and 01 with the singular day label.
            long totalSeconds = msUntilFinished / 1000;
            long totalMinutes = totalSeconds / 60L;
            long totalHours = totalMinutes / 60L;
            long totalDays = totalHours / 24L;

            String fPadded;
            String mPadded;

            // Under a day: hours, minutes and seconds; otherwise days, hours and minutes.
            if (totalDays < 1L) {
                fPadded = padTwoDigits(totalHours % 24L);
                mPadded = padTwoDigits(totalMinutes % 60L);
                String sPadded = padTwoDigits(totalSeconds % 60L);
                hoursView.setText(fPadded);
                minutesView.setText(mPadded);
                secondsView.setText(sPadded);

                // Since days are under 1 in this branch, totalHours equals totalHours % 24, so the
                // check matches the shown value.
                if (totalHours == 1L) {
                    unitView.setText(R.string.wine_page_offer_expiry_time_unit_hour);
                } else {
                    unitView.setText(R.string.wine_page_offer_expiry_time_unit_hours);
                }
                minuteUnitView.setText(R.string.wine_page_offer_expiry_time_unit_min);
                secondUnitView.setText(R.string.wine_page_offer_expiry_time_unit_sec);

            } else {
                fPadded = padTwoDigits(totalDays);
                mPadded = padTwoDigits(totalHours % 24L);
                String hPadded = padTwoDigits(totalMinutes % 60L);

                hoursView.setText(fPadded);
                minutesView.setText(mPadded);
                secondsView.setText(hPadded);

                if (totalDays == 1L) {
                    unitView.setText(R.string.wine_page_offer_expiry_time_unit_day);
                } else {
                    unitView.setText(R.string.wine_page_offer_expiry_time_unit_days);
                }

                // In day mode the middle and last slots are labelled hour and min, following the
                // shifted values.
                minuteUnitView.setText(R.string.wine_page_offer_expiry_time_unit_hour);
                secondUnitView.setText(R.string.wine_page_offer_expiry_time_unit_min);
            }
        } catch (Exception e) {
            // Reporting instead of throwing keeps a failing view update from crashing the timer's
            // callback.
            ErrorReporter.getInstance().recordException(e);
        }
    }


    @Override
    public void onFinish() {
        try {
            // Gone rather than invisible, so the container also gives up its layout space.
            containerView.setVisibility(View.GONE);
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
        }

    }
}
