/*
 * Drives a location-search screen through one LocationState stream that moves between loading, a
 * ready home view (favorites, saved home and work addresses, filters) and a search view of hub
 * results. loadInitialData emits LoadingState and then a ready state built from fetched home data.
 * Three collectors started in init keep filters and favorites in step with their repositories and
 * turn debounced query events into search states. Query text passes through openLocationPicker,
 * which records activeQuery before emitting, so results for a query that is no longer active are
 * dropped. Chosen places leave on selectPlaceEvent, and messages leave as TextRef values from
 * errorEvent.
 */
package ride.creation.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.SearchFilter
import app.callbacks.SearchHomeApi
import app.contract.StateFactoryHolder
import app.contract.values
import app.flow.toLoggedStateFlow
import app.places.ParamFactory
import app.poi.PoiLocation
import app.resources.AppResourceIds
import app.result.Result
import app.storage2.FavoritesRepository
import app.storage2.SearchFiltersRepository
import app.text.TextRef
import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite
import com.dormeria.feature.ride.creation.search.repositories.SavedAddresses
import com.dormeria.feature.ride.creation.search.repositories.UserSavedAddressesRepository
import geocoding.GeocodingSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ride.search.mapping.AddressMappers
import ride.search.mapping.applySelectedTypes
import ride.search.mapping.markFavorites
import ride.search.mapping.toAddressItem
import ride.search.mapping.toSavedStationDetails
import ride.search.mapping.toSearchState
import search.SearchService

/**
 * Every action runs in viewModelScope, so pending searches, resolutions and repository writes are
 * cancelled when the ViewModel is cleared.
 */
class SearchViewModel(
    private val parameters: SearchView.Parameters,
    private val getReadyDataAction: SearchHomeApi,
    private val getSearchDataAction: SearchService,
    private val resolvePlaceAction: ParamFactory,
    private val endGeocodingSessionAction: GeocodingSession,
    private val favoritesRepository: FavoritesRepository,
    private val searchFiltersRepository: SearchFiltersRepository,
    private val userSavedAddressesRepository: UserSavedAddressesRepository
) : SearchView, ViewModel() {

    /**
     * Starts in LoadingState. Until loadInitialData emits a ready state, the filter collector
     * changes nothing and the favorites collector returns the state unchanged.
     */
    private val uiState: MutableStateFlow<LocationState> =
        toLoggedStateFlow(LocationState.LoadingState, viewModelScope, "Search")
    override fun observeEvents(): StateFlow<LocationState> = uiState

    /**
     * A MutableSharedFlow with no replay or buffer drops a value when nothing is collecting. A
     * selection emitted before observeSuggestions is collected is therefore lost.
     */
    private val selectPlaceEvent = MutableSharedFlow<PoiLocation.AddressLocation>()
    override fun observeSuggestions(): Flow<PoiLocation.AddressLocation> = selectPlaceEvent

    /**
     * Carries both failure messages and confirmations such as homeAddressSaved. Its TextRef values
     * are exposed through observeFavorites.
     */
    private val errorEvent = StateFactoryHolder.factory.create()
    private val errorMessages = errorEvent.provideSource().values<TextRef>()
    override fun observeFavorites(): Flow<TextRef> = errorMessages

    private val searchQueryEvent = MutableSharedFlow<Pair<String, LocationState.SearchState.SearchType>>()
    /**
     * Holds the latest non-empty query with its type, or null once the field is emptied. The
     * search collector compares against it after each search returns.
     */
    private var activeQuery: Pair<String, LocationState.SearchState.SearchType>? = null

    init {
        // Started before the collectors below, so the LoadingState emit comes first and the ready
        // state arrives once fetchHome returns.
        loadInitialData()

        viewModelScope.launch {
            // Filter changes are applied only to a ReadyState. A change that arrives during
            // loading or searching is not applied by this collector.
            searchFiltersRepository.filters.collectLatest { selectedSearchTypes ->
                uiState.update { state ->
                    when (state) {
                        is LocationState.ReadyState ->
                            state.copy(filters = state.filters.applySelectedTypes(selectedSearchTypes))
                        else -> state
                    }
                }
            }
        }

        viewModelScope.launch {
            favoritesRepository.favoriteAddresses().collectLatest { favorites ->
                uiState.update { state ->
                    when (state) {
                        is LocationState.ReadyState -> {
                            // In the ready view, the favorites list is rebuilt from scratch from
                            // the repository's current addresses.
                            state.copy(
                                favorites = favorites
                                    .map { AddressMappers.toFavoriteAddress(it).toAddressItem() }
                            )
                        }

                        is LocationState.SearchState -> {
                            // In the search view, the hub list is kept and only marked against the
                            // favorites, so results stay on screen when a favorite is added or
                            // removed.
                            state.copy(hubs = state.hubs.markFavorites(favorites))
                        }

                        is LocationState.LoadingState -> state
                    }
                }
            }
        }

        viewModelScope.launch {
            // Only a query left unchanged for 400 ms is searched. Typing "ber" then "berl" within
            // that window searches "berl" alone, and collectLatest cancels a search still running
            // when a newer query passes the debounce.
            searchQueryEvent
                .debounce(400)
                .collectLatest { (query, type) ->
                    val data = getSearchDataAction.search(query.trim())
                    // Drops stale results. If a search for ("berl", General) returns after the
                    // field was cleared (activeQuery null) or retyped, nothing is emitted.
                    if (activeQuery != (query to type)) return@collectLatest
                    // A connection error adds a message but does not stop the emit below, so the
                    // state built from the returned data is still shown.
                    if (data.connectionError) {
                        errorEvent.emit(TextRef.ofResource(AppResourceIds.loadingError))
                    }
                    // The query is trimmed the same way as the search input. The state then takes
                    // the caller's searchType in place of the mapper's.
                    uiState.emit(
                        AddressMappers.toProviderSearchState(data, query.trim(), parameters.showFilters, parameters.lounge)
                            .copy(searchType = type)
                    )
                }
        }
    }

    override fun saveFavorite(favorite: AddressFavorite) {
        viewModelScope.launch { favoritesRepository.addFavorite(favorite) }
    }

    override fun showLocationSearch(placeId: String) {
        // Removes the favorite with this placeId from the repository. The state is not changed
        // here.
        viewModelScope.launch { favoritesRepository.remove(placeId) }
    }

    /**
     * Collapses the settings dropdown. navigateBack expands it, and both do nothing outside
     * ReadyState.
     */
    override fun showFavorites() {
        viewModelScope.launch {
            val s = uiState.value
            if (s is LocationState.ReadyState) {
                uiState.emit(s.copy(isSettingsDropDownExpanded = false))
            }
        }
    }

    /**
     * Each of the four filter setters writes one type: here PointOfInterests; setSearchEnabled
     * writes LastRides, setLoading writes Favorites and setRefreshing writes FixedStations. The
     * screen changes only through the filters collector in init.
     */
    override fun setFavoriteEnabled(enabled: Boolean) {
        viewModelScope.launch {
            searchFiltersRepository.setEnabled(enabled, SearchFilter.SearchType.PointOfInterests)
        }
    }

    override fun setSearchEnabled(enabled: Boolean) {
        viewModelScope.launch {
            searchFiltersRepository.setEnabled(enabled, SearchFilter.SearchType.LastRides)
        }
    }

    override fun setLoading(enabled: Boolean) {
        viewModelScope.launch {
            searchFiltersRepository.setEnabled(enabled, SearchFilter.SearchType.Favorites)
        }
    }

    override fun setRefreshing(enabled: Boolean) {
        viewModelScope.launch {
            searchFiltersRepository.setEnabled(enabled, SearchFilter.SearchType.FixedStations)
        }
    }

    override fun navigateBack() {
        viewModelScope.launch {
            val s = uiState.value
            if (s is LocationState.ReadyState) {
                uiState.emit(s.copy(isSettingsDropDownExpanded = true))
            }
        }
    }

    /**
     * Acts on the saved home address. A named Place is resolved by placeId and then emitted as a
     * selection. A named Station emits its stored location directly, with no resolve. An empty
     * name or no saved address opens an empty Home search, which openLocationPicker sends on to
     * openTimePicker.
     */
    override fun clearSearch() {
        viewModelScope.launch {
            val original = uiState.value
            if (original is LocationState.ReadyState) {
                val saved = original.savedAddresses.home
                when (saved) {
                    is SavedAddresses.SavedAddress.Place -> {
                        if (saved.name.isEmpty()) {
                            openLocationPicker("", LocationState.SearchState.SearchType.Home)
                        } else {
                            setLocationText(saved.placeId)
                        }
                    }

                    is SavedAddresses.SavedAddress.Station -> {
                        if (saved.name.isEmpty()) {
                            openLocationPicker("", LocationState.SearchState.SearchType.Home)
                        } else {
                            val addr = saved.location
                            showAddressPicker(addr.toSavedStationDetails())
                        }
                    }

                    else -> {
                        openLocationPicker("", LocationState.SearchState.SearchType.Home)
                    }
                }
            }
        }
    }

    /**
     * Same branching as clearSearch, but for the saved work address and the Work search type.
     */
    override fun showEmptyState() {
        viewModelScope.launch {
            val original = uiState.value
            if (original is LocationState.ReadyState) {
                val saved = original.savedAddresses.work
                when (saved) {
                    is SavedAddresses.SavedAddress.Place -> {
                        if (saved.name.isEmpty()) {
                            openLocationPicker("", LocationState.SearchState.SearchType.Work)
                        } else {
                            setLocationText(saved.placeId)
                        }
                    }

                    is SavedAddresses.SavedAddress.Station -> {
                        if (saved.name.isEmpty()) {
                            openLocationPicker("", LocationState.SearchState.SearchType.Work)
                        } else {
                            val addr = saved.location
                            showAddressPicker(addr.toSavedStationDetails())
                        }
                    }

                    else -> {
                        openLocationPicker("", LocationState.SearchState.SearchType.Work)
                    }
                }
            }
        }
    }

    override fun showTimeRange(
        place: LocationState.SearchState.TransportationHub,
        searchType: LocationState.SearchState.SearchType
    ) {
        viewModelScope.launch {
            // General resolves the hub as a selection. Home and Work store the hub's title and id
            // as a Place, emit a confirmation and reload, which leaves the search view through
            // LoadingState.
            when (searchType) {
                LocationState.SearchState.SearchType.General -> {
                    setLocationText(place.id)
                }

                LocationState.SearchState.SearchType.Home -> {
                    userSavedAddressesRepository.setHome(SavedAddresses.SavedAddress.Place(place.title, place.id))
                    errorEvent.emit(TextRef.ofResource(SearchResourceIds.homeAddressSaved))
                    loadInitialData()
                }

                LocationState.SearchState.SearchType.Work -> {
                    userSavedAddressesRepository.setWork(SavedAddresses.SavedAddress.Place(place.title, place.id))
                    errorEvent.emit(TextRef.ofResource(SearchResourceIds.workAddressSaved))
                    loadInitialData()
                }
            }
        }
    }

    override fun openLocationPicker(query: String?, searchType: LocationState.SearchState.SearchType) {
        // An empty query clears activeQuery, so any search in flight is discarded, and shows the
        // blank picker. Otherwise activeQuery is set before the launch so the collector's
        // comparison already sees the new pair.
        if (query.isNullOrEmpty()) {
            activeQuery = null
            openTimePicker(searchType)
        } else {
            activeQuery = query to searchType
            viewModelScope.launch { searchQueryEvent.emit(query to searchType) }
        }
    }

    override fun openTimePicker(searchType: LocationState.SearchState.SearchType) {
        viewModelScope.launch {
            val currentState = uiState.value
            // General returns to the home view by reloading. Home and Work show an empty search
            // carrying lounge and showFilters from whatever state is current.
            when (searchType) {
                LocationState.SearchState.SearchType.General -> {
                    loadInitialData()
                }

                LocationState.SearchState.SearchType.Home -> {
                    uiState.emit(
                        LocationState.SearchState(
                            hubs = emptyList(),
                            searchType = LocationState.SearchState.SearchType.Home,
                            locationName = "",
                            lounge = currentState.lounge,
                            showFilters = currentState.showFilters
                        )
                    )
                }

                LocationState.SearchState.SearchType.Work -> {
                    uiState.emit(
                        LocationState.SearchState(
                            hubs = emptyList(),
                            searchType = LocationState.SearchState.SearchType.Work,
                            locationName = "",
                            lounge = currentState.lounge,
                            showFilters = currentState.showFilters
                        )
                    )
                }
            }
        }
    }

    /**
     * In ReadyState, clears the stored addresses and then resets the shown ones to a default
     * SavedAddresses(), so the view matches without a reload.
     */
    override fun focusLocationField() {
        viewModelScope.launch {
            val s = uiState.value
            if (s is LocationState.ReadyState) {
                userSavedAddressesRepository.clear()
                uiState.emit(s.copy(savedAddresses = SavedAddresses()))
            }
        }
    }

    /**
     * From ReadyState, opens an empty Work search. dismiss does the same with Home.
     */
    override fun showMap() {
        viewModelScope.launch {
            val s = uiState.value
            if (s is LocationState.ReadyState) {
                openLocationPicker("", LocationState.SearchState.SearchType.Work)
            }
        }
    }

    override fun showKeyboard() {
        // Ends the geocoding session. No state is changed.
        viewModelScope.launch { endGeocodingSessionAction.end() }
    }

    /**
     * Success emits the resolved location to observeSuggestions. Failure sends the error's message
     * through errorEvent.
     */
    override fun setLocationText(placeId: String) {
        viewModelScope.launch {
            when (val details = resolvePlaceAction.resolve(placeId)) {
                is Result.Success -> selectPlaceEvent.emit(details.data)
                is Result.Failure -> errorEvent.emit(details.error.message)
            }
        }
    }

    override fun showAddressPicker(station: PoiLocation.AddressLocation) {
        // Emits the location as given, with no resolution step.
        viewModelScope.launch { selectPlaceEvent.emit(station) }
    }

    override fun showResults() {
        loadInitialData()
    }

    override fun dismiss() {
        viewModelScope.launch {
            val s = uiState.value
            if (s is LocationState.ReadyState) {
                openLocationPicker("", LocationState.SearchState.SearchType.Home)
            }
        }
    }

    /**
     * Each call starts its own load. LoadingState is emitted first, so the UI shows loading and
     * the collectors leave the state alone until the fetched data is mapped with the screen
     * parameters.
     */
    private fun loadInitialData() {
        viewModelScope.launch {
            uiState.emit(LocationState.LoadingState)
            val data = getReadyDataAction.fetchHome(parameters.showFilters)
            if (data.connectionError) {
                errorEvent.emit(TextRef.ofResource(AppResourceIds.loadingError))
            }
            uiState.emit(data.toSearchState(parameters.locationName, parameters.lounge, parameters.showFilters
            ))
        }
    }
}
