package com.soltator.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import soltator.web.app.R;

/**
 * TextInputLayout that brings its own edit text, so layouts and code treat the pair as one field.
 */
public class TextInputLayoutWithEditText extends TextInputLayout {
    public TextInputLayoutWithEditText(Context context) {
        this(context, null);
    }

    public TextInputLayoutWithEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getEditText() == null) {
            addView(new TextInputEditText(getContext()));
        }
    }

    public String getText() {
        EditText editText = getEditText();
        return editText != null && editText.getText() != null ? editText.getText().toString() : "";
    }

    public void setText(CharSequence text) {
        getEditText().setText(text);
    }

    public void setText(int resId) {
        getEditText().setText(resId);
    }

    public void setCompoundDrawableLeft(Drawable drawable) {
        getEditText().setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setCompoundDrawableLeft(int drawableRes) {
        setCompoundDrawableLeft(drawableRes != 0 ? ContextCompat.getDrawable(getContext(), drawableRes) : null);
    }

    /** The field in the app's accent colour (box and hint), as when it asks for attention. */
    public void setRubyColor() {
        int ruby = ContextCompat.getColor(getContext(), R.color.ruby);
        setBoxStrokeColor(ruby);
        setHintTextColor(android.content.res.ColorStateList.valueOf(ruby));
    }
}
