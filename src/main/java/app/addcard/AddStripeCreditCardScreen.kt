/*
 * Composable entry for adding a card: it hosts AddCreditCardFragment, hands it the view model
 * built by AddCreditCardViewModelFactory, and handles back presses. A back press logs the back tap
 * and then navigates back.
 */
package app.addcard

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import analytics.events.MenuCreditCardAddBackCtaTap
import app.navigation.currentNavigator
import tracking.logEvent

@Composable
fun AddStripeCreditCardScreen(
    viewModel: ViewModel = viewModel<AddCreditCardViewModel>(
        factory = AddCreditCardViewModelFactory()
    )
) {
    AndroidFragment<AddCreditCardFragment> {
        // Assigning the view model here starts the fragment's observation; a view model of another
        // type fails the cast.
        it.viewModel = viewModel as AddCreditCardViewModel
    }
    val navigator = currentNavigator()
    BackHandler {
        logEvent(MenuCreditCardAddBackCtaTap)
        navigator.navigateBack()
    }
}
