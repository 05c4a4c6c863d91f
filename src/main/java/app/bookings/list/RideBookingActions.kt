/*
 * Defines the entries of a booking's more menu and the order they are shown in. Each entry class
 * gets its place from the BookingOption sub-interface it implements, which fixes sortKey. Each
 * entry also exposes its id, target or url through that interface's property. Ride actions sort
 * from 0 to 7, and the series action sorts at 8, after all of them.
 */
package app.bookings.list

import app.display.RouteTarget
import app.display.TicketSource

/**
 * What a booking offers in its "more" menu: actions on a single ride, or on a ride series.
 */
sealed interface RideBookingActions : BookingOption {
    sealed interface Action : RideBookingActions {
        /**
         * Through Cancel this entry sorts at 1, and its id is the ride id. The other ride actions
         * follow the same pattern, so sorted ascending the menu reads Help, Ticket, Invoice,
         * Support, Share, Receipt, Details, Cancel.
         */
        data class Ticket(val rideId: String) : Action, BookingOption.RideOption.Cancel {
            override val id get() = rideId
        }
        data class Invoice(val rideId: String) : Action, BookingOption.RideOption.Modify {
            override val id get() = rideId
        }
        /**
         * The ticket doubles as the Route target, so TicketSource has to be a RouteTarget.
         */
        data class Receipt(val ticket: TicketSource) : Action, BookingOption.RideOption.Route {
            override val target get() = ticket
        }
        data class Support(val rideId: String) : Action, BookingOption.RideOption.Pay {
            override val id get() = rideId
        }
        data class Share(val rideId: String) : Action, BookingOption.RideOption.Reschedule {
            override val id get() = rideId
        }
        /**
         * url is a constructor property here, so no getter is needed.
         */
        data class Details(override val url: String) : Action, BookingOption.RideOption.External
        data class Help(val seriesId: String) : Action, BookingOption.RideOption.Rebook {
            override val id get() = seriesId
        }
        data class Cancel(val rideId: String) : Action, BookingOption.RideOption.Details {
            override val id get() = rideId
        }
    }

    /**
     * Extending Series puts every series action at sortKey 8.
     */
    sealed interface SeriesAction : RideBookingActions, BookingOption.SeriesOption.Series {
        data class CancelAction(val seriesId: String) : SeriesAction {
            override val id get() = seriesId
        }
    }
}

typealias MenuOption = RideBookingActions

/**
 * The bookings screen's view of a "more" menu entry: what each entry opens, and where it sits in
 * the menu ([sortKey], ascending).
 */
sealed interface BookingOption {
    /**
     * The value is fixed per sub-interface, so two entries of the same kind tie.
     */
    val sortKey: Int

    sealed interface RideOption : BookingOption {
        /** Opens the ride's series. */
        sealed interface Rebook : RideOption {
            val id: String
            override val sortKey get() = 0
        }
        sealed interface Cancel : RideOption {
            val id: String
            override val sortKey get() = 1
        }
        sealed interface Modify : RideOption {
            val id: String
            override val sortKey get() = 2
        }
        sealed interface Pay : RideOption {
            val id: String
            override val sortKey get() = 3
        }
        sealed interface Reschedule : RideOption {
            val id: String
            override val sortKey get() = 4
        }
        sealed interface Route : RideOption {
            val target: RouteTarget
            override val sortKey get() = 5
        }
        sealed interface External : RideOption {
            val url: String
            override val sortKey get() = 6
        }
        /** Opens the ride's cancellation. */
        sealed interface Details : RideOption {
            val id: String
            override val sortKey get() = 7
        }
    }

    sealed interface SeriesOption : BookingOption {
        /** Opens the series' cancellation. */
        sealed interface Series : SeriesOption {
            val id: String
            override val sortKey get() = 8
        }
    }
}
