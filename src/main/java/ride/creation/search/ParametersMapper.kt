/*
 * Adapts one DestinationSearch.Parameters value into the two inputs the search screen uses: its
 * display parameters and its set of search types.
 */
package ride.creation.search

import app.destination.DestinationSearch
import search.SearchType

internal class ParametersMapper(
    private val parameters: DestinationSearch.Parameters,
) {

    fun toParameters(): SearchView.Parameters {

        // A null locationName becomes an empty string here.
        return SearchView.Parameters(
            parameters.lounge,
            parameters.locationName ?: "",
            parameters.showFilters
        )
    }

    fun toProductTypes(): Set<SearchType> {
        // Repeated types collapse to one entry. The when must cover every DestinationSearch.Type,
        // so a new constant needs a branch here.
        return parameters.types.map {
            when (it) {
                DestinationSearch.Type.STATIONS -> SearchType.STATIONS
                DestinationSearch.Type.PLACES -> SearchType.PLACES
            }
        }.toSet()
    }


}
