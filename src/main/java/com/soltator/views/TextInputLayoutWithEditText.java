package com.soltator.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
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
        this(context, attrs, com.google.android.material.R.attr.textInputStyle);
    }

    public TextInputLayoutWithEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(createEditText());
    }

    /** The field's edit text; subclasses give a specialised one (card number, expiry date). */
    public EditText createEditText() {
        EditText editText = new TextInputEditText(getContext());
        initializeEditTextProperty(editText);
        return editText;
    }

    /** The properties every field's edit text shares. */
    public void initializeEditTextProperty(EditText editText) {
        editText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.setSingleLine(true);
    }

    /** A field that isn't typed into (no key listener) and has its own click listener takes a tap on its edit text itself. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return hasOnClickListeners() && getEditText() != null && getEditText().getKeyListener() == null || super.onInterceptTouchEvent(event);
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

    public void setCompoundDrawable(Drawable left, Drawable right) {
        getEditText().setCompoundDrawablesRelativeWithIntrinsicBounds(left, null, right, null);
    }

    public void setCompoundDrawableLeft(Drawable drawable) {
        getEditText().setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setCompoundDrawableLeft(int drawableRes) {
        setCompoundDrawableLeft(drawableRes != 0 ? ContextCompat.getDrawable(getContext(), drawableRes) : null);
    }

    /** The field in the app's accent colour (box and hint), as when it asks for attention. */
    public void setRubyColor() {
        setFieldColor(R.color.ruby);
    }

    /** The field in the plain grey of a field being edited. */
    public void setSmokeColor() {
        setFieldColor(R.color.smoke);
    }

    private void setFieldColor(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        setBoxStrokeColor(color);
        setHintTextColor(android.content.res.ColorStateList.valueOf(color));
    }
}
