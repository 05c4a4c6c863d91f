/*
 * Models the states of a ride-creation location field as a sealed hierarchy of loading, search and
 * ready states. Each state carries the field's displayed name, its trip point and whether filters
 * are shown. Derived flags such as isDefault and shouldRequestFocus depend only on which subtype
 * the instance is. The ready state holds the address row lists, filter chips and saved addresses
 * the screen renders, while the search state holds hubs and the kind of search.
 */
package ride.creation.search

import app.search.action.SearchAction
import app.brand.GoogleBrand
import app.callbacks.SearchFilter
import com.dormeria.feature.ride.creation.search.repositories.SavedAddresses
import app.display.TripPoint
import app.poi.PoiLocation
import app.text.TextRef

sealed interface LocationState {
    val locationName: String
    val lounge: TripPoint?
    val showFilters : Boolean
    /**
     * True only for a SearchState whose searchType is Home or Work; the is check smart-casts this,
     * so searchType can be read. Loading and Ready states always give false.
     */
    val isHomeOrWork get() = this is SearchState &&
            (searchType == SearchState.SearchType.Home || searchType == SearchState.SearchType.Work)

    /** The end of the ride this field is for; the same as [lounge]. */
    val tripPoint: TripPoint? get() = lounge

    /** True in the ready state, where the field shows the location rather than a search. */
    val isDefault: Boolean get() = this is ReadyState

    /** True in the search state, where the search field takes focus and opens the keyboard. */
    val shouldRequestFocus: Boolean get() = this is SearchState

    /**
     * Single placeholder state with an empty name, no trip point and filters hidden.
     */
    data object LoadingState : LocationState {
        override val lounge: TripPoint? = null
        override val showFilters = false
        override val locationName = ""
    }

    /**
     * Unlike the ready state, this state carries hubs and a search kind instead of address lists
     * and filters.
     */
    data class SearchState(
        val hubs: List<TransportationHub>,
        val searchType: SearchType,
        override val locationName: String,
        override val lounge: TripPoint?,
        override val showFilters : Boolean,
    ) : LocationState {
        data class TransportationHub(
            val id: String,
            val title: String,
            val subtitle: String,
            val isFavorite: Boolean,
            val iconRes: Int
        )

        /**
         * Home and Work make isHomeOrWork true; General leaves it false.
         */
        enum class SearchType { General, Home, Work }
    }

    /**
     * The four row lists all share the AddressRows type, so one list may hold any mix of row
     * kinds.
     */
    data class ReadyState(
        override val locationName: String,
        override val lounge: TripPoint?,
        override val showFilters : Boolean,
        val favorites: List<AddressRows>,
        val lastRides: List<AddressRows>,
        val fixedStations: List<AddressRows>,
        val pointOfInterests: List<AddressRows>,
        val filters: Set<FilterItem>,
        val savedAddresses: SavedAddresses,
        val isSettingsDropDownExpanded: Boolean,
    ) : LocationState {

        /**
         * Only SavedAddressRow is identified by an id; the other kinds carry their address location
         * directly.
         */
        sealed interface AddressRows {
            /**
             * Here location returns the id string, whereas the other row kinds expose a
             * PoiLocation.AddressLocation as location.
             */
            data class SavedAddressRow(val id : String, val title: String, val address : String) : AddressRows { val location get() = id }
            /**
             * For this row and the two below, address returns subtitle, so every row kind exposes
             * an address.
             */
            data class PointOfInterestRow(val title: String, val subtitle : String, val location: PoiLocation.AddressLocation) : AddressRows { val address get() = subtitle }
            data class StopRow(val title: String, val subtitle : String, val location: PoiLocation.AddressLocation) : AddressRows { val address get() = subtitle }
            data class FixedStationRow(val title: String, val subtitle : String, val location : PoiLocation.AddressLocation) : AddressRows { val address get() = subtitle }
        }

        /**
         * Each filter's clickEvent carries the negation of its isSelected, so a click asks for the
         * opposite state.
         */
        sealed interface FilterItem {
            val name: TextRef
            val icon : Int
            val isSelected: Boolean
            val clickEvent: SearchAction
            /**
             * This is the only filter selected by default, so its default click event is
             * OnLastRidesFilterClick(false). The clickEvent default is evaluated only at
             * construction, so a copy that changes only isSelected keeps the old clickEvent.
             */
            data class LastRideFilter(
                override val isSelected: Boolean = true,
                override val name: TextRef = TextRef.CREATOR.ofResource(R.string.search_filter_last_rides),
                override val icon : Int = GoogleBrand.lastRide,
                override val clickEvent: SearchAction = SearchAction.OnLastRidesFilterClick(!isSelected),
                val type: SearchFilter.SearchType = SearchFilter.SearchType.LastRides
            ) : FilterItem

            data class FavoritesFilter(
                override val isSelected: Boolean = false,
                override val name: TextRef = TextRef.CREATOR.ofResource(R.string.search_filter_favorites),
                override val icon : Int = ProviderIcons.favorite,
                override val clickEvent: SearchAction = SearchAction.OnFavoritesFilterClick(!isSelected),
                val type: SearchFilter.SearchType = SearchFilter.SearchType.Favorites
            ) : FilterItem

            data class PointOfInterestsFilter(
                override val isSelected: Boolean = false,
                override val name: TextRef = TextRef.CREATOR.ofResource(R.string.search_filter_points_of_interest),
                override val icon : Int = ProviderIcons.pointOfInterest,
                override val clickEvent: SearchAction = SearchAction.OnPointOfInterestsFilterClick(!isSelected),
                val type: SearchFilter.SearchType = SearchFilter.SearchType.PointOfInterests
            ) : FilterItem

            data class FixedStationsFilter(
                override val isSelected: Boolean = false,
                override val name: TextRef = TextRef.CREATOR.ofResource(R.string.search_filter_fixed_stations),
                override val icon : Int = GoogleBrand.fixedStation,
                override val clickEvent: SearchAction = SearchAction.OnFixedStationsFilterClick(!isSelected),
                val type: SearchFilter.SearchType = SearchFilter.SearchType.FixedStations
            ) : FilterItem
        }
    }
}
