/*
 * Draws point-of-interest items on a Compose map with marker clustering: each single item shows an
 * icon picked from its type, and each cluster shows a shared icon with its item count.
 * PointOfInterestCluster hands the items to Clustering and routes its callbacks to the private
 * helpers below. A tap on a cluster or item starts a camera animation in the composable's
 * coroutine scope, then calls the caller's callback at once without waiting for the animation. The
 * cluster manager's distance limit is set when the manager reports ready.
 */
package pointofinterest

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.core.DrawableIds
import app.poi.PointOfInterest.PoiType
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.clustering.Clustering
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.ImmutableList

/**
 * Later children of a Box draw over earlier ones, so the text overlays the icon at its top edge,
 * shifted by the padding.
 */
@Composable
// Rendert Icon + Text für einen Cluster-Eintrag.
private fun ClusterContent(iconRes: Int, text: String) {
// Sammelt Marker-Inhalt in einer Box.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
// Zeigt das Kategorie-Icon.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null
        )
// Zeigt den Text über dem Icon.
        Text(
            text = text,
            modifier =
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 5.dp, end = 7.dp),
            color = Color.White,
            style = MaterialTheme.typography.caption
        )
    }
}

@Composable
// Stellt Marker als Compose-Clustering dar und handhabt Klicks.
fun PointOfInterestCluster(
    items: ImmutableList<PointOfInterestClusterItem>,
    cameraPositionState: CameraPositionState,
    clusterIconRes: Int,
    onClusterClick: () -> Unit,
    onClusterItemClick: (PointOfInterestClusterItem) -> Unit
) {
    // The scope is tied to this composition, so animations launched from click handlers are
    // cancelled when the cluster leaves the composition.
    val scope = rememberCoroutineScope()

    Clustering(
        items = items,
        onClusterClick = {
            animateToClusterBounds(scope, onClusterClick, cameraPositionState, it)
        },
        onClusterItemClick = {
            animateToItem(scope, onClusterItemClick, cameraPositionState, it)
        },
        onClusterItemInfoWindowClick = { ignoreItem(it) },
        clusterContent = { cluster ->
            clusterCountContent(clusterIconRes, cluster)
        },
        clusterItemContent = { item ->
            Image(
                painter = painterResource(id = categoryIconRes(item)),
                contentDescription = null
            )
        },
        onClusterManagerReady = {
            configureClusterManager(it)
        }
    )
}

/**
 * Fits the camera to every item of the tapped cluster and returns true, so the cluster manager
 * treats the tap as handled.
 */
private fun animateToClusterBounds(
    scope: CoroutineScope,
    onClusterClick: () -> Unit,
    cameraPositionState: CameraPositionState,
    cluster: Cluster<PointOfInterestClusterItem>
): Boolean {
    // The LatLngBounds builder needs at least one included position before build() succeeds.
    val bounds =
        LatLngBounds
            .builder()
            .apply {
                cluster.items.forEach { include(it.position) }
            }.build()

    // animate suspends, so it runs in the scope and this function returns right away;
    // onClusterClick therefore fires before the camera has moved.
    scope.launch {
        // The 120 is padding in pixels between the bounds and the map edges.
        cameraPositionState.animate(
            update = CameraUpdateFactory.newLatLngBounds(bounds, 120)
        )
    }
    onClusterClick()
    return true
}

/**
 * Centers the camera on the tapped item at the current zoom, then reports the item; returning true
 * marks the tap as handled.
 */
private fun animateToItem(
    scope: CoroutineScope,
    onClusterItemClick: (PointOfInterestClusterItem) -> Unit,
    cameraPositionState: CameraPositionState,
    item: PointOfInterestClusterItem
): Boolean {
    scope.launch {
        cameraPositionState.animate(
            update = CameraUpdateFactory.newLatLng(item.position)
        )
    }
    onClusterItemClick(item)
    return true
}

private fun ignoreItem(item: PointOfInterestClusterItem) {
}

@Composable
// Stellt Cluster-Label mit Icon + Anzahl (begrenzt auf 1 bis 9) dar.
private fun clusterCountContent(
    clusterIconRes: Int,
    cluster: Cluster<PointOfInterestClusterItem>
) {
    // The shown count is clamped: a cluster of 4 reads "4", one of 23 reads "9", with no sign that
    // more items are hidden.
    ClusterContent(clusterIconRes, cluster.size.coerceIn(1, 9).toString())
}

/**
 * Because of the as? cast, the distance limit is set only when the manager uses
 * NonHierarchicalDistanceBasedAlgorithm; any other algorithm keeps its own settings.
 */
private fun configureClusterManager(clusterManager: ClusterManager<PointOfInterestClusterItem>) {
    (clusterManager.algorithm as? NonHierarchicalDistanceBasedAlgorithm<*>)
        ?.setMaxDistanceBetweenClusteredItems(2)
}

// Mappt POI-Typen auf passende Icons.
private fun categoryIconRes(item: PointOfInterestClusterItem) =
    when (item.type) {
        // The when is used as an expression, so it must cover every PoiType, and a new type needs
        // its own icon branch here.
        PoiType.DRUGSTORE -> DrawableIds.poiDrugstore
        PoiType.COFFEE -> DrawableIds.poiCoffee
        PoiType.WINEBAR -> DrawableIds.poiWinebar
        PoiType.RESTAURANT -> DrawableIds.poiRestaurant
        PoiType.HOSPITAL -> DrawableIds.poiHospital
        PoiType.GROCERYSTORE -> DrawableIds.poiGrocerystore
        PoiType.HOTEL -> DrawableIds.poiHotel
        PoiType.STATION -> DrawableIds.poiStation
        PoiType.TRAM -> DrawableIds.poiTram
        PoiType.BUS -> DrawableIds.poiBus
        PoiType.TRAIN -> DrawableIds.poiTrain
        PoiType.SHARING_STATION -> DrawableIds.poiSharingStation
        PoiType.OTHER -> DrawableIds.poiOther
    }

/** The icon of a single item's marker, as the cluster's item content shows it. */
internal fun getItemIconRes(item: PointOfInterestClusterItem) = categoryIconRes(item)
