/*
 * Composable that embeds ConcessionaryFareFragment with the destination's support address as its
 * argument. It takes over system back to log a back tap and navigate away.
 */
package support

import analytics.events.AccountConcessionBackCtaTap
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import app.destination.ConcessionaryFareDestination
import navigation.Navigator
import navigation.rememberNavigator
import tracking.logEvent

/**
 * Hosts the concessionary fare fragment and handles back navigation.
 */
@Composable
fun ConcessionaryFareScreen(
    destination: ConcessionaryFareDestination,
) {
    // The key must match the one ConcessionaryFareFragment reads, or that fragment's supportEmail
    // lookup fails.
    val bundle = bundleOf("support_email" to destination.supportEmail)
    AndroidFragment<ConcessionaryFareFragment>(
        modifier = Modifier,
        fragmentState = rememberFragmentState(),
        arguments = bundle,
        onUpdate = FragmentCallbacks.instance,
    )
    val navigator = rememberNavigator()
    // Remembered per navigator, so BackHandler gets a stable callback across recompositions.
    val onClose = remember(navigator) {
        { navigator.closeScreen() }
    }
    BackHandler(onBack = onClose)
}

private fun Navigator.closeScreen() {
    // Logged before navigating back.
    logEvent(AccountConcessionBackCtaTap.INSTANCE)
    navigateBack()
}
