/*
 * Clears any error shown on the password field after each edit, so an error set on save disappears
 * once the user types; the other callbacks do nothing.
 */
package app.dialogs.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.soltator.dialogfragments.CreateNewPasswordDialogFragment

class PasswordTextWatcher(private val fragment: CreateNewPasswordDialogFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        fragment.binding.passwordField.removeErrorMessages()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }

}
