package app.solrolio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.graphics.Color.parseColor
import app.booking.Polygon as AreaPolygon
import app.contract.ResettableValue
import app.geo.GeoPoint
import app.map.MarkerIconCache
import app.place.Place
import app.poi.PoiLocation
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.composables.RoundedFilledButton
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.Polygon
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberUpdatedMarkerState
import app.convert.toLatLng
import kotlinx.coroutines.flow.Flow
import prebooking.AreaToShow
import prebooking.Visibility
import ride.creation.bottomsheet.LoadingContent
import ride.creation.composables.BackButton
import ride.creation.composables.MapButtonGrid
import ride.creation.composables.MenuButton
import ride.creation.composables.PositionButton
import ride.creation.composables.SolroLioMap
import uistate.OverlayVisibility
import usericons.UserIcons

/**
 * The booking screen: the map of the booking step (its stations, route, pickup and dropoff) with
 * the map buttons over it, the booking messages as snackbars, and at the bottom the banner and,
 * while the overlay is visible, the booking summary with its loading state and the request button.
 * The map also draws the step's service areas and the user's location.
 */
@Composable
fun SolroLioScreen(
    uiState: SolroLioUiState,
    overlayVisibility: OverlayVisibility,
    screenEvents: Flow<Any>,
    banner: @Composable (Modifier) -> Unit,
    onEvent: (SolroLioUiEvent) -> Unit,
) {
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val markerIconCache = remember { MarkerIconCache(context) }
    // The booking messages are shown one after the other (each one consumed releases the next).
    LaunchedEffect(screenEvents) {
        screenEvents.collect {
            if (it is ResettableValue) {
                (it.value as? TextRef)?.let { text -> snackbarHostState.showSnackbar(text.getText(context)) }
                it.reset()
            }
        }
    }

    // The map keeps its camera clear of the buttons at the top; measured once they are laid out.
    var topPadding by remember { mutableStateOf(0) }
    Box(Modifier.fillMaxSize()) {
        // The map follows the booking step's viewport, so it appears with the first step.
        uiState.bookingState?.let { bookingState ->
            SolroLioMap(
                mapViewport = bookingState.mapViewport,
                isRouteVisible = uiState.route != null,
                topPadding = topPadding,
                originContent = {
                    uiState.pickupOptions.mapNotNull { it.optionPoint() }.forEach {
                        Marker(state = rememberUpdatedMarkerState(it.toLatLng()))
                    }
                },
                destinationContent = {
                    uiState.dropoffOptions.mapNotNull { it.optionPoint() }.forEach {
                        Marker(state = rememberUpdatedMarkerState(it.toLatLng()))
                    }
                },
                stationContent = {
                    uiState.stations.forEach {
                        Marker(state = rememberUpdatedMarkerState(LatLng(it.lat, it.lng)), title = it.locationName)
                    }
                },
                routeContent = {
                    uiState.route?.polyline?.let { Polyline(points = PolyUtil.decode(it)) }
                },
                areaContent = { uiState.drtArea.forEach { AreaPolygons(it) } },
                polygonContent = { uiState.intermodalArea?.let { AreaPolygons(it) } },
                markerContent = {
                    uiState.userLocation?.let {
                        Marker(
                            state = rememberUpdatedMarkerState(it.toLatLng()),
                            anchor = Offset(0.5f, 0.5f),
                            flat = true,
                            icon = markerIconCache.bitmapDescriptor(UserIcons.position),
                        )
                    }
                },
                uiEvent = onEvent,
            )
            MapButtonGrid(
                topLeft = { Box(Modifier.onGloballyPositioned { topPadding = it.size.height }) { BackButton(null, onEvent) } },
                bottomLeft = { MenuButton(false, null, onEvent) },
                bottomRight = { PositionButton(Visibility.Enabled, null, onEvent) },
                modifier = Modifier.fillMaxSize().padding(16.dp),
            )
        }

        SnackbarHost(snackbarHostState, Modifier.align(Alignment.TopCenter))

        Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
            banner(Modifier)

            if (overlayVisibility == OverlayVisibility.Visible) {
                val summary = listOfNotNull(uiState.overlayState.origin, uiState.overlayState.destination)
                Text(
                    summary.joinToString(" - "),
                    Modifier
                        .fillMaxWidth()
                        .clickable(enabled = uiState.isInteractive && uiState.isCollapsible) {
                            onEvent(SolroLioUiEvent.OverlayToggleClicked)
                        }
                        .padding(16.dp)
                )
                // Expanded, the overlay also shows the product's announcements.
                if (uiState.isExpanded) {
                    (uiState.warnings + uiState.hints).forEach {
                        Text(it.text, Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
                    }
                }
                if (uiState.isLoading) {
                    LoadingContent()
                }
                RoundedFilledButton(
                    stringResource(AppResourceIds.buttonConfirm),
                    Modifier.fillMaxWidth().padding(16.dp),
                    enabled = uiState.isRequestEnabled,
                ) {
                    onEvent(SolroLioUiEvent.RequestClicked)
                }
            }
        }
    }
}

/** A service area as the map draws it: each of its polygons, in the area's colours. */
@Composable
private fun AreaPolygons(area: AreaToShow) = area.polygons.filterIsInstance<AreaPolygon>().forEach {
    Polygon(
        points = it.coordinates.map { point -> point.toLatLng() },
        holes = it.holes.map { hole -> hole.map { point -> point.toLatLng() } },
        fillColor = Color(parseColor(area.fillColor)).copy(alpha = area.fillOpacity),
        strokeColor = Color(parseColor(area.color)).copy(alpha = area.opacity),
        strokeWidth = area.strokeWeight.toFloat(),
        zIndex = area.zIndex.toFloat(),
    )
}

/** Where a pickup or dropoff option lies on the map: a location, or the location of a place. */
private fun Any.optionPoint(): GeoPoint? = when (this) {
    is PoiLocation -> point
    is Place<*> -> (location() as? PoiLocation)?.point
    else -> null
}
