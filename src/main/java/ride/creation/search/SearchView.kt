package ride.creation.search

import app.display.TripPoint
import app.poi.PoiLocation
import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal interface SearchView {

    /**
     * locationName is non-null here; a missing name arrives as an empty string.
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

    /**
     * The search type travels with the range so the view knows which field the time belongs to.
     */
    fun showTimeRange(timeRange: TimeRange, searchType: SearchType)

    fun showLocationSearch(query: String)

    /**
     * Unlike showLocationSearch, the query may be null here, so the picker can open without
     * initial text.
     */
    fun openLocationPicker(query: String?, searchType: SearchType)

    fun openTimePicker(searchType: SearchType)

    fun setFavoriteEnabled(enabled: Boolean)

    fun setSearchEnabled(enabled: Boolean)

    fun setLoading(loading: Boolean)

    fun setRefreshing(refreshing: Boolean)

    fun saveFavorite(favorite: AddressFavorite)

    fun observeEvents(): StateFlow<*>

    fun observeSuggestions(): Flow<*>

    fun observeFavorites(): Flow<*>
}
