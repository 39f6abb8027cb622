package search

/** The icons on top of the discover section; clear drops what they show so the next bind reloads it. */
object HeaderIconRow {
    @JvmStatic
    fun clear(items: MutableList<*>?) {
        items?.clear()
    }
}
