package text.style

import androidx.compose.ui.graphics.Color

/**
 * Specifies how to render the text.
 */
internal sealed interface TextDrawStyle {
    /**
     * [Color] to be drawn.
     */
    val color: Color

    /** Called on both styles before they are merged. */
    fun onMerge()

    /**
     * The fallback lambda runs only when this style is Unspecified.
     */
    fun orElse(other: () -> TextDrawStyle): TextDrawStyle =
        if (this != Unspecified) this else other()

    object Unspecified : TextDrawStyle {
        override val color: Color
            get() = Color.Unspecified

        override fun onMerge() {}
    }

    /**
     * The specified side wins, with other taking priority. For example, Red merged with Blue gives
     * Blue, and Red merged with Unspecified gives Red.
     */
    fun merge(other: TextDrawStyle): TextDrawStyle {
        other.onMerge()
        onMerge()

        return other.orElse { this }
    }
}
