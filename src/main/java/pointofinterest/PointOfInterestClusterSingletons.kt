package pointofinterest

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * Holds one shared lambda, so every caller gets the same content instance.
 */
object PointOfInterestClusterSingletons {

  // Marker content for a single point of interest: just its type icon.
  val clusterItemContent:
      @Composable
      (PointOfInterestClusterItem) -> Unit = { item ->
    Image(
        painter = painterResource(getItemIconRes(item)),
        contentDescription = null
    )
  }
}
