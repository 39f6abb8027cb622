/*
 * Wraps a Material text input layout, its edit text, and an error text with an icon in one
 * ConstraintLayout inflated from a view binding. The constructor reads the hint, input type and
 * IME options from XML attributes, and only afterwards applies styling, because the password
 * toggle depends on a flag set while the input type is resolved. Callers show an error with
 * enableErrorMessage, which styles the field by severity and can turn part of the message into a
 * link that copies itself into the field. They clear it with removeErrorMessages.
 */
package com.soltator.views.designcomponents

import android.content.Context
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout.END_ICON_PASSWORD_TOGGLE
import com.soltator.models.InputFieldErrorModel
import com.soltator.views.R
import com.soltator.views.databinding.CustomTextInputWithErrorBinding
import java.util.regex.Pattern

class CustomTextInputFieldWithError @JvmOverloads constructor(
    private val ctx: Context,
    val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attributeSet, defStyleAttr) {

    var binding: CustomTextInputWithErrorBinding
    /**
     * Set only by getInputType while the constructor reads attributes. setViews reads it once
     * during init, so changing it later neither adds nor removes the password toggle.
     */
    var isFieldTypePassword = false

    init {
        binding = CustomTextInputWithErrorBinding.inflate(LayoutInflater.from(context), this, true)
        attributeSet?.let { attr ->
            val a = context.obtainStyledAttributes(attr, R.styleable.CustomTextInputFieldWithError, defStyleAttr, 0)
            binding.textInputLayout.hint = a.getString(R.styleable.CustomTextInputFieldWithError_field_name)
            binding.editText.inputType = getInputType(a.getString(R.styleable.CustomTextInputFieldWithError_field_type))
            binding.editText.imeOptions = a.getInt(R.styleable.CustomTextInputFieldWithError_android_imeOptions, 0)
            a.recycle()
        }
        // Must run after the attributes are read, because setViews checks isFieldTypePassword,
        // which getInputType sets. Without an attribute set the field stays plain text with no
        // toggle.
        setViews()
    }

    fun getText(): String = binding.editText.text.toString()

    fun setText(text: String?) {
        binding.editText.setText(text)
    }

    /**
     * Maps the field_type attribute to InputType flags; any other value, including null, gives
     * plain TYPE_CLASS_TEXT. For "textPassword" it also sets isFieldTypePassword as a side effect.
     */
    private fun getInputType(fieldType: String?): Int {
        var inputType = InputType.TYPE_CLASS_TEXT
        when (fieldType) {
            "email" -> inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            "textPassword" -> {
                isFieldTypePassword = true
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            "number" -> inputType = InputType.TYPE_CLASS_NUMBER
        }
        return inputType
    }

    private fun getPatternForErrorMessageType(clickablePatternType: ClickablePatternType?): Pattern {
        return if (clickablePatternType == ClickablePatternType.EMAIL) {
            Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}")
        } else Pattern.compile("[A-Z0-9a-z._%+-]")
    }

    @Suppress("SameParameterValue")
    private fun setClickableSpan(clickablePatternType: ClickablePatternType?, errorString: String) {
        val clickString = SpannableString(errorString)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                view.postInvalidate()
                if (view is TextView && view.text is Spanned) {
                    val (start, end) = (view.text as Spanned).let {
                        it.getSpanStart(this) to it.getSpanEnd(this)
                    }
                    binding.editText.setText(view.text.subSequence(start, end).toString())
                    binding.editText.setSelection(binding.editText.length())
                    updateUIForTextInput()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        val matcher = getPatternForErrorMessageType(clickablePatternType).matcher(errorString)
        // The span covers the last match of the pattern
        var (start, end) = 0 to 0
        while (matcher.find()) {
            start = matcher.start()
            end = matcher.end()
        }
        // With no match, both bounds stay 0, which gives an empty span at the start of the
        // message.
        clickString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.errorText.text = clickString
        // LinkMovementMethod is what routes taps on the error text to the span's onClick.
        binding.errorText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setViews() {
        binding.textInputLayout.setHintTextAppearance(R.style.TextInputLayoutHintAppearance)
        if (isFieldTypePassword) {
            binding.textInputLayout.endIconMode = END_ICON_PASSWORD_TOGGLE
            binding.textInputLayout.setPadding(0, 0, ctx.resources.getDimension(R.dimen.password_toggle_padding).toInt(), 0)
            binding.editText.typeface = ResourcesCompat.getFont(context, R.font.graphik_regular)
        }
    }

    private fun updateUIForTextInput() {
        binding.editText.visibility = View.VISIBLE
        binding.editText.requestFocus()
    }

    /**
     * Only BLOCKER and BLOCKER_247 change the background, show the icon and optionally take focus;
     * WARNING only recolours the message. The text is set after styling, as a clickable span when
     * errorClickable is true.
     */
    fun enableErrorMessage(inputFieldErrorModel: InputFieldErrorModel, requestFocus: Boolean = true) {
        when (inputFieldErrorModel.errorMessageType) {
            ErrorMessageType.BLOCKER -> {
                binding.textInputLayout.setBackgroundResource(R.drawable.rounded_white_background_smoke_border_error)
                binding.errorText.setTextColor(ContextCompat.getColor(ctx, R.color.ruby))
                binding.ivError.visibility = View.VISIBLE
                if (requestFocus) {
                    binding.textInputLayout.requestFocus()
                }
            }

            ErrorMessageType.WARNING -> {
                binding.errorText.setTextColor(ContextCompat.getColor(ctx, R.color.text_secondary))
            }

            ErrorMessageType.BLOCKER_247 -> {
                binding.textInputLayout.setBackgroundResource(R.drawable.rounded_white_background_smoke_border_error_247)
                binding.editText.setTextColor(ContextCompat.getColor(ctx, R.color.glass_bright_247))
                binding.errorText.setTextColor(ContextCompat.getColor(ctx, R.color.ruby_light_247))
                binding.ivError.setImageResource(R.drawable.ic_error_ruby_light_247)
                binding.ivError.visibility = View.VISIBLE
                if (requestFocus) {
                    binding.textInputLayout.requestFocus()
                }
            }
        }
        if (inputFieldErrorModel.errorClickable) {
            setClickableSpan(inputFieldErrorModel.clickablePatternType, inputFieldErrorModel.errorString)
        } else {
            binding.errorText.text = inputFieldErrorModel.errorString
        }
        binding.errorText.visibility = View.VISIBLE
    }

    /**
     * Resets only the background and hides the message and icon. Text colours and the icon image
     * set by enableErrorMessage stay as they were.
     */
    fun removeErrorMessages(backgroundRes: Int = R.drawable.text_input_layout_selector) {
        binding.textInputLayout.setBackgroundResource(backgroundRes)
        binding.errorText.visibility = View.GONE
        binding.ivError.visibility = View.GONE
    }

    fun setSelection(position: Int) {
        binding.editText.setSelection(position)
    }
}
