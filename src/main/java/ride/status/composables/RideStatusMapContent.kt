/*
 * Draws a ride-status map with Google Maps Compose: an optional user-position marker, an optional
 * vehicle marker, tappable info markers and track polylines. RideStatusMapContent owns the camera
 * state. It reports user gestures as MapMovedByUser, and only after onMapLoaded sets isMapLoaded
 * does it start collecting the Rx stream of camera updates and animating each one. One
 * MarkerIconCache is remembered and shared by every marker composable. Every click reaches the
 * caller as a RideStatusEvent through onClick, and info windows use a bubble shape whose tail
 * lines up with a bottom spacer.
 */
package ride.status.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.ComposeMapColorScheme
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerInfoWindow
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberUpdatedMarkerState
import com.dormeria.lib.vehicleposition.observer.VehiclePosition
import extensions.toPixelsFloat
import io.reactivex.rxjava3.core.Observable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.rx3.collect
import mapupdate.ActionMapUpdate
import mapupdate.ShowBounds
import mapupdate.ShowPosition
import ridemap.MapStyleResources
import app.map.MapTrack
import app.map.MapZoom
import app.map.MarkerIconCache
import app.map.MarkerInfo
import app.map.MarkerInfoData
import app.ride.view.RideStatusEvent
import app.theme.appColors
import app.text.compose.resolve
import usericons.UserIcons
import app.di5.toLatLng
import vehicleicons.VehicleIcons

// Rounded bubble with a small tail pointing down at the bottom centre.
private val markerShape = GenericShape { size, _ ->
    val cornerRadius = size.height / 2
    // Tail sizes are converted with toPixelsFloat because the shape receives its size in pixels.
    val tailHeight = 12.toPixelsFloat()
    val tailHalfWidth = 8.toPixelsFloat()
    val bubbleBottom = size.height - tailHeight
    // A corner radius of half the height gives the bubble fully rounded ends. The rounded rect
    // stops at bubbleBottom, so the bottom strip is left for the tail.
    addRoundRect(RoundRect(Rect(0f, 0f, size.width, bubbleBottom), cornerRadius, cornerRadius))
    // The tip sits tailHalfWidth below bubbleBottom. For example, if the height is 60 and the
    // sizes convert to 12 and 8, then bubbleBottom is 48, the tip is at y 56 and the base spans
    // width/2±8.
    moveTo(size.width / 2, size.height - tailHeight + tailHalfWidth)
    lineTo(size.width / 2 - tailHalfWidth, bubbleBottom)
    lineTo(size.width / 2 + tailHalfWidth, bubbleBottom)
    close()
}

@Composable
internal fun RideStatusMapContent(
    markersInfo: ImmutableList<MarkerInfo>,
    tracks: ImmutableList<MapTrack>,
    actionMapUpdate: Observable<ActionMapUpdate>,
    lng: LatLng?,
    updates: Pair<VehiclePosition, Boolean>?,
    padding: Float,
    modifier: Modifier = Modifier,
    onClick: (RideStatusEvent) -> Unit,
) {
    // Starts false on each new composition, which keeps the update collector below idle until the
    // map reports it has loaded.
    var isMapLoaded by remember { mutableStateOf(false) }
    val cameraPositionState = rememberCameraPositionState()

    // Keyed on the move reason, so this reruns only when that value changes, and only a GESTURE
    // start produces an event.
    LaunchedEffect(cameraPositionState.cameraMoveStartedReason) {
        if (cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE) {
            onClick(RideStatusEvent.MapMovedByUser)
        }
    }

    // Camera updates are only applied once the map has finished loading.
    LaunchedEffect(isMapLoaded) {
        // The first launch returns at once. When the key flips to true, the effect restarts and
        // collect suspends for as long as it stays in composition.
        if (!isMapLoaded) return@LaunchedEffect
        actionMapUpdate.collect { update ->
            when (update) {
                is ShowBounds -> {
                    // The 120 is the bounds padding in pixels and the 250 is the animation time in
                    // milliseconds. animate suspends until it finishes, so updates are applied one
                    // after another.
                    val cameraUpdate = CameraUpdateFactory.newLatLngBounds(update.bounds, 120)
                    cameraPositionState.animate(cameraUpdate, 250)
                }
                is ShowPosition -> {
                    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(update.position, MapZoom.focused.level)
                    cameraPositionState.animate(cameraUpdate, 250)
                }
            }
        }
    }

    val context = LocalContext.current
    // Remembered with no keys, so cached icons survive recomposition.
    val markerIconCache = remember { MarkerIconCache(context) }

    GoogleMap(
        modifier = modifier.fillMaxSize(),
        cameraPositionState = cameraPositionState,
        mapColorScheme = ComposeMapColorScheme.FOLLOW_SYSTEM,
        contentPadding = PaddingValues(bottom = with(LocalDensity.current) { padding.toDp() }),
        uiSettings = MapUiSettings(
            compassEnabled = false,
            indoorLevelPickerEnabled = false,
            mapToolbarEnabled = false,
            myLocationButtonEnabled = false,
            rotationGesturesEnabled = false,
            scrollGesturesEnabledDuringRotateOrZoom = false,
            tiltGesturesEnabled = false,
            zoomControlsEnabled = false,
        ),
        properties = MapProperties(
            isIndoorEnabled = false,
            minZoomPreference = MapZoom.minimum.level,
            mapStyleOptions = MapStyleOptions.loadRawResourceStyle(LocalContext.current, MapStyleResources.style),
        ),
        onMapLoaded = { isMapLoaded = true },
    ) {
        // Markers and polylines are emitted in this order on every recomposition. A null position
        // or vehicle update simply omits that marker.
        if (lng != null) {
            UserPosition(lng, markerIconCache)
        }
        if (updates != null) {
            // The Pair's second value is the highlight flag read in VehicleUpdates.
            VehicleUpdates(updates, markerIconCache) { onClick(RideStatusEvent.OnShuttleClicked) }
        }
        MarkersInfo(markersInfo, markerIconCache, onClick)
        Tracks(tracks)
    }
}

@Composable
private fun Tracks(tracks: ImmutableList<MapTrack>) {
    // Each track becomes one polyline. Dotted tracks use a pattern of a dot followed by a 6-pixel
    // gap, and the others are solid.
    for (track in tracks) {
        Polyline(
            points = track.points,
            color = colorResource(track.color),
            pattern = if (track.isDottedTrack) listOf(Dot(), Gap(6f)) else null,
        )
    }
}

@Composable
private fun MarkersInfo(
    markersInfo: ImmutableList<MarkerInfo>,
    markerIconCache: MarkerIconCache,
    onClick: (RideStatusEvent) -> Unit,
) {
    // Each MarkerInfo is destructured into its position and display data, and the data is also
    // attached as the marker's tag.
    for ((position, markerData) in markersInfo) {
        MarkerInfoWindow(
            state = rememberUpdatedMarkerState(position),
            icon = markerIconCache.bitmapDescriptor(markerData.icon),
            tag = markerData,
            content = {
                MarkerContent(
                    markerData = markerData,
                    modifier = Modifier.clickable(enabled = markerData.actionId != null) {
                        // The bubble is clickable only when actionId is non-null, and a click
                        // sends MarkerClicked with that id.
                        markerData.actionId?.let { onClick(RideStatusEvent.MarkerClicked(it)) }
                    },
                )
            },
        )
    }
}

@Composable
private fun VehicleUpdates(updates: Pair<VehiclePosition, Boolean>, markerIconCache: MarkerIconCache, onShuttleClicked: () -> Unit) {
    val (position, highlighted) = updates
    // The highlight flag only chooses which vehicle icon is shown.
    val icon = if (highlighted) VehicleIcons.highlighted else VehicleIcons.regular
    // A missing heading means no rotation. Returning true from onClick consumes the tap, so the
    // map's default marker-click behaviour does not run.
    MarkerInfoWindow(
        state = rememberUpdatedMarkerState(position.toLatLng()),
        icon = markerIconCache.bitmapDescriptor(icon),
        rotation = position.heading ?: 0f,
        onClick = { onShuttleClicked(); true },
    )
}

@Composable
private fun UserPosition(lng: LatLng, markerIconCache: MarkerIconCache) {
    // The icon is anchored at its centre and drawn flat, so it lies on the map plane over the
    // exact coordinate.
    MarkerInfoWindow(
        state = rememberUpdatedMarkerState(lng),
        anchor = Offset(0.5f, 0.5f),
        flat = true,
        icon = markerIconCache.bitmapDescriptor(UserIcons.position),
    )
}

@Composable
private fun MarkerContent(markerData: MarkerInfoData, modifier: Modifier = Modifier) {
    // Shadow and background use the same markerShape, so the shadow also follows the tail.
    Column(
        modifier = modifier
            .shadow(8.dp, markerShape)
            .background(appColors().surface, markerShape)
            .padding(horizontal = 32.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title is resolved and then uppercased. Each text is limited to one line so the
        // bubble keeps its height.
        Text(
            text = markerData.title.resolve().uppercase(),
            maxLines = 1,
        )
        Text(
            text = markerData.subtitle.resolve(),
            color = appColors().textSecondary,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
        )
        // Leaves room for the bubble's tail.
        Spacer(Modifier.height(12.dp))
    }
}
