/*
 * Holds the ride list screen's tabs and ongoing-ride flag, deriving a flat ride list and the
 * selected tab.
 */
package app.bookings

import app.bookings.list.RideDetail

data class State(
    val hasOngoingRide: Boolean,
    val tabs: Set<RideTab>,
) {

    /**
     * Built once at construction by appending each tab's rides in set iteration order, which for
     * setOf is insertion order.
     */
    val rides: List<RideDetail> = tabs.fold(emptyList()) { acc, v ->
        acc + when (v) {
            is RideTab.ActiveTab -> v.rides
            is RideTab.PastTab -> v.rides
        }
    }

    /**
     * Throws NoSuchElementException if no tab is selected; with several selected, the first wins.
     */
    val selectedTab: RideTab
        get() = tabs.first { it.selected }

    companion object {
        fun initial(): State = initialState

        val initialState: State
            get() = State(
                hasOngoingRide = false,
                tabs = setOf(
                    RideTab.ActiveTab(
                        selected = true,
                        isLoading = true,
                        rides = emptyList(),
                        eldeZo = emptyList()
                    ),
                    RideTab.PastTab(
                        selected = false,
                        isLoading = true,
                        rides = emptyList()
                    )
                )
            )
    }
}
