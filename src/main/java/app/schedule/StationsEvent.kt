package app.schedule

/**
 * What the stations content reports: a tab chosen by index, or a refresh asked for.
 */
sealed interface StationsEvent {
    data class SelectTab(val index: Int) : StationsEvent
    data object Refresh : StationsEvent
}
