package text.style

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Immutable paragraph indent.
 *
 * Used to indent the paragraph.
 *
 * @param firstLine [TextUnit] specifying the additional width inserted before the paragraph's first
 * line.
 * @param restLine [TextUnit] specifying the additional width inserted before every line after the
 * first line.
 */
class TextIndent constructor(
    val firstLine: TextUnit,
    val restLine: TextUnit
) {
    /**
     * Both indents must match. TextUnit compares value and unit, so 2.sp is not equal to 2.em.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextIndent) return false

        if (firstLine != other.firstLine) return false
        if (restLine != other.restLine) return false

        return true
    }

    override fun hashCode(): Int {
        var result = firstLine.hashCode()
        result = 31 * result + restLine.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextIndent(firstLine=$firstLine, restLine=$restLine)"
    }

    companion object {
        /**
         * [TextIndent] with no indent on any line.
         */
        internal val ZERO = TextIndent(0.sp, 0.sp)
    }
}
