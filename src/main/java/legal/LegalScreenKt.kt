/*
 * Shows the legal screen from the view model's lifecycle-aware state and event stream. Both the
 * on-screen back action and the system back log the same back-tap event and close the navigator.
 */
package legal

import analytics.events.LegalScreen
import analytics.events.MenuLegalBackCtaTap
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import legal.ui.legalContent
import navigation.Navigator
import navigation.currentNavigator
import tracking.logEvent

@Composable
fun LegalScreen() {
    val navigator = currentNavigator()
    val viewModel = getViewModel()
    val state = viewModel.state.collectAsStateWithLifecycle()

    legalContent(
        state = state,
        events = viewModel.events,
        onBack = { onBackClicked(navigator) }
    )
    BackHandler(
        onBack = { onSystemBack(navigator) }
    )
    // Keyed on Unit, so the screen-view event is logged once when the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        logEvent(LegalScreen.INSTANCE)
    }
}

private fun onBackClicked(navigator: Navigator) {
    trackAndClose(navigator)
}

private fun onSystemBack(navigator: Navigator) {
    trackAndClose(navigator)
}

private fun trackAndClose(navigator: Navigator) {
    logEvent(MenuLegalBackCtaTap)
    navigator.close()
}
