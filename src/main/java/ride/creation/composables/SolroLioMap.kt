/*
 * Shows a Google Map for ride creation, moves its camera to match the given viewport and reports
 * camera movement through the uiEvent callback. When the viewport or top padding changes, or the
 * map size first becomes known, an effect checks whether the camera is out of sync, builds a
 * center-and-zoom or a bounds update, animates to it after a short delay, then may refit the
 * bounds again with a second animation. Two effects keyed on isMoving report when movement starts,
 * split by gesture or code, and the position once the camera stops. The map size recorded during
 * layout is shared by the camera effect and the size-dependent overlay.
 */
package ride.creation.composables

import android.graphics.Point
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.ComposeMapColorScheme
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import app.convert.fromLatLng
import app.convert.toLatLng
import app.convert.toLatLngBounds
import app.map.MapZoom
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import mapstyle.MapSettings
import mapstyle.R
import app.solrolio.SolroLioUiEvent as UiEvent
import app.poi.CameraUpdate as MapViewport
import kotlin.math.abs

// ------------------------------------------------------------------ //
//  Private helpers – camera update construction
// ------------------------------------------------------------------ //

private fun buildCameraPositionUpdate(viewport: MapViewport.CenterOnPoint): CameraUpdate {
    // Only target and zoom are set, so bearing and tilt keep the builder defaults.
    val position = with(CameraPosition.Builder()) {
        target(LatLng(viewport.latitude, viewport.longitude))
        zoom(viewport.zoom)
        build()
    }
    return CameraUpdateFactory.newCameraPosition(position)
}

private fun buildBoundsUpdate(
    viewport: MapViewport.FitBoundingBox,
    padding: Int,
    topPadding: Int,
    height: Int,
    width: Int,
): CameraUpdate {
    val bounds = with(LatLngBounds.builder()) {
        include(viewport.southWest.toLatLng())
        include(viewport.northEast.toLatLng())
        build()
    }
    // Zoom is computed for the full width but for a height reduced by topPadding, so the box fits
    // the area below the top overlay; for example, a height of 2000 with topPadding 400 gives a
    // 1600-pixel fitting height, with padding on every side.
    return CameraUpdateFactory.newLatLngBounds(bounds, width, height - topPadding, padding)
}

// ------------------------------------------------------------------ //
//  Private helpers – camera animation
// ------------------------------------------------------------------ //

private suspend fun animateCamera(
    cameraPositionState: CameraPositionState,
    mapViewport: MapViewport,
    height: Int,
    topPadding: Int,
    padding: Int,
) {
    // Without a projection the second pass does nothing and the first animation's result stands.
    val projection = cameraPositionState.projection ?: return
    // Only bounding-box viewports get this second pass; a CenterOnPoint viewport stops here.
    val viewport = mapViewport as? MapViewport.FitBoundingBox ?: return
    val boundingBox = viewport.boundingBox ?: return
    val bounds = boundingBox.toLatLngBounds() ?: return
    val bottomScreenPoint = projection.toScreenLocation(bounds.southwest)
    val visibleHeight = height - topPadding
    // Only stretch the bounds when their southwest corner lies outside the visible height
    if (bottomScreenPoint.y < visibleHeight) return
    // The distance from the box centre to the middle of the visible band is measured; for example,
    // visibleHeight 1600 and centre y 1000 give an offset of 200, and a southwest y of 1700 is
    // then moved to 2100.
    val centerOffsetY = abs(projection.toScreenLocation(bounds.center).y - visibleHeight / 2)
    val topAdjustedLatLng = projection.fromScreenLocation(
        Point(bottomScreenPoint.x, bottomScreenPoint.y + centerOffsetY * 2),
    )
    // The new bounds keep the northeast corner and swap the southwest corner for the lower point,
    // so fitting them pulls the original box up into the visible band.
    val adjustedBounds = LatLngBounds.builder()
        .include(bounds.northeast)
        .include(topAdjustedLatLng)
        .build()
    // Here only padding is passed, so the fit uses the whole map size rather than the reduced
    // height.
    val update = CameraUpdateFactory.newLatLngBounds(adjustedBounds, padding)
    cameraPositionState.animate(update, 500)
}

// ------------------------------------------------------------------ //
//  Private helpers – camera sync check
// ------------------------------------------------------------------ //

private fun isCameraOutOfSync(cameraPosition: CameraPosition, mapViewport: MapViewport): Boolean {
    val currentZoom = cameraPosition.zoom
    val currentCenter = cameraPosition.target.fromLatLng()
    // A CenterOnPoint viewport counts as in sync only when centre and zoom match exactly, with no
    // tolerance; a FitBoundingBox always counts as out of sync, so every rerun of the effect
    // animates again.
    return when (mapViewport) {
        is MapViewport.CenterOnPoint -> mapViewport.point != currentCenter || mapViewport.zoom != currentZoom
        is MapViewport.FitBoundingBox -> true
    }
}

// ------------------------------------------------------------------ //
//  Public composables
// ------------------------------------------------------------------ //

/**
 * Main map for ride creation with camera synchronization.
 */
@Composable
fun SolroLioMap(
    mapViewport: MapViewport,
    isRouteVisible: Boolean,
    topPadding: Int,
    sizeDependentOverlay: @Composable (IntSize) -> Unit = {},
    areaContent: @Composable () -> Unit = {},
    topMarkers: @Composable () -> Unit = {},
    originContent: @Composable () -> Unit = {},
    destinationContent: @Composable () -> Unit = {},
    stationContent: @Composable (CameraPositionState) -> Unit = {},
    routeContent: @Composable (CameraPositionState) -> Unit = {},
    vehicleContent: @Composable (CameraPositionState) -> Unit = {},
    markerContent: @Composable () -> Unit = {},
    polylineContent: @Composable () -> Unit = {},
    polygonContent: @Composable () -> Unit = {},
    overlayContent: @Composable () -> Unit = {},
    uiEvent: (UiEvent) -> Unit,
) {
    // This flag is set by onMapLoaded and gates the size-dependent overlay.
    var isMapLoaded by remember { mutableStateOf(false) }
    var mapSize by remember { mutableStateOf<IntSize?>(null) }
    // 72 dp in pixels, for example 216 at density 3, used as the bounds padding.
    val padding = with(LocalDensity.current) { 72.dp.toPx() }.toInt()
    // This sets only the first position; a bounding box starts at zoom 12 around its centre, and
    // the sync effect fits it once the map size is known.
    val cameraPositionState = rememberCameraPositionState {
        position = when (mapViewport) {
            is MapViewport.CenterOnPoint -> CameraPosition(
                MapZoom.center(mapViewport).toLatLng(),
                mapViewport.zoom,
                0f,
                0f,
            )

            is MapViewport.FitBoundingBox -> CameraPosition(
                MapZoom.center(mapViewport).toLatLng(),
                12f,
                0f,
                0f,
            )
        }
    }

    // This is keyed on isMoving, so it runs both when movement starts and when it stops. Events
    // are sent only when movement starts.
    LaunchedEffect(cameraPositionState.isMoving) {
        if (!cameraPositionState.isMoving) return@LaunchedEffect
        // A gesture sends two events in this order; any other reason sends one.
        if (cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE) {
            uiEvent(UiEvent.CameraMovedByGesture)
            uiEvent(UiEvent.MapTouched)
        } else {
            uiEvent(UiEvent.CameraMovedProgrammatically)
        }
    }

    // The key is whether a size exists, not the size itself, so later resizes do not restart the
    // effect.
    LaunchedEffect(topPadding, mapViewport, mapSize != null) {
        // The effect also reruns once the map size first becomes known, so a viewport set before
        // the first layout is applied after it.
        val size = mapSize ?: return@LaunchedEffect
        // Uses the camera's current position, which may already match a CenterOnPoint viewport, in
        // which case nothing animates.
        val outOfSync = isCameraOutOfSync(cameraPositionState.position, mapViewport)
        if (!outOfSync) return@LaunchedEffect
        val cameraUpdate = when (mapViewport) {
            is MapViewport.CenterOnPoint -> buildCameraPositionUpdate(mapViewport)
            is MapViewport.FitBoundingBox -> buildBoundsUpdate(
                mapViewport,
                padding,
                topPadding,
                size.height,
                size.width,
            )
        }
        // When a key changes, the running effect is cancelled during the delay or an animation,
        // and the catch ends it quietly.
        try {
            // Because the effect restarts on each key change, quick changes inside this 250 ms
            // window animate only the latest viewport.
            delay(250)
            cameraPositionState.animate(cameraUpdate, 750)
            // This runs only after the 750 ms animation finishes, so the projection reflects the
            // fitted camera.
            animateCamera(cameraPositionState, mapViewport, size.height, topPadding, padding)
        } catch (e: CancellationException) {
        }
    }

    // The first run of this effect happens at first composition while the camera is still, so this
    // flag stops an idle event for the starting position.
    var isFirstIdle by remember { mutableStateOf(true) }
    LaunchedEffect(cameraPositionState.isMoving) {
        val position = cameraPositionState.position
        // An idle event needs a stopped camera, a target other than 0,0 and a run after the first.
        if (!cameraPositionState.isMoving && position.target != LatLng(0.0, 0.0) && !isFirstIdle) {
            // The settled target and zoom are sent as a center-on-point viewport.
            val viewport = MapZoom.centerOnPoint(position.target.fromLatLng(), position.zoom)
            uiEvent(UiEvent.CameraIdle(viewport))
        }
        isFirstIdle = false
    }

    val uiSettings = MapUiSettings(
        compassEnabled = false,
        indoorLevelPickerEnabled = false,
        mapToolbarEnabled = false,
        myLocationButtonEnabled = false,
        rotationGesturesEnabled = false,
        scrollGesturesEnabled = isRouteVisible,
        scrollGesturesEnabledDuringRotateOrZoom = false,
        tiltGesturesEnabled = false,
        zoomControlsEnabled = false,
    )
    val minZoom = MapSettings.current.minZoom
    // The style is read from the raw resource on every recomposition.
    val mapStyle = MapStyleOptions.loadRawResourceStyle(LocalContext.current, R.raw.map_style)
    val properties = MapProperties(
        isIndoorEnabled = false,
        mapStyleOptions = mapStyle,
        minZoomPreference = minZoom,
    )

    Box {
        GoogleMap(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned { coordinates -> mapSize = coordinates.size },
            cameraPositionState = cameraPositionState,
            properties = properties,
            uiSettings = uiSettings,
            onMapClick = { uiEvent(UiEvent.MapTouched) },
            onMapLoaded = { isMapLoaded = true },
            mapColorScheme = ComposeMapColorScheme.FOLLOW_SYSTEM,
        ) {
            // The content lambdas are called in this order inside the map, with topMarkers last;
            // the three that take the camera state can read its position.
            areaContent()
            polygonContent()
            polylineContent()
            stationContent(cameraPositionState)
            routeContent(cameraPositionState)
            vehicleContent(cameraPositionState)
            markerContent()
            originContent()
            destinationContent()
            topMarkers()
        }
        // The overlay appears only after the map has loaded and its size is known, and it receives
        // that size.
        if (isMapLoaded) {
            mapSize?.let { size -> sizeDependentOverlay(size) }
        }
        // overlayContent is drawn in the Box above the map whether or not the map has loaded.
        overlayContent()
    }
}
