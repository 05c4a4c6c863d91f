/*
 * Loads every section of the search home screen in one call: points of interest, fixed stations,
 * last rides, favorite places, saved addresses and, optionally, filters. All loads start
 * concurrently inside a coroutineScope, are then awaited one by one, and are combined into a
 * single SearchHomeResult. Because coroutineScope is used, an exception thrown by any loader
 * cancels the remaining loads and is rethrown from fetchHome.
 */
package app.callbacks

import app.places.ListSupplier
import com.dormeria.feature.ride.creation.search.repositories.UserSavedAddressesRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ride.search.mapping.toSavedAddress

class SearchSuggestionsUseCase(
    private val getProductPointOfInterestsAction: FavoritesSearchApi,
    private val getLastRidesAction: AddressSearchApi,
    private val getProductFixedStationsAction: ProductStationsLoader,
    private val getFavoritePlacesAction: ListSupplier,
    private val getSearchFiltersAction: SingleFlight,
    private val userSavedAddressesRepository: UserSavedAddressesRepository,
) : SearchHomeApi {

    override suspend fun fetchHome(fetchFilters: Boolean) = coroutineScope {
        val pointsOfInterest =
            async { getProductPointOfInterestsAction.fetchResults().toLoadState() }
        val fixedStations =
            async { getProductFixedStationsAction.load().toFavoritesState() }
        val lastRides =
            async { getLastRidesAction.fetchResults().toSearchState() }
        val favoritePlaces =
            async { getFavoritePlacesAction().map { it.toSavedAddress() } }
        val favoriteAddresses = async { userSavedAddressesRepository.savedAddresses() }
        val filters = async {
            // When fetchFilters is false, no filter loading happens and the result carries an
            // empty set.
            if (fetchFilters) getSearchFiltersAction.loadFilters() else emptySet()
        }

        // Three of the loaders return a value paired with an error flag. connectionError is true
        // if any one of those flags is set. For example, if last rides fail while the other two
        // succeed, connectionError is still true.
        val (pointsOfInterestProduct, pointsOfInterestError) = pointsOfInterest.await()
        val (fixedStationsProduct, fixedStationsError) = fixedStations.await()
        val (lastRidesResult, lastRidesError) = lastRides.await()
        val favoritesList = favoritePlaces.await()
        val userFavoriteAddresses = favoriteAddresses.await()
        val filterSet = filters.await()
        SearchHomeApi.SearchHomeResult(
            lastRides = lastRidesResult,
            favorites = favoritesList,
            fixedStations = fixedStationsProduct,
            pointOfInterests = pointsOfInterestProduct,
            filters = filterSet,
            savedAddresses = userFavoriteAddresses,
            connectionError = pointsOfInterestError || fixedStationsError || lastRidesError
        )
    }
}
