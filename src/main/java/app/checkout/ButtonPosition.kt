package app.checkout

/**
 * Where the cancel button sits: centered, or right before the retry button.
 */
enum class ButtonPosition {
    Center,
    BeforeRetry,
}

/** The position under the name the fragment uses. */
typealias Position = ButtonPosition
