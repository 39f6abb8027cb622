/*
 * Wraps a month/year expiry field in a text input layout. createEditText builds the field and
 * keeps a reference that the other members read. A watcher clears the field error as text changes,
 * and an error-message listener is hooked up alongside it. setExpiryDate writes a given month and
 * year back in MM/YY form.
 */
package com.soltator.checkout.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import app.payment.ExpiryErrorListener
import com.stripe.android.model.ExpirationDate
import com.stripe.android.view.ExpiryDateEditText
import com.soltator.views.TextInputLayoutWithEditText

class ExpiryDateTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayoutWithEditText(context, attrs, defStyleAttr) {
    var expiryEditText: ExpiryDateEditText? = null
        private set

    override fun createEditText(): EditText {
        expiryEditText = ExpiryDateEditText(context)
        initializeEditTextProperty(expiryEditText)
        return expiryEditText!!
    }

    /**
     * Null until createEditText has run, otherwise the field's own validated date.
     */
    val validatedDate: ExpirationDate.Validated?
        get() = if (expiryEditText == null) null else expiryEditText!!.validatedDate

    inner class ExpiryDateTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * The error is cleared on every change rather than after the edit completes, so an old
         * message goes away as soon as the user types.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            expiryEditText?.error = null
            setSmokeColor()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    fun setExpiryDate(nullableMonth: Int?, nullableYear: Int?) {
        // A null month or year leaves the field as it is.
        if (nullableMonth == null || nullableYear == null) return
        // For example month 3 and year 2027 give "03" and "27", written as "03/27"; a year of 5
        // becomes "05".
        val month = nullableMonth.toString().padStart(2, '0')
        // Only the last two digits of the year are shown
        val year = nullableYear.toString().takeLast(2).padStart(2, '0')
        expiryEditText?.setText(listOf(month, year).joinToString("/"))
    }

    /**
     * Both the watcher and the error listener are attached only if the field already exists when
     * this block runs.
     */
    init {
        if (expiryEditText != null) {
            expiryEditText!!.addTextChangedListener(ExpiryDateTextWatcher())
            expiryEditText!!.setErrorMessageListener(ExpiryErrorListener(this, context))
        }
    }
}
