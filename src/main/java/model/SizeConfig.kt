package model

/**
 * Width and height settings of a media view; either may be missing.
 */
data class SizeConfig(
    val width: SizeValue?,
    val height: SizeValue?
) {
    /** One dimension: how it is sized and, for ABSOLUTE, its value in dp. */
    data class SizeValue(
        val mode: SizeMode?,
        val value: Float
    )

    enum class SizeMode {
        AUTO,
        PERCENT,
        ABSOLUTE
    }
}
