package consent

/**
 * The answer a privacy dialog's buttons carry back to the view model.
 */
enum class Event {
    Primary,
    Secondary,
}
