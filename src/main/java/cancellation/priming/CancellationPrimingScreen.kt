/*
 * Hosts the fragment inside Compose, packs the destination's fields into the argument keys the
 * fragment reads, and handles system back itself.
 */
package cancellation.priming

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import app.destination.CancellationPrimingDestination
import navigation.Navigator
import navigation.NavigatorHolder

@Composable
fun CancellationPrimingScreen(destination: CancellationPrimingDestination) {
    // These keys must match the ones the fragment reads, or its lazy properties fall back to null
    // or their defaults.
    val arguments = bundleOf(
        "message" to destination.message,
        "public_transport_uri" to destination.publicTransportUri,
        "finishes_workflow" to destination.finishesWorkflow,
        "analytics_event" to destination.analyticsEvent
    )
    AndroidFragment<CancellationPrimingFragment>(arguments = arguments)
    val navigator = NavigatorHolder.current
    // Back ends the flow the same way the fragment's buttons do, but logs no tap event.
    BackHandler {
        dismissOrFinish(destination, navigator)
    }
}

private fun dismissOrFinish(destination: CancellationPrimingDestination, navigator: Navigator) {
    if (destination.finishesWorkflow) {
        navigator.finishWorkflow()
    } else {
        navigator.navigateBack()
    }
}
