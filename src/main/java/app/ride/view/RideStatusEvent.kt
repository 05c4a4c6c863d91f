/*
 * Gathers the user's actions into one sealed type, so a when over it with no else branch must name
 * every case.
 */
package app.ride.view

/**
 * What the user does on the ride status screen: the buttons, the map and the itinerary.
 */
sealed interface RideStatusEvent {
    data object Back : RideStatusEvent
    data object Details : RideStatusEvent
    data object Done : RideStatusEvent
    data object EditPassengers : RideStatusEvent
    data object MyLocation : RideStatusEvent
    data object NavMenu : RideStatusEvent
    data object OnShuttleClicked : RideStatusEvent
    /**
     * Three cases carry a station id: the station, marker and hop text taps. Each is equal to
     * another only when the ids match, and the rest are singletons.
     */
    data class OnStationClicked(val stationId: String) : RideStatusEvent
    data object Share : RideStatusEvent
    data object Ticket : RideStatusEvent
    data object ToggleMap : RideStatusEvent
    data object UnlockDoor : RideStatusEvent
    data object UnlockBannerClicked : RideStatusEvent
    data object MapMovedByUser : RideStatusEvent
    data class MarkerClicked(val stationId: String) : RideStatusEvent
    data object HopsClicked : RideStatusEvent
    data class HopTextClicked(val stationId: String) : RideStatusEvent
}
