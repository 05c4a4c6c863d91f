package app.bookings

sealed interface RideListEvent {
    /**
     * Because moreOptions is a Set, duplicate options collapse and equality ignores order.
     */
    data class OnMoreClick(val moreOptions: Set<MoreOption>, val isActiveTab: Boolean) : RideListEvent
    data class OnItemClick(val rideId: String) : RideListEvent
    data class OnSeriesClick(val seriesId: String) : RideListEvent
}
