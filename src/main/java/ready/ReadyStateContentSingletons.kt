package ready

import app.search.action.SearchAction
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dormeria.feature.ride.creation.search.repositories.SavedAddresses
import app.geo.GeoPoint
import app.poi.PoiLocation
import search.ApiService
import ride.creation.search.LocationState
import ride.creation.search.ProviderIcons

/**
 * Shared composable lambdas of the ready state content.
 */
object ReadyStateContentSingletons {
    /**
     * Held in an object, so every caller gets the same lambda instance, built once rather than per
     * call site or per recomposition.
     */
    val readyStateContentLambda: @Composable () -> Unit = { drawReadyStateContent() }

    /**
     * Renders readyStateContent with fixed sample data and a no-op selection handler.
     */
    val readyStatePreviewLambda: @Composable () -> Unit = { drawReadyStatePreview() }

    @Composable
    private fun drawReadyStateContent() {
        // The description from ApiService gives this icon-only content an accessible label.
        Icon(
            painter = painterResource(ProviderIcons.readyStateIcon),
            contentDescription = stringResource(ApiService.readyStateIconDescription),
        )
    }

    @Composable
    private fun drawReadyStatePreview() {
        // Sample state with an empty query and no error. Filters are active, with all four filter
        // types offered, and each list holds two or three rows so every section shows several
        // entries. The three saved-address rows are identical. Every row's poiLocation is the same
        // "Tokyo" point at lat 1.0, lon 2.0, whatever its header says.
        val readyState = LocationState.ReadyState(
            searchQuery = "",
            error = null,
            filtersActive = true,
            listItems = listOf(
                LocationState.ReadyState.AddressRows.SavedAddressRow("3", "Real place", "Not really, honestly"),
                LocationState.ReadyState.AddressRows.SavedAddressRow("3", "Real place", "Not really, honestly"),
                LocationState.ReadyState.AddressRows.SavedAddressRow("3", "Real place", "Not really, honestly"),
            ),
            pickupLocations = listOf(
                LocationState.ReadyState.AddressRows.StopRow(
                    header = "Tokyo",
                    street = "Triskana bearita",
                    poiLocation = PoiLocation.AddressLocation(
                        location = GeoPoint(
                            latitude = 1.0,
                            longitude = 2.0,
                        ),
                        locationName = "Tokyo",
                    ),
                ),
                LocationState.ReadyState.AddressRows.StopRow(
                    header = "London",
                    street = "Triskana bearita",
                    poiLocation = PoiLocation.AddressLocation(
                        location = GeoPoint(
                            latitude = 1.0,
                            longitude = 2.0,
                        ),
                        locationName = "Tokyo",
                    ),
                ),
            ),
            fixedStations = listOf(
                LocationState.ReadyState.AddressRows.FixedStationRow(
                    header = "Paris",
                    street = "Triskana bearita",
                    poiLocation = PoiLocation.AddressLocation(
                        location = GeoPoint(
                            latitude = 1.0,
                            longitude = 2.0,
                        ),
                        locationName = "Tokyo",
                    ),
                ),
                LocationState.ReadyState.AddressRows.FixedStationRow(
                    header = "London",
                    street = "Triskana bearita",
                    poiLocation = PoiLocation.AddressLocation(
                        location = GeoPoint(
                            latitude = 1.0,
                            longitude = 2.0,
                        ),
                        locationName = "Tokyo",
                    ),
                ),
            ),
            pointOfInterests = listOf(
                LocationState.ReadyState.AddressRows.PointOfInterestRow(
                    header = "Berlin",
                    street = "Triskana bearita",
                    poiLocation = PoiLocation.AddressLocation(
                        location = GeoPoint(
                            latitude = 1.0,
                            longitude = 2.0,
                        ),
                        locationName = "Tokyo",
                    ),
                ),
                LocationState.ReadyState.AddressRows.PointOfInterestRow(
                    header = "Mainz",
                    street = "Triskana bearita",
                    poiLocation = PoiLocation.AddressLocation(
                        location = GeoPoint(
                            latitude = 1.0,
                            longitude = 2.0,
                        ),
                        locationName = "Tokyo",
                    ),
                ),
                LocationState.ReadyState.AddressRows.PointOfInterestRow(
                    header = "Frankfurt",
                    street = "Triskana bearita",
                    poiLocation = PoiLocation.AddressLocation(
                        location = GeoPoint(
                            latitude = 1.0,
                            longitude = 2.0,
                        ),
                        locationName = "Tokyo",
                    ),
                ),
            ),
            availableFilters = setOf(
                LocationState.ReadyState.FilterItem.LastRideFilter(),
                LocationState.ReadyState.FilterItem.FavoritesFilter(),
                LocationState.ReadyState.FilterItem.FixedStationsFilter(),
                LocationState.ReadyState.FilterItem.PointOfInterestsFilter(),
            ),
            hasExpiredFixedStationInSearchResult = false,
            savedAddresses = SavedAddresses(),
        )

        // dummy lambda - doesn't matter here
        val onAddressSelectedLambda: (SearchAction) -> Unit =
            remember {
                { }
            }

        // The no-op handler is remembered, so it stays the same instance across recompositions.
        // Selecting a row here changes nothing.
        readyStateContent(
            readyState = readyState,
            onAddressSelected = onAddressSelectedLambda,
        )
    }
}
