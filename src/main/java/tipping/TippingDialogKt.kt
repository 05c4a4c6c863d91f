/*
 * Shows the tipping dialog while isDialogVisible is true and renders the view model's screen
 * state. Each TipEvent goes either to the caller's onDismiss or to a view model action, and its
 * analytics are logged if it has any. While the dialog is shown, three effects run: completed
 * payments show the confirmation snackbar and close the dialog, other snackbar requests are
 * forwarded, and the screen view is logged.
 */
package tipping

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import analytics.events.TippingScreen
import app.text.TextRef
import tracking.logEvent

@Composable
fun TippingDialog(
    rideId: String,
    isDialogVisible: State<@JvmSuppressWildcards Boolean>,
    onSnackbarRequest: suspend (TextRef) -> Unit,
    onDismiss: () -> Unit,
    viewModel: TippingViewModel = viewModel<DefaultTippingViewModel>(factory = TippingViewModelFactory),
) {
    // State is collected even while the dialog is hidden, and only while the lifecycle is at least
    // STARTED.
    val currentState = viewModel.screenState.collectAsStateWithLifecycle()
    if (isDialogVisible.value) {
        Dialog(
            onDismissRequest = {
                onDismiss()
            },
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = false,
            )
        ) {
            TippingDialogContent(currentState.value) { event ->
                when (event) {
                    TipEvent.OnCancelClicked -> onDismiss()
                    TipEvent.OnCustomInputFocused -> viewModel.onCustomInputFocused()
                    is TipEvent.OnCustomTipValueChanged -> viewModel.onAmountEntered(event.value)
                    is TipEvent.OnTipButtonClicked -> viewModel.selectTab(event.buttonType)
                    is TipEvent.OnPayClicked -> viewModel.confirmPayment(
                        paymentMethod = event.paymentMethod,
                        rideId = rideId
                    )
                }
                // Logging runs after dispatch for every event kind, cancel included.
                event.analytics?.let { analytics ->
                    logEvent(analytics)
                }
            }
        }
        // These effects are keyed on Unit, so they start when the dialog enters composition and
        // are cancelled when visibility turns false. Reopening restarts them and logs
        // TippingScreen again.
        LaunchedEffect(Unit) {
            viewModel.paymentCompleted.collect(
                ShowSnackbarCollector(onSnackbarRequest, onDismiss)
            )
        }
        LaunchedEffect(Unit) {
            viewModel.snackbarRequests.collect(FunctionCollector(onSnackbarRequest))
        }
        LaunchedEffect(Unit) { logEvent(TippingScreen) }
    }
}
