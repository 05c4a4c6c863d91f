package app.bookings.list

import app.display.TicketSource

/**
 * What a booking offers in its "more" menu: actions on a single ride, or on a ride series.
 */
sealed interface RideBookingActions {
    sealed interface Action : RideBookingActions {
        data class Ticket(val rideId: String) : Action
        data class Invoice(val rideId: String) : Action
        data class Receipt(val ticket: TicketSource) : Action
        data class Support(val rideId: String) : Action
        data class Share(val rideId: String) : Action
        data class Details(val url: String) : Action
        data class Help(val seriesId: String) : Action
        data class Cancel(val rideId: String) : Action
    }

    sealed interface SeriesAction : RideBookingActions {
        data class CancelAction(val seriesId: String) : SeriesAction
    }
}

typealias MenuOption = RideBookingActions

typealias BookingOption = RideBookingActions.SeriesAction
