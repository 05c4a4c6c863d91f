package app.display

/**
 * Where a ride's ticket opens from the bookings menu: one link ([Direct]), or a choice among
 * per-passenger entries ([Choice]). [TicketSource] is the data behind both.
 */
sealed interface RouteTarget {

    sealed interface Direct : RouteTarget {
        val link: String
    }

    sealed interface Choice : RouteTarget {
        /** The link that stands for the whole ride's tickets. */
        val rideId: String
        val entries: List<Entry>
    }

    sealed interface Entry {
        val label: String
        val appId: TicketIdent
        val link: String?
    }
}
