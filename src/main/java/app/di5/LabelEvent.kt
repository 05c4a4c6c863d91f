package app.di5

/**
 * Carries the text of a label the ride status screen shows.
 */
data class LabelEvent(val label: String)
