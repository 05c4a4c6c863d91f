/*
 * Pairs one search category with whether it is selected.
 */
package app.callbacks

data class SearchFilter(val type: SearchType, val selected: Boolean) {
    enum class SearchType {
        LastRides, Favorites, FixedStations, PointOfInterests
    }
}
