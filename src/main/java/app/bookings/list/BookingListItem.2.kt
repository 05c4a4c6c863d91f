/*
 * Defines the two kinds of row the bookings list shows, single rides and ride series, each tagged
 * with an ItemType.
 */
package app.bookings.list

import app.text.TextRef

sealed class BookingListItem {

    /**
     * BookingList reads this value to group items and pick a cast. Each subclass sets its own
     * default, and the value must stay at that default or the cast fails.
     */
    abstract val type: ItemType

    enum class ItemType {
        RIDE, RIDE_SERIES
    }

    data class Ride(
        val rideId: RideId,
        val headline: TextRef,
        val fromText: String,
        val toText: String,
        val paymentText: TextRef?,
        val cancelledText: TextRef?,
        val moreOptions: List<TextRef>,
        val partOfSeries: Boolean,
        val publicTransportTicketRequired: Boolean,
        val sectionHeader: TextRef,
        override val type: ItemType = ItemType.RIDE
    ) : BookingListItem()

    data class EldeZo(
        val seriesId: String,
        val headline: TextRef,
        val fromText: String,
        val toText: String,
        val ridesInSeriesText: TextRef,
        val moreOptions: List<TextRef>,
        override val type: ItemType = ItemType.RIDE_SERIES
    ) : BookingListItem()
}
