package destinations

import app.destination.Cancel
import app.destination.Destination
import app.destination.Rating
import app.destination.RideDetailsDestination
import app.destination.Stations
import app.destination.TicketItem
import app.display.CancelArgs
import app.display.RatingArgs
import app.ticket.Ticket
import web.WebSource

// The destinations the ride status screen opens, built from what the screen has at hand.

/** Cancelling the ride [rideId]. */
fun CancelRide(rideId: String): Destination = Cancel(CancelArgs(rideId, CancelArgs.CancelType.RIDE))

/** The details of the ride [rideId], opened from its status screen rather than from a list. */
fun RideDetails(rideId: String): Destination = RideDetailsDestination(rideId, false)

/** Rating the ride [rideId] ([rating] names its version); [isPrompt] tells whether the app asked for it. */
@Suppress("UNUSED_PARAMETER")
fun RideRating(rating: RatingArgs, rideId: String, isPrompt: Boolean): Destination = Rating(RatingArgs(rideId, rating.rideVersion))

/** The details of the station the view model selected (it knows the ride and the schedules flag). */
fun StationDetails(selection: Stations): Destination = selection

/** A web page, shown like a ticket's web page. */
fun WebPage(source: WebSource): Destination = when (source) {
    is WebSource.Url -> TicketItem(Ticket.WebTicket(source.url))
}

/** The web page at [url]. */
fun WebLink(url: String): Destination = WebPage(WebSource.Url(url))
