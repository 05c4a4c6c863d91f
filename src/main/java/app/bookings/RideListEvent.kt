package app.bookings

sealed interface RideListEvent {
    /**
     * Because moreOptions is a Set, duplicate options collapse and equality ignores order.
     */
    data class OnMoreClick(val moreOptions: Set<MoreOption>, val isUpcoming: Boolean) : RideListEvent {
        /** True when the options belong to a ride of the active (upcoming) tab. */
        val activeTab: Boolean get() = isUpcoming
    }
    data class OnItemClick(val rideId: String) : RideListEvent
    data class OnSeriesClick(val seriesId: String) : RideListEvent
}
