package tipping

/**
 * The tip presets and the custom amount field of the tipping dialog.
 */
enum class TipButtonType {
    First, Second, Third, Custom;

    companion object {
        /** The preset a new form starts with: the middle one. */
        val Default = Second
    }
}
