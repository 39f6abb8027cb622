/*
 * Wraps a card-number field in a text input layout that keeps a brand icon in step with what is
 * typed. createEditText builds the field and keeps a reference to it that the other members read.
 * A text watcher then clears the field error on each edit and swaps the drawable for the detected
 * brand.
 */
package com.soltator.checkout.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import androidx.core.content.ContextCompat
import cards.CardBrandIcons
import com.stripe.android.model.CardBrand
import com.stripe.android.view.CardNumberEditText
import com.soltator.views.TextInputLayoutWithEditText

class CardNumberTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayoutWithEditText(context, attrs, defStyleAttr) {
    var cardNumberEditText: CardNumberEditText? = null
        private set

    override fun createEditText(): EditText {
        cardNumberEditText = CardNumberEditText(context)
        initializeEditTextProperty(cardNumberEditText)
        return cardNumberEditText!!
    }

    /**
     * Reports Unknown until createEditText has run, otherwise whatever brand the field currently
     * detects.
     */
    val brand: CardBrand
        get() = if (cardNumberEditText == null) CardBrand.Unknown else cardNumberEditText!!.cardBrand

    inner class CardNumberTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * When the field is absent the icon is left alone, but setSmokeColor is still called at
         * the end.
         */
        override fun afterTextChanged(s: Editable?) {
            cardNumberEditText?.error = null
            val cardBrand = cardNumberEditText?.cardBrand
            if (cardBrand != null) {
                // An empty field shows the generic card icon
                setCompoundDrawable(
                    ContextCompat.getDrawable(context, CardBrandIcons.forBrand(
                        if (cardNumberEditText?.text.let { it != null && it.isNotEmpty() }) cardBrand else CardBrand.Unknown
                    )), null
                )
            }
            setSmokeColor()
        }
    }

    /**
     * The watcher is attached only if the field already exists when this block runs.
     */
    init {
        if (cardNumberEditText != null) {
            cardNumberEditText!!.addTextChangedListener(CardNumberTextWatcher())
        }
    }
}
