/*
 * A text draw style that holds only a color and is compared by that color alone.
 */
package text.style

import androidx.compose.ui.graphics.Color

/**
 * Color-only [TextDrawStyle].
 */
internal class ColorStyle(override val color: Color) : TextDrawStyle {
    init {
        // An unspecified color is rejected here, because TextDrawStyle.Unspecified stands for that
        // case.
        require(color != Color.Unspecified) { "ColorStyle value must be specified, use TextDrawStyle.Unspecified instead." }
    }

    /**
     * Nothing needs to be prepared before a merge.
     */
    override fun onMerge() {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorStyle) return false

        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        return color.hashCode()
    }

    override fun toString(): String {
        return "ColorStyle(value=$color)"
    }
}
