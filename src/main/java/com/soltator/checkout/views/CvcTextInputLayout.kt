/*
 * Builds its edit text as a Stripe CvcEditText and keeps it in cvcEditText, so that
 * setInputFilters can cap the code length and CvcTextWatcher can clear the error on each edit.
 */
package com.soltator.checkout.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import com.stripe.android.view.CvcEditText
import com.soltator.views.TextInputLayoutWithEditText

/**
 * The card security code field of the billing address form, on Stripe's CvcEditText.
 */
class CvcTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayoutWithEditText(context, attrs, defStyleAttr) {
    var cvcEditText: CvcEditText? = null
        private set

    /**
     * Keeps the created field so the other members can reach it, and only this class can reassign
     * it.
     */
    override fun createEditText(): EditText {
        cvcEditText = CvcEditText(context)
        initializeEditTextProperty(cvcEditText)
        return cvcEditText!!
    }

    /** Limits the code to maxLength digits (4 for American Express, else 3). */
    fun setInputFilters(maxLength: Int) {
        // Replaces the whole filter array with a single length filter, and does nothing while the
        // field does not exist.
        cvcEditText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    inner class CvcTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Each change to the text clears the error shown on the field and calls setSmokeColor.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            cvcEditText?.error = null
            setSmokeColor()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    init {
        if (cvcEditText != null) {
            cvcEditText!!.addTextChangedListener(CvcTextWatcher())
        }
    }
}
