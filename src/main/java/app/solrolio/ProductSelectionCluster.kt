/*
 * Renders product markers on a Compose map with clustering, drawing groups as count badges and
 * single products as avatar tiles that are dimmed unless selected. Tapping a group animates the
 * camera to fit all its products, and tapping a product centres the camera on it and passes it to
 * onClusterItemClick. When the cluster manager is handed over, it gets a cached, distance-based
 * grouping algorithm.
 */
package app.solrolio

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.allowHardware
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator
import com.google.maps.android.clustering.algo.ScreenBasedAlgorithmAdapter
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.clustering.Clustering
import kotlinx.coroutines.launch
import app.booking.model.Product
import app.booking.model.ProductMarker
import resources.R
import app.theme.AppTheme

/**
 * Shows the cluster count on a rounded background in the given colour at alpha 0.8. The padding
 * sits outside the 40 dp size, so the badge measures 4 + 40 + 4 = 48 dp across.
 */
@Composable
private fun ClusterContent(count: Int, color: Color) {
    val shape = remember { RoundedCornerShape(8.dp) }
    Text(
        modifier = Modifier
            .background(color = color.copy(alpha = 0.8f), shape = shape)
            .border(width = 1.dp, color = AppTheme.colors.outline, shape = shape)
            .padding(4.dp)
            .size(40.dp),
        text = "$count",
        color = AppTheme.colors.onPrimary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * A selected product gets an opaque background and full image alpha, and an unselected one gets a
 * 0.8 alpha background and a 0.5 alpha image. With 2 dp padding around 40 dp, the tile is 44 dp
 * across.
 */
@Composable
private fun ItemContent(avatar: Product.Avatar?, selected: Boolean, modifier: Modifier = Modifier) {
    val shape = remember { RoundedCornerShape(8.dp) }
    val backgroundColor = AppTheme.colors.surface
    val imageModifier = modifier
        .background(color = backgroundColor.copy(alpha = if (selected) 1.0f else 0.8f), shape = shape)
        .border(width = 1.dp, color = AppTheme.colors.outline, shape = shape)
        .padding(2.dp)
        .size(40.dp)
    val context = LocalContext.current

    // Dark mode is only queried when there is an avatar to show
    val model = when (avatar) {
        null -> null
        else -> {
            if (isSystemInDarkTheme()) avatar.darkModeUrl else avatar.lightModeUrl
        }
    }

    // allowHardware(false) makes Coil decode into software bitmaps, which can be drawn on a
    // software canvas. The placeholder drawable is shown while loading and after a failed load.
    AsyncImage(
        model = ImageRequest.Builder(context).data(model).allowHardware(false).build(),
        contentDescription = null,
        modifier = imageModifier,
        placeholder = painterResource(R.drawable.product_placeholder),
        error = painterResource(R.drawable.product_placeholder),
        alignment = Alignment.Center,
        alpha = if (!selected) 0.5f else 1.0f
    )
}

@OptIn(MapsComposeExperimentalApi::class)
@Composable
fun ProductSelectionCluster(
    productMarkers: kotlinx.collections.immutable.ImmutableList<ProductMarker>,
    cameraPositionState: CameraPositionState,
    onClusterItemClick: (item: ProductMarker) -> Unit
) {
    val scope = rememberCoroutineScope()

    // Builds bounds that enclose every product in the tapped cluster and animates the camera to
    // fit them. Returning true marks the tap as consumed.
    val onClusterClick = { cluster: Cluster<ProductMarker> ->
        val boundsBuilder = LatLngBounds.builder()
        cluster.items.forEach { item ->
            boundsBuilder.include(item.position)
        }
        val bounds = boundsBuilder.build()

        scope.launch {
            // animate suspends until the camera move ends, so it is launched in the composition's
            // coroutine scope instead of running inside the click handler.
            cameraPositionState.animate(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    120 // padding in px
                )
            )
        }
        true
    }

    // Centres the camera on the product at the current zoom, then calls onClusterItemClick at
    // once, without waiting for the animation to end.
    val onItemClick = { item: ProductMarker ->
        scope.launch {
            cameraPositionState.animate(
                CameraUpdateFactory.newLatLng(item.position)
            )
        }
        onClusterItemClick(item)
        true
    }

    Clustering(
        items = productMarkers,
        onClusterClick = onClusterClick,
        onClusterItemClick = onItemClick,
        onClusterItemInfoWindowClick = {

        },
        clusterContent = { cluster ->
            ClusterContent(count = cluster.size, color = AppTheme.colors.surface)
        },
        clusterItemContent = { item ->
            ItemContent(avatar = item.avatar, selected = item.isSelected)
        },
        onClusterManager = { clusterManager ->
            clusterManager.configure()
        }
    )
}

/**
 * Builds the algorithm from the inside out: distance-based grouping with a maximum distance of
 * 120, a per-zoom cache around it, and the screen-based adapter outermost. The minimum cluster
 * size of 2 is applied only when the renderer is a DefaultClusterRenderer.
 */
private fun ClusterManager<ProductMarker>.configure() {
    setAlgorithm(
        NonHierarchicalDistanceBasedAlgorithm<ProductMarker>().apply {
            setMaxDistanceBetweenClusteredItems(120)
        }.let {
            PreCachingAlgorithmDecorator(it)
        }.let {
            ScreenBasedAlgorithmAdapter(it)
        }
    )

    (renderer as? DefaultClusterRenderer<*>)?.setMinClusterSize(2)
}
