/*
 * Embeds RegistrationFragment in Compose and gives it a RegistrationViewModel built for the
 * destination's starting step. It also routes system back to the view model while the state allows
 * going back.
 */
package registration

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.destination.Destination
import app.onboarding2.StepType

@Composable
fun RegistrationScreen(
    destination: Destination.Registration,
    viewModel: ViewModel = viewModel(
        RegistrationViewModel::class.java,
        factory = RegistrationViewModelFactory(destination.toInitialStep())
    )
) {
    // Smart-casts the parameter, so a supplied ViewModel of any other type throws
    // ClassCastException here.
    viewModel as RegistrationViewModel

    AndroidFragment<RegistrationFragment>(
        onUpdate = { it.viewModel = viewModel }
    )

    val canGoBack = viewModel.getState().collectAsState().value.canGoBack
    // While canGoBack is false, the handler is disabled and back passes to the next handler.
    BackHandler(canGoBack) { viewModel.goBack() }
}

private fun Destination.Registration.toInitialStep(): StepType {
    // Used as an expression, so every redirection value must have a branch.
    return when (redirection) {
        Destination.Registration.RegistrationRedirection.DETAILS -> StepType.DETAILS
        Destination.Registration.RegistrationRedirection.PERMISSIONS -> StepType.PERMISSIONS
    }
}
