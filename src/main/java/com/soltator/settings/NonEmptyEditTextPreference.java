/*
 * An editable text preference that keeps its last non-empty value. Clearing the field, or setting
 * null, leaves the previous text in place because setText drops such values.
 */
package com.soltator.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

public class NonEmptyEditTextPreference extends EditTextPreference {
    /**
     * The constructors only pass through to the base class and add no setup of their own.
     */
    public NonEmptyEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NonEmptyEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NonEmptyEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonEmptyEditTextPreference(Context context) {
        super(context);
    }
    
    /**
     * Null or empty strings never reach super.setText; only non-empty values are passed on.
     */
    @Override
    public final void setText(String value) {
      if (!TextUtils.isEmpty(value)) {
        super.setText(value);
      }
    }
}
