package com.soltator.dialogfragments;

import android.widget.Button;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog with an input and an action button; FilterTouchListener enables the button once the
 * input is touched.
 */
public abstract class EditableDialogFragment extends DialogFragment {
    public Button actionButton;
}
