/*
 * Builds the set of search filters offered to the user from the persisted selected types and the
 * currently selected product. LastRides and Favorites are always included. FixedStations and
 * PointOfInterests are added only when the selected product's features report them. If the product
 * lookup fails, only the two default filters are returned and a warning is logged.
 */
package app.callbacks

import app.result.Result
import app.selectedproduct.GetSelectedProductAction
import app.storage2.SearchFiltersRepository
import kotlinx.coroutines.flow.first
import logging.LogLevel
import logging.Logger

class ProductSearchFilters(
    private val searchFiltersRepository: SearchFiltersRepository,
    private val selectedProductAction: GetSelectedProductAction
) : SingleFlight {

    /**
     * The filter is marked selected only when its type is in the stored selection; with
     * {Favorites} stored, LastRides comes out unselected and Favorites selected.
     */
    private fun createFilter(
        type: SearchFilter.SearchType,
        selectedTypes: Set<SearchFilter.SearchType>
    ): SearchFilter = SearchFilter(type, selectedTypes.contains(type))

    private fun defaultFilters(selectedTypes: Set<SearchFilter.SearchType>): Set<SearchFilter> {
        return setOf(
            createFilter(SearchFilter.SearchType.LastRides, selectedTypes),
            createFilter(SearchFilter.SearchType.Favorites, selectedTypes)
        )
    }

    override suspend fun loadFilters(): Set<SearchFilter> {

        val filterItems = mutableSetOf<SearchFilter>()

        val selectedTypes = searchFiltersRepository.selectedTypes()
        filterItems.addAll(defaultFilters(selectedTypes))

        // Only the first emission of the selected-product flow is used, and the call suspends
        // until it arrives.
        val selectedProductResult = selectedProductAction().first()

        when (selectedProductResult) {
            is Result.Failure -> if (Logger.isLoggable(LogLevel.WARN)) {
                Logger.warn(filterItems, "Can't get selected product... Return only default filters", null)
            }
            is Result.Success -> {

                val product = selectedProductResult.data

                // The two feature checks are independent, so a product can add neither, one or
                // both extra filters.
                if (product.features.hasFixedStations())
                    filterItems.add(createFilter(SearchFilter.SearchType.FixedStations, selectedTypes))

                if (product.features.hasPointsOfInterest())
                    filterItems.add(createFilter(SearchFilter.SearchType.PointOfInterests, selectedTypes))
            }
        }

        return filterItems
    }
}
