/*
 * Extension functions that turn search-related data (favorites, saved and API stations, filters,
 * search results) into the rows and states of LocationState. toSearchState on a SearchHomeResult
 * builds a ReadyState by running each list through its row mapper and converting the filters.
 * toSearchState on a SearchService.Result builds a SearchState whose hubs come from
 * toProviderStation. Filter sets move between SearchFilter and FilterItem through toSearchTypes,
 * and applySelectedTypes updates their selection afterwards. None of these functions keeps state;
 * each one returns new values.
 */
package ride.search.mapping

import app.callbacks.FavoritePlace
import app.callbacks.FixedStationItem
import app.callbacks.PointOfInterestItem
import app.callbacks.SearchFilter
import app.callbacks.SearchHomeApi
import app.callbacks.StopItem
import app.display.TripPoint
import app.geo.GeoPoint
import app.poi.PoiLocation
import app.poi.PoiLocation.AddressLocation
import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite
import com.dormeria.feature.ride.creation.search.repositories.SavedAddresses
import com.dormeria.lib.api.v1.models.ApiStationResponse
import ride.creation.search.LocationState
import ride.creation.search.LocationState.ReadyState.FilterItem
import ride.creation.search.LocationState.SearchState.TransportationHub
import ride.creation.search.ProviderIcons
import search.SearchData
import search.SearchService
import app.brand.GoogleBrand

/**
 * streetName is tried first, then city, and any value that is null, blank or equal to locationName
 * is skipped. For example, with locationName "Central" and streetName "Central", a city of
 * "Springfield" is used; if both are blank, locationName itself is returned.
 */
val PoiLocation.AddressLocation.stationDisplayName: String
    get() = listOf(streetName, city)
        .firstOrNull { !it.isNullOrBlank() && it != locationName }
        ?: locationName

/** The place's name, or its street (or city) when it has none, as place details come without a name. */
val PoiLocation.AddressLocation.displayName: String
    get() = locationName.ifBlank { stationDisplayName }

/**
 * Each item keeps its kind and is rebuilt with isSelected set by whether its type is in types, so
 * types absent from the set become unselected; the when covers all four FilterItem kinds.
 */
fun Set<LocationState.ReadyState.FilterItem>.applySelectedTypes(
    types: Set<SearchFilter.SearchType>,
): Set<LocationState.ReadyState.FilterItem> {
    return map { filterItem ->
        when (filterItem) {
            is LocationState.ReadyState.FilterItem.LastRideFilter -> {
                LocationState.ReadyState.FilterItem.LastRideFilter(
                    isSelected = filterItem.type in types,
                )
            }

            is LocationState.ReadyState.FilterItem.FavoritesFilter -> {
                LocationState.ReadyState.FilterItem.FavoritesFilter(
                    isSelected = filterItem.type in types,
                )
            }

            is LocationState.ReadyState.FilterItem.FixedStationsFilter -> {
                LocationState.ReadyState.FilterItem.FixedStationsFilter(
                    isSelected = filterItem.type in types,
                )
            }

            is LocationState.ReadyState.FilterItem.PointOfInterestsFilter -> {
                LocationState.ReadyState.FilterItem.PointOfInterestsFilter(
                    isSelected = filterItem.type in types,
                )
            }
        }
    }.toSet()
}

/**
 * A hub counts as a favorite when any favorite's placeId equals its id; every hub is re-evaluated,
 * so a former favorite is reset to false.
 */
fun List<LocationState.SearchState.TransportationHub>.markFavorites(
    favorites: List<AddressFavorite>,
) = map { transportationHub ->
    val isFavorite = favorites.any { it.placeId == transportationHub.id }
    // copy leaves all fields other than isFavorite unchanged.
    transportationHub.copy(isFavorite = isFavorite)
}

fun AddressFavorite.toFavoritePlace(): FavoritePlace =
    FavoritePlace(placeId, title, mainText, subText)

/** The same as toFavoritePlace: a favorite as the search's saved-place row. */
fun AddressFavorite.toSavedAddress(): FavoritePlace = toFavoritePlace()

/**
 * The address avoids repeating the title: if title equals mainText, only subText is shown;
 * otherwise, for example, mainText "12 Oak Rd" and subText "Springfield" give "12 Oak Rd,
 * Springfield".
 */
fun FavoritePlace.toAddressItem(): LocationState.ReadyState.AddressRows.SavedAddressRow =
    LocationState.ReadyState.AddressRows.SavedAddressRow(
        id = placeId,
        title = title,
        address = if (title == mainText) {
            subText
        } else {
            "$mainText, $subText"
        },
    )

/**
 * The title is the raw locationName, and stationDisplayName can fall back to that same name, so
 * the title and subtitle may be equal when no distinct street or city exists.
 */
fun FixedStationItem.toFixedStationItem() =
    LocationState.ReadyState.AddressRows.FixedStationRow(
        title = location.locationName,
        subtitle = location.stationDisplayName,
        location = location,
    )

fun PointOfInterestItem.toPointOfInterestItem() =
    LocationState.ReadyState.AddressRows.PointOfInterestRow(
        title = location.locationName,
        subtitle = location.stationDisplayName,
        location = location,
    )

/**
 * In toSearchState these rows make up the lastRides list.
 */
fun StopItem.toStopItem() =
    LocationState.ReadyState.AddressRows.StopRow(
        title = location.locationName,
        subtitle = location.stationDisplayName,
        location = location,
    )

/**
 * stationType is always null for API stations; id becomes stationNumber, county becomes region,
 * and country becomes countryCode.
 */
fun ApiStationResponse.toStationDetails() =
    AddressLocation(
        location = GeoPoint(latitude = lat, longitude = lng),
        locationName = locationName,
        stationNumber = id,
        stationType = null,
        streetNumber = streetNumber,
        streetName = streetName,
        region = county,
        city = city,
        countryCode = country,
    )

/**
 * Unlike the API station mapping, this keeps the saved stationType.
 */
fun SavedAddresses.SavedAddress.Station.Location.toSavedStationDetails() =
    AddressLocation(
        location = GeoPoint(latitude = latitude, longitude = longitude),
        locationName = locationName,
        stationNumber = stationNumber,
        stationType = stationType,
        streetNumber = streetNumber,
        streetName = streetName,
        region = region,
        city = city,
        countryCode = countryCode,
    )

fun SearchHomeApi.SearchHomeResult.toSearchState(
    locationName: String,
    lounge: TripPoint?,
    showSearchFilters: Boolean,
): LocationState.ReadyState {
    // Favorites become the saved address rows, while the raw saved addresses pass through as
    // savedAddresses.
    val savedAddresses = this.favorites.map { it.toAddressItem() }
    // Last rides are shown as stop rows.
    val lastRides = this.lastRides.map { it.toStopItem() }
    val fixedStationItems = this.fixedStations.map { it.toFixedStationItem() }
    // Point-of-interest rows are passed in as pointOfInterests.
    val pointOfInterestItems = this.pointOfInterests.map { it.toPointOfInterestItem() }
    // Each filter keeps its own selected flag in the ready state.
    val searchTypes = this.filters.toSearchTypes()

    // The settings drop-down starts collapsed.
    val readyState = LocationState.ReadyState(
        locationName = locationName,
        lounge = lounge,
        showFilters = showSearchFilters,
        favorites = savedAddresses,
        lastRides = lastRides,
        fixedStations = fixedStationItems,
        pointOfInterests = pointOfInterestItems,
        filters = searchTypes,
        savedAddresses = this.savedAddresses,
        isSettingsDropDownExpanded = false,
    )

    return readyState
}

/**
 * The parameter order here is locationName, showSearchFilters, lounge, which differs from the
 * ReadyState overload, so positional callers must follow it.
 */
fun SearchService.Result.toSearchState(
    locationName: String,
    showSearchFilters: Boolean,
    lounge: TripPoint?,
) = LocationState.SearchState(
    hubs = this.searchData.map {
        // Each result becomes a hub; the search type is always General.
        it.toProviderStation()
    },
    searchType = LocationState.SearchState.SearchType.General,
    locationName = locationName,
    lounge = lounge,
    showFilters = showSearchFilters,
)

/**
 * Each SearchFilter maps by its type to the matching FilterItem with the same selection; equal
 * items collapse into one entry after toSet.
 */
fun Set<SearchFilter>.toSearchTypes(): Set<FilterItem> =
    this.map {
        when (it.type) {
            SearchFilter.SearchType.LastRides -> {
                FilterItem.LastRideFilter(isSelected = it.selected)
            }

            SearchFilter.SearchType.Favorites -> {
                FilterItem.FavoritesFilter(isSelected = it.selected)
            }

            SearchFilter.SearchType.FixedStations -> {
                FilterItem.FixedStationsFilter(isSelected = it.selected)
            }

            SearchFilter.SearchType.PointOfInterests -> {
                FilterItem.PointOfInterestsFilter(isSelected = it.selected)
            }
        }
    }.toSet()

fun SearchData.toProviderStation(): TransportationHub {
    // As an expression without else, this when must cover every Vendor value, so a new vendor
    // needs its own icon branch here.
    val icon: Int = when (vendor) {
        SearchData.Vendor.IOKI -> ProviderIcons.providerIcon

        SearchData.Vendor.GOOGLE -> GoogleBrand.googleIcon
    }

    return TransportationHub(
        id = id,
        title = title,
        subtitle = subtitle,
        isFavorite = isFavorite,
        iconRes = icon,
    )
}
