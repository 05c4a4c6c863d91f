package app.selvatec

/**
 * Represents the UI state for a payment screen.
 *
 * @property selvaTecUrl The SelvaTec URL, if any.
 * @property progressPercent The current progress in percent.
 */
internal data class State(
    val selvaTecUrl: String? = null,
    val progressPercent: Int = 0,
)
