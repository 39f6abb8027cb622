/*
 * Saves what the user types into a tweak's override field, keyed by the key at the holder's
 * current position. Changes made while the adapter is binding are ignored. When the tweak's
 * default parses as a Long, a non-empty override must parse too; otherwise a toast is shown and
 * nothing is saved.
 */
package app.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.soltator.CoreApplication

internal class TweakValueWatcher(
    private val owner: TweakOverridesAdapter,
    private val viewHolder: TweakOverridesAdapter.TweakViewHolder
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        if (owner.updating) return
        val value: String = viewHolder.overrideInput.text.toString()
        var isNumber = false
        // isNumber is set only after the default parses, so the catch can tell which parse failed;
        // if the default fails, the tweak is treated as text and the value is saved as typed.
        try {
            viewHolder.keyValue.text.toString().toLong()
            isNumber = true
            value.toLong()
        } catch (ignore: NumberFormatException) {
            // An empty override on a number tweak is still saved, as an empty string.
            if (isNumber && !TextUtils.isEmpty(value)) {
                CoreApplication.showToastMessage("Unable to set a non-number value to a number tweak!")
                return
            }
        }
        // Reads the store's current map, changes one entry and writes the whole map back.
        val newKeys = owner.overrideStore.getOverrides()
        newKeys[owner.filteredKeys[viewHolder.bindingAdapterPosition]] = value
        owner.overrideStore.saveOverrides(newKeys)
    }
}
