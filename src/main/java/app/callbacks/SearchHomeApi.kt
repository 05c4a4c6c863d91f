package app.callbacks

import com.dormeria.feature.ride.creation.search.repositories.SavedAddresses

interface SearchHomeApi {

    suspend fun fetchHome(refresh: Boolean): SearchHomeApi.Result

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

}
