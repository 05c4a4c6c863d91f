package app.search.action

import app.poi.PoiLocation.AddressLocation
import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite
import ride.creation.search.LocationState.SearchState.SearchType
import ride.creation.search.LocationState.SearchState.TransportationHub

/**
 * Every event the search screen can send is one of these subtypes. Because the interface is
 * sealed, a `when` expression over it can be exhaustive without an `else` branch, so adding a
 * subtype makes such handlers fail to compile until the new case is covered.
 */
sealed interface SearchAction {

    /**
     * Called when the back gesture is intercepted by the search screen
     */
    data object OnBackPressed : SearchAction

    /**
     * Retrieves the appropriate address that fits the [searchType] and builds the destination from it
     */
    data class OnSearchHubClick(val hub: TransportationHub, val searchType: SearchType) : SearchAction

    /**
     * Updates the location state according to the given [query]
     * Pulls can be made during user input and end in [query] = ""
     */
    data class OnSearch(val query: String, val searchType: SearchType) : SearchAction

    /**
     * Empties the fetched search results from previously polled/[SearchAction.OnSearch]
     */
    data class OnClearSearch(val searchType: SearchType) : SearchAction

    /**
     * Opens up a dialog for input about the location search result
     */
    data class OnPointOfInterestClick(val poi: AddressLocation) : SearchAction

    /**
     * Creates and CTA to start a new ride to [destination]
     */
    data class OnLastRideClick(val destination: AddressLocation) : SearchAction

    /**
     * Creates and CTA to start a new ride to the favorite place with the given [placeId]
     */
    data class OnFavoritePlaceClick(val placeId: String) : SearchAction

    /**
     * Creates and CTA to start a new ride to the place associated with the given [placeId]
     */
    data class OnNoFavIconClick(val placeId: String) : SearchAction

    /**
     * Creates and CTA to start a new ride to the home address
     */
    data object OnHomeAddressClick : SearchAction

    /**
     * Creates and CTA to start a new ride to the work address
     */
    data object OnWorkAddressClick : SearchAction

    /**
     * Sets the address edition state
     */
    data object OnFavIconClick : SearchAction

    /**
     * Saves the location [favorite] as a favorite address
     */
    data class OnFavSaveClick(val favorite: AddressFavorite) : SearchAction

    /**
     * Reverts an UI state back to normal address search mode
     */
    data object OnFavCancelClick : SearchAction

    /**
     * The payload-free actions from here on are data objects, so each is a single shared instance.
     * Two dispatches of the same action compare equal, which matters to any consumer that drops
     * repeated equal values. Their `toString` is just the type name, which keeps logged actions
     * readable.
     */
    data object OnSettingsClick : SearchAction

    data object OnChangeHomeAddressClick : SearchAction

    data object OnChangeWorkAddressClick : SearchAction

    data object OnClearSavedAddresses : SearchAction

    data object OnQuitSetAddressEditModeClick : SearchAction

    data object OnDismissSettingsDropDownMenuClick : SearchAction

    /**
     * Select to show favorites
     */
    data class OnFavoritesFilterClick(val isSelected: Boolean) : SearchAction

    /**
     * Select to show last rides
     */
    data class OnLastRidesFilterClick(val isSelected: Boolean) : SearchAction

    /**
     * Select to only show fixed stations
     */
    data class OnFixedStationsFilterClick(val isSelected: Boolean) : SearchAction

    /**
     * Select to only show near by points of Interests
     */
    data class OnPointOfInterestsFilterClick(val isSelected: Boolean) : SearchAction

    /**
     * When the user click on one of the fixed destinations
     */
    data class OnFixedStationClick(val station: AddressLocation) : SearchAction
}
