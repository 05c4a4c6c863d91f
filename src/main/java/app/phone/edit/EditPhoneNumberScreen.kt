/*
 * Embeds the fragment in Compose, hands it a view model from EditPhoneNumberViewModelFactory on
 * each update, and intercepts system back to log a back tap before navigating back.
 */
package app.phone.edit

import analytics.events.AccountEditNoBackCtaTap
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import navigation.Navigation
import tracking.logEvent

@Composable
internal fun EditPhoneNumberScreen(
    viewModel: ViewModel = viewModel(
        EditPhoneNumberViewModel::class,
        factory = EditPhoneNumberViewModelFactory
    )
) {
    AndroidFragment<EditPhoneNumberFragment>(
        onUpdate = {
            it.viewModel = viewModel as EditPhoneNumberViewModel
        }
    )

    val navigator = Navigation.current()
    BackHandler {
        logEvent(event = AccountEditNoBackCtaTap)
        navigator.navigateBack()
    }
}
