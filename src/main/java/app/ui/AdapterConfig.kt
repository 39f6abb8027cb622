package app.ui

import binders.BaseController

open class AdapterConfig : BaseController() {
    final override fun getItemId(position: Int): Long {
        // Type 2 at position 5 gives id (2 shl 32) + 5.
        val itemId = (getItemViewType(position).toLong() shl 32) + position
        // The item at this position must exist.
        getItemIndex(position)
        return itemId.toLong()
    }
}
