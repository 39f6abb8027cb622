package compose.state

/**
 * Supplies the current value.
 */
interface ValueProvider {
    fun getValue(): Int
}
