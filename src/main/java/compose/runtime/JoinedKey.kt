package compose.runtime

/**
 * A key made of two values; enum values hash by their ordinal.
 */
class JoinedKey(left: Int?, val right: Any?) {
    val left: Any? = left

    override fun equals(other: Any?) =
        other is JoinedKey &&
                left == other.left &&
                right == other.right

    /**
     * Enums hash by ordinal. For example, left 2 and right null gives 2*31+0 = 62.
     */
    override fun hashCode(): Int =
        ((if (left is Enum<*>) left.ordinal else left?.hashCode() ?: 0) * 31) +
                (if (right is Enum<*>) right.ordinal else right?.hashCode() ?: 0)

    override fun toString(): String {
        return "JoinedKey(left=$left, right=$right)"
    }
}
