package compose.runtime

/**
 * Receives items: one by one from an iterable ([add]) or as offered values ([offer]).
 */
interface ItemTarget {
    fun add(item: Any?)
    fun offer(value: Any)
}
