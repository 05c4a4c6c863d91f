package app.model

import `as`.RatingArgs
import `as`.TicketData
import app.constraints.BookingConstraints
import app.text.TextRef

/**
 * Sealed, so an exhaustive `when` must handle every scene; adding one breaks such `when`
 * expressions until each handles it.
 */
sealed interface Scene {
    data object NavigateBack : Scene

    /**
     * Carries rideId along with the passengers and constraints.
     */
    data class NavigateToEditPassengers(
        val passengers: List<Passenger>,
        val constraints: BookingConstraints,
        val rideId: String,
    ) : Scene

    data class NavigateToRating(
        val ratingArgs: RatingArgs,
    ) : Scene

    data class ShareRideInformation(
        val rideInformation: TextRef,
    ) : Scene

    data class NavigateToTicket(
        val ticketData: TicketData,
    ) : Scene

    data object CompleteScene : Scene
}
