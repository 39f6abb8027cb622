package compose.runtime

/**
 * Edits the slots of [table]. An insertion is bracketed by [prepare] and [commit]; [close] ends
 * the writer.
 */
class SlotWriter(val table: SlotTable) {
    var closed = false
        private set
    private var pending: MutableList<Any?>? = null

    fun prepare() {
        pending = table.slots.toMutableList()
    }

    /** Inserts the slots of [other] at [index] (kept until [commit]). */
    fun insertTable(other: SlotTable, index: Int) {
        val target = pending ?: table.slots
        target.addAll(index.coerceIn(0, target.size), other.slots)
    }

    fun commit() {
        pending?.let {
            table.slots.clear()
            table.slots.addAll(it)
        }
        pending = null
    }

    fun remove(value: Any?) {
        table.slots.remove(value)
    }

    fun close() {
        closed = true
    }
}
