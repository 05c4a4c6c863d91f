package purchases

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import analytics.events.MenuPurchasesBackCtaTap
import app.navigation.currentNavigator
import tracking.logEvent

/**
 * Composable entry point that hosts [PurchasesFragment] and wires it with the given view model.
 */
@Composable
fun PurchasesScreen(
    viewModel: ViewModel = viewModel<PurchasesViewModel>(factory = PurchasesViewModelFactory),
) {
    // The parameter is typed as ViewModel. This cast throws for any other type and smart-casts
    // viewModel for the rest of the body.
    viewModel as PurchasesViewModel
    AndroidFragment<PurchasesFragment> { fragment ->
        fragment.viewModel = viewModel
    }

    val navigator = currentNavigator()
    BackHandler {
        // If a purchase is selected, close it on back press instead of leaving the screen.
        if (viewModel.uiState.value.selectedPurchase == null) {
            // Logged only when back leaves the screen, not when it closes a purchase.
            logEvent(MenuPurchasesBackCtaTap)
            navigator.navigateBack()
        } else {
            viewModel.onCloseClicked()
        }
    }
}
