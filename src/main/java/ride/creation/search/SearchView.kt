/*
 * Declares the contract between the search screen and its logic: one-way commands that drive the
 * UI, plus flows that the logic collects. Parameters carries the mapped startup input. The two
 * default methods only alias observeEvents and observeSuggestions, so an implementation needs to
 * supply just those two flows.
 */
package ride.creation.search

import app.display.TripPoint
import app.poi.PoiLocation
import app.text.TextRef
import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ride.creation.search.LocationState.SearchState.SearchType
import ride.creation.search.LocationState.SearchState.TransportationHub

interface SearchView {

    /**
     * Built by ParametersMapper.toParameters, so locationName is never null; it is empty when the
     * source had no name.
     */
    data class Parameters(
        val lounge: TripPoint?,
        val locationName: String,
        val showFilters: Boolean,
    )

    fun dismiss()

    fun navigateBack()
    fun showMap()

    fun showAddressPicker(address: PoiLocation.AddressLocation)

    fun focusLocationField()

    fun clearSearch()

    fun setLocationText(locationText: String)

    fun showKeyboard()

    fun showFavorites()

    fun showResults()

    fun showEmptyState()

    fun showTimeRange(timeRange: TransportationHub, searchType: SearchType)

    fun showLocationSearch(query: String)

    fun openLocationPicker(query: String?, searchType: SearchType)

    fun openTimePicker(searchType: SearchType)

    fun setFavoriteEnabled(enabled: Boolean)

    fun setSearchEnabled(enabled: Boolean)

    fun setLoading(loading: Boolean)

    fun setRefreshing(refreshing: Boolean)

    fun saveFavorite(favorite: AddressFavorite)

    /**
     * This is a StateFlow, so a new collector receives the current LocationState at once rather
     * than waiting for the next change.
     */
    fun observeEvents(): StateFlow<LocationState>

    fun observeSuggestions(): Flow<PoiLocation.AddressLocation>

    fun observeFavorites(): Flow<TextRef>

    /** The screen state; the same flow as observeEvents. */
    fun observeUiState(): StateFlow<LocationState> = observeEvents()

    /** The locations the user picks; the same flow as observeSuggestions. */
    fun observeSelectedLocation(): Flow<PoiLocation.AddressLocation> = observeSuggestions()
}
