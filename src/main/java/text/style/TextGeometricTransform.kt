package text.style

/**
 * Immutable text transform such as scaling and skewing applied to all the text.
 *
 * @param scaleX The amount of horizontal scaling applied to the text.
 * @param skewX The amount of skew applied to the text. Increasing the skewX and -skewX results in right-leaning and left-leaning text respectively.
 */
class TextGeometricTransform constructor(val scaleX: Float, val skewX: Float) {
    /**
     * Identity transform. A scale of 1 keeps the width and a skew of 0 keeps glyphs upright.
     */
    constructor() : this(1f, 0f)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextGeometricTransform) return false

        if (scaleX != other.scaleX) return false
        if (skewX != other.skewX) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scaleX.hashCode()
        result = 31 * result + skewX.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"
    }

    companion object {
        /**
         * Shared default instance. It is equal to any TextGeometricTransform(1f, 0f).
         */
        val DEFAULT = TextGeometricTransform()
    }
}
