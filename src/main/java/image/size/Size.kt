package image.size

/**
 * Width and height of an image, each given as a [Dimension].
 */
data class Size(
    public val width: Dimension,

    public val height: Dimension,
) {

    public companion object {

        @JvmField
        val ORIGINAL: Size = Size(Dimension.Original, Dimension.Original)
    }
}
