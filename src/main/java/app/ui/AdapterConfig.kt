package app.ui

import binders.BaseController

open class AdapterConfig : BaseController() {
    final override fun getItemId(position: Int): Long {
        // Type 2 at position 5 gives id 2005.
        val itemId = getItemViewType(position) * 1000 + position
        // The item at this position must exist.
        getItemIndex(position)
        return itemId.toLong()
    }
}
