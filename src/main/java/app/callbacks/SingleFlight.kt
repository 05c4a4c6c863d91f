package app.callbacks

/**
 * Loads the search filters the selected product offers.
 */
interface SingleFlight {
    suspend fun loadFilters(): Set<SearchFilter>
}
