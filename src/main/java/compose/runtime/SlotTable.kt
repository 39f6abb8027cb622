package compose.runtime

/**
 * The slots recorded for a part of a composition; changes are made through a [SlotWriter].
 */
class SlotTable {
    val slots: MutableList<Any?> = mutableListOf()

    fun openWriter(): SlotWriter = SlotWriter(this)

    /** Index of the slot [anchor] marks in this table. */
    fun anchorIndex(anchor: Anchor): Int = anchor.location
}
