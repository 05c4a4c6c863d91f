package app.model

import app.display.Passenger
import app.display.RatingArgs
import app.display.TicketSource as TicketData
import app.constraints.BookingConstraints
import app.text.TextRef

/**
 * Open, so scenes of other packages (such as the station details signal) travel on the same
 * streams; a `when` over scenes needs an else branch.
 */
interface Scene {
    data object NavigateBack : Scene

    /**
     * Carries rideId along with the passengers and constraints.
     */
    data class Details(
        val passengers: List<Passenger>,
        val constraints: BookingConstraints,
        val rideId: String,
    ) : Scene

    data class Rating(
        val ratingArgs: RatingArgs,
    ) : Scene

    data class RideInformation(
        val rideInformation: TextRef,
    ) : Scene

    data class Ticket(
        val ticketData: TicketData,
    ) : Scene

    data object CompleteScene : Scene

    data object Active : Scene

    data object Idle : Scene

    data object Historical : Scene

    data object RideEvent : Scene

    data object Event : Scene

    companion object {
        @Suppress("FunctionName")
        fun TicketData(ticketData: TicketData): Scene = Ticket(ticketData)
    }
}
