/*
 * Compares two lists of tweak keys for DiffUtil using plain string equality at the given
 * positions. The same test is used for both identity and contents, so a row is reported only as
 * kept, moved, inserted or removed, never as changed.
 */
package app.ui

import androidx.recyclerview.widget.DiffUtil

internal class TweakDiffCallback(
    private val oldItems: List<String>,
    private val newItems: List<String>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems.get(oldItemPosition) == newItems.get(newItemPosition)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems.get(oldItemPosition) == newItems.get(newItemPosition)
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }
}
