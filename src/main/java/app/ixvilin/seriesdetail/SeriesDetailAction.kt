/*
 * The user actions of the series detail screen that its handler receives.
 */
package app.ixvilin.seriesdetail

sealed interface SeriesDetailAction {
    data object Back : SeriesDetailAction
    /**
     * rideId identifies the tapped ride.
     */
    data class RideClicked(val rideId: String) : SeriesDetailAction
    data object CancelSeries : SeriesDetailAction
}
