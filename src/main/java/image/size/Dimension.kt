package image.size

/**
 * One side of a [Size]: a number of pixels, or the image's original extent.
 */
public sealed interface Dimension {

    @JvmInline
    public value class Pixels(public val px: Int) : Dimension {
        init {
            require(px > 0) { "px must be > 0." }
        }

        override fun toString(): String = px.toString()
    }

    public data object Original : Dimension
}

/** A [Dimension.Pixels] of [px] pixels. */
public fun Dimension(px: Int): Dimension.Pixels = Dimension.Pixels(px)
