/*
 * Holds composable lambda values that each emit no UI when invoked; one runs with a Density
 * receiver, and three take the map's camera position state as an argument.
 */
package ride.creation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Density
import com.google.maps.android.compose.CameraPositionState as e_2

object SolroLioMapComposables {
    val scopeContent: @Composable Density.() -> Unit = {}

    val firstContent: @Composable () -> Unit = {}

    val secondContent: @Composable () -> Unit = {}

    val thirdContent: @Composable () -> Unit = {}

    val fourthContent: @Composable () -> Unit = {}

    /**
     * These lambdas ignore the camera state they are given, so invoking them leaves the map and
     * its camera unchanged.
     */
    val firstArgumentContent: @Composable (e_2) -> Unit = {}

    val secondArgumentContent: @Composable (e_2) -> Unit = {}

    val thirdArgumentContent: @Composable (e_2) -> Unit = {}

    val fifthContent: @Composable () -> Unit = {}

    val sixthContent: @Composable () -> Unit = {}

    val seventhContent: @Composable () -> Unit = {}

    val eighthContent: @Composable () -> Unit = {}
}
