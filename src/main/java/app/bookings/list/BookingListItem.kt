/*
 * Models the rows of a booking list as a sealed set of two variants, a single Ride and an EldeZo
 * carrying a seriesId. Each variant fixes its ItemType, so code can branch on type without a type
 * check.
 */
package app.bookings.list

import app.text.TextRef

sealed interface BookingListItem {
    val type: ItemType

    data class Ride(
        val rideId: String,
        val moreOptions: Set<MenuOption>,
        val headline: TextRef,
        val fromText: String,
        val toText: String,
        val paymentText: TextRef?,
        val isPublicTransportTicketRequired: Boolean,
        val isPartOfSeries: Boolean,
        val sectionHeader: TextRef,
        val cancelledText: TextRef?,
    ) : BookingListItem {
        override val type: ItemType = ItemType.RIDE

        /**
         * Read-only aliases that return the constructor flags unchanged.
         */
        val partOfSeries: Boolean get() = isPartOfSeries
        val publicTransportTicketRequired: Boolean get() = isPublicTransportTicketRequired
    }

    data class EldeZo(
        val seriesId: String,
        val headline: TextRef,
        val fromText: String,
        val toText: String,
        val ridesInSeriesText: TextRef,
        val moreOptions: Set<MenuOption>,
    ) : BookingListItem {
        /**
         * EldeZo is the variant tagged RIDE_SERIES.
         */
        override val type: ItemType = ItemType.RIDE_SERIES
    }

    enum class ItemType { RIDE_SERIES, RIDE }
}
