package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

/** Dates as the date picker counts them: days in UTC. */
public final class a0_2 {

    private a0_2() {
    }

    /** Today at midnight, UTC. */
    public static Calendar f() {
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }
}
