package ride.search.mapping

import app.callbacks.FavoritePlace
import app.display.TripPoint
import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite
import search.SearchService

/**
 * The address mappers under the names the search view model calls them by.
 */
object AddressMappers {

    fun toFavoriteAddress(favorite: AddressFavorite): FavoritePlace = favorite.toFavoritePlace()

    fun toProviderSearchState(
        result: SearchService.Result,
        locationName: String,
        showSearchFilters: Boolean,
        lounge: TripPoint?,
    ) = result.toSearchState(locationName, showSearchFilters, lounge)
}
