package app.bookings

import app.bookings.list.RideDetail

data class State(
    val hasOngoingRide: Boolean,
    val tabs: Set<RideTab>,
) {

    /**
     * Computed once at construction. Rides are concatenated in the set's iteration order, which
     * for setOf is insertion order.
     */
    val rides: List<RideDetail> = tabs.fold(emptyList()) { acc, v ->
        acc + when (v) {
            is RideTab.Active -> v.rides
            is RideTab.Past -> v.rides
        }
    }

    /**
     * Throws NoSuchElementException if no tab is selected. If several are selected, the first in
     * set order wins.
     */
    val selectedTab: RideTab
        get() = tabs.first { it.selected }

    companion object {
        /**
         * A getter, so every access builds a new State with both tabs loading and Active selected.
         */
        val initialState: State
            get() = State(
                hasOngoingRide = false,
                tabs = setOf(
                    RideTab.Active(
                        selected = true,
                        isLoading = true,
                        rides = emptyList(),
                        eldeZo = emptyList()
                    ),
                    RideTab.Past(
                        selected = false,
                        isLoading = true,
                        rides = emptyList()
                    )
                )
            )
    }
}
