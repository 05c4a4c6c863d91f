package app.bookings

import analytics.events.Trackable
import app.bookings.list.BookingListItem
import app.text.TextRef

/**
 * The bookings screen's UI state: the tabs of [State] with their bookings formatted as list items.
 */
data class GetRegistrationDetailsInitialDataAction(
    val hasOngoingRide: Boolean,
    val tabs: Set<BookingsTab>,
) {
    /**
     * Throws NoSuchElementException if no tab is selected, like [State.selectedTab].
     */
    val selectedTab: BookingsTab
        get() = tabs.first { it.isSelected }
}

/**
 * A tab as the bookings screen shows it.
 */
sealed interface BookingsTab {
    val index: Int
    val isSelected: Boolean
    val loading: Boolean
    val title: TextRef
    val trackingEvent: Trackable
}

data class ActiveTab(
    override val index: Int,
    override val isSelected: Boolean,
    override val loading: Boolean,
    override val title: TextRef,
    override val trackingEvent: Trackable,
    val rides: List<BookingListItem.Ride>,
    val eldeZo: List<BookingListItem.EldeZo>,
) : BookingsTab {
    constructor(tab: RideTab.ActiveTab, rides: List<BookingListItem.Ride>, eldeZo: List<BookingListItem.EldeZo>) :
        this(tab.index, tab.selected, tab.isLoading, tab.title, tab.trackingEvent, rides, eldeZo)
}

data class PastTab(
    override val index: Int,
    override val isSelected: Boolean,
    override val loading: Boolean,
    override val title: TextRef,
    override val trackingEvent: Trackable,
    val rides: List<BookingListItem.Ride>,
) : BookingsTab {
    constructor(tab: RideTab.PastTab, rides: List<BookingListItem.Ride>) :
        this(tab.index, tab.selected, tab.isLoading, tab.title, tab.trackingEvent, rides)
}
