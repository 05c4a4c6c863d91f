package app.schedule

/** What the stations screen's content reports: a tab chosen by index, or a reload asked for. */
sealed interface StationsAction {
    data class SelectPage(val index: Int) : StationsAction
    data object Reload : StationsAction
}
