package compose.runtime

/**
 * Marks a slot of a [SlotTable] by its index.
 */
class Anchor(var location: Int)
