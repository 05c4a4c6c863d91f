/*
 * Keeps two composable lambdas as vals on an object, so each is created once and every read
 * returns the same instance instead of a new lambda per call site. The first draws the ready-state
 * icon from ProviderIcons and ApiService resources. The second builds a fixed sample
 * LocationState.ReadyState and hands it to readyStateContent with a callback that ignores every
 * action. Neither lambda reads outside state, so what they draw depends only on resources and the
 * hardcoded sample.
 */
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
     * Built once when the object is first initialized; passing this property rather than a new
     * lambda literal gives composition the identical instance on each pass.
     */
    val readyStateContentLambda: @Composable () -> Unit = { drawReadyStateContent() }

    /**
     * Same single-instance pattern for the sample rendering, which shows the full ready-state
     * content filled with sample rows rather than live data.
     */
    val readyStatePreviewLambda: @Composable () -> Unit = { drawReadyStatePreview() }

    @Composable
    private fun drawReadyStateContent() {
        // Unlike Image, Material Icon tints the painter with the current content color by default,
        // and the string-resource description is what screen readers announce.
        Icon(
            painter = painterResource(ProviderIcons.readyStateIcon),
            contentDescription = stringResource(ApiService.readyStateIconDescription),
        )
    }

    /**
     * The sample state is not wrapped in remember, so a new ReadyState is built on each
     * recomposition; only the callback below is remembered and keeps one instance across passes.
     */
    @Composable
    private fun drawReadyStatePreview() {
        // Sample state with no location name and no lounge. Filters are shown, with all four filter
        // types offered, and each list holds two or three rows so every section shows several
        // entries. The three saved-address rows are identical. Every row's poiLocation is the same
        // "Tokyo" point at lat 1.0, lon 2.0, whatever its header says.
        val readyState = LocationState.ReadyState(
            locationName = "",
            lounge = null,
            showFilters = true,
            favorites = listOf(
                LocationState.ReadyState.AddressRows.SavedAddressRow("3", "Real place", "Not really, honestly"),
                LocationState.ReadyState.AddressRows.SavedAddressRow("3", "Real place", "Not really, honestly"),
                LocationState.ReadyState.AddressRows.SavedAddressRow("3", "Real place", "Not really, honestly"),
            ),
            lastRides = listOf(
                LocationState.ReadyState.AddressRows.StopRow(
                    title = "Tokyo",
                    subtitle = "Triskana bearita",
                    location = PoiLocation.AddressLocation(
                        point = GeoPoint(
                            latitude = 1.0,
                            longitude = 2.0,
                        ),
                        locationName = "Tokyo",
                    ),
                ),
                LocationState.ReadyState.AddressRows.StopRow(
                    title = "London",
                    subtitle = "Triskana bearita",
                    location = PoiLocation.AddressLocation(
                        point = GeoPoint(
                            latitude = 1.0,
                            longitude = 2.0,
                        ),
                        locationName = "Tokyo",
                    ),
                ),
            ),
            fixedStations = listOf(
                LocationState.ReadyState.AddressRows.FixedStationRow(
                    title = "Paris",
                    subtitle = "Triskana bearita",
                    location = PoiLocation.AddressLocation(
                        point = GeoPoint(
                            latitude = 1.0,
                            longitude = 2.0,
                        ),
                        locationName = "Tokyo",
                    ),
                ),
                LocationState.ReadyState.AddressRows.FixedStationRow(
                    title = "London",
                    subtitle = "Triskana bearita",
                    location = PoiLocation.AddressLocation(
                        point = GeoPoint(
                            latitude = 1.0,
                            longitude = 2.0,
                        ),
                        locationName = "Tokyo",
                    ),
                ),
            ),
            pointOfInterests = listOf(
                LocationState.ReadyState.AddressRows.PointOfInterestRow(
                    title = "Berlin",
                    subtitle = "Triskana bearita",
                    location = PoiLocation.AddressLocation(
                        point = GeoPoint(
                            latitude = 1.0,
                            longitude = 2.0,
                        ),
                        locationName = "Tokyo",
                    ),
                ),
                LocationState.ReadyState.AddressRows.PointOfInterestRow(
                    title = "Mainz",
                    subtitle = "Triskana bearita",
                    location = PoiLocation.AddressLocation(
                        point = GeoPoint(
                            latitude = 1.0,
                            longitude = 2.0,
                        ),
                        locationName = "Tokyo",
                    ),
                ),
                LocationState.ReadyState.AddressRows.PointOfInterestRow(
                    title = "Frankfurt",
                    subtitle = "Triskana bearita",
                    location = PoiLocation.AddressLocation(
                        point = GeoPoint(
                            latitude = 1.0,
                            longitude = 2.0,
                        ),
                        locationName = "Tokyo",
                    ),
                ),
            ),
            filters = setOf(
                LocationState.ReadyState.FilterItem.LastRideFilter(),
                LocationState.ReadyState.FilterItem.FavoritesFilter(),
                LocationState.ReadyState.FilterItem.FixedStationsFilter(),
                LocationState.ReadyState.FilterItem.PointOfInterestsFilter(),
            ),
            isSettingsDropDownExpanded = false,
            savedAddresses = SavedAddresses(),
        )

        // dummy lambda - doesn't matter here
        val onAddressSelectedLambda: (SearchAction) -> Unit =
            remember {
                { }
            }

        // Any SearchAction that readyStateContent reports through onAddressSelected reaches the
        // empty lambda and is dropped, so taps here change nothing and the sample always looks the
        // same.
        readyStateContent(
            readyState = readyState,
            onAddressSelected = onAddressSelectedLambda,
        )
    }
}
