/*
 * Fixed set of choices for when a rating reminder is sent, each pairing a label string, an
 * optional description string, a preference key and a delay in milliseconds.
 */
package app.settings;

import java.util.concurrent.TimeUnit;

import soltator.web.app.R;

public enum RatingReminderInterval {

    /**
     * NEVER has a delay of 0 and is the only constant with a description.
     */
    NEVER(R.string.never, R.string.dont_send_me_the_reminder,
            "pref_key_rating_reminder_never", 0),

    /**
     * TimeUnit.convert gives 3,600,000 ms for one hour; the rest scale the same way, e.g. 24 hours
     * is 86,400,000 ms.
     */
    ONE_HOUR(R.string.after_1_hour, null,
            "pref_key_rating_reminder_1_hour",
            TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS)),

    TWO_HOURS(R.string.after_2_hours, null,
            "pref_key_rating_reminder_2_hours",
            TimeUnit.MILLISECONDS.convert(2, TimeUnit.HOURS)),

    SIX_HOURS(R.string.after_6_hours, null,
            "pref_key_rating_reminder_6_hours",
            TimeUnit.MILLISECONDS.convert(6, TimeUnit.HOURS)),

    TWELVE_HOURS(R.string.after_12_hours, null,
            "pref_key_rating_reminder_12_hours",
            TimeUnit.MILLISECONDS.convert(12, TimeUnit.HOURS)),

    TWENTYFOUR_HOURS(R.string.after_24_hours, null,
            "pref_key_rating_reminder_24_hours",
            TimeUnit.MILLISECONDS.convert(24, TimeUnit.HOURS));

    public final int textResId;
    /**
     * Boxed so constants without a description hold null; it must be checked before use as a
     * resource id.
     */
    public final Integer descriptionResId;

    /**
     * Each constant has its own distinct key string.
     */
    public final String prefKey;

    public final long delayMillis;

    private RatingReminderInterval(int textResId, Integer descriptionResId, String prefKey,
            long delayMillis) {
        this.textResId = textResId;
        this.descriptionResId = descriptionResId;
        this.prefKey = prefKey;
        this.delayMillis = delayMillis;
    }

}
