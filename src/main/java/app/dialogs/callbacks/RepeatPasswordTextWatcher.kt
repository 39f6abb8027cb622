/*
 * Clears any error on the repeat-password field after each edit, so a mismatch error set on save
 * goes away when the user corrects the text; the other callbacks do nothing.
 */
package app.dialogs.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.soltator.dialogfragments.CreateNewPasswordDialogFragment

class RepeatPasswordTextWatcher(private val fragment: CreateNewPasswordDialogFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        fragment.binding.repeatPasswordField.removeErrorMessages()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }

}
