package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

/**
 * The watcher of a typed date: the field it shows errors on (a) and the format the date must
 * follow (b); a() is told when the typed text is not a date.
 */
public class c_2 {
    public final TextInputLayout a;
    public final DateFormat b;

    public c_2(TextInputLayout a, DateFormat b) {
        this.a = a;
        this.b = b;
    }

    /** The typed text is no date; subclasses react to it. */
    public void a() {
    }
}
