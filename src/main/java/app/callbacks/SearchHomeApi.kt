package app.callbacks

import com.dormeria.feature.ride.creation.search.repositories.SavedAddresses

interface SearchHomeApi {

    suspend fun fetchHome(refresh: Boolean): SearchHomeApi.SearchHomeResult

    /**
     * A connection failure is a flag here, not a separate type, so lists come alongside it.
     */
    data class Result(
        val lastRides: List<Any>,
        val favorites: List<Any>,
        val fixedStations: List<Any>,
        val pointOfInterests: List<Any>,
        val filters: Set<Any>,
        val savedAddresses: SavedAddresses,
        val isConnectionError: Boolean
    )

    /**
     * The search's start page: the rows of each kind, the filters, the saved home and work
     * addresses, and whether a source failed for lack of a connection.
     */
    data class SearchHomeResult(
        val lastRides: List<StopItem>,
        val favorites: List<FavoritePlace>,
        val fixedStations: List<FixedStationItem>,
        val pointOfInterests: List<PointOfInterestItem>,
        val filters: Set<SearchFilter>,
        val savedAddresses: SavedAddresses,
        val connectionError: Boolean
    )

}
