/*
 * Shows the payments overview. The view model's state flows into the content, and its events flow
 * feeds the snackbar. Each event the content sends is first logged to analytics, if it has an
 * analytics event, and then handled by the view model or the navigator. Fragment results from
 * other screens trigger reloads of credits and discounts for as long as this screen stays
 * composed.
 */
package app.ui.event

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import navigation.currentNavigator
import payments.overview.ui.PaymentsOverviewContent
import tracking.logEvent

/**
 * The payments overview: hosts the payment methods view model and hands the content's events to it
 * or to the navigator.
 */
@Composable
fun PaymentsScreen(
    viewModel: PaymentMethodsViewModel = viewModel(PaymentMethodsViewModel::class, factory = PaymentMethodsViewModelFactory),
) {
    val navigator = currentNavigator()
    // collectAsState starts from the StateFlow's current value and recomposes on each new
    // ViewState.
    val viewState by viewModel.state.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // The buy-credits and personal discount screens report a purchase as a fragment result: reload what it changed.
    val activity = LocalContext.current as FragmentActivity
    // Keyed on the activity: if the activity changes, the listeners are registered again.
    // onDispose removes them, so results stop reaching this view model once the screen leaves
    // composition.
    DisposableEffect(activity) {
        val fragments = activity.supportFragmentManager
        // The activity is the lifecycle owner, so a result is delivered only while the activity is
        // at least started; registering a key again replaces its earlier listener.
        fragments.setFragmentResultListener("credits-fragment-bundle", activity) { _, _ -> viewModel.loadCredits() }
        // A personal discount result reloads both credits and discounts.
        fragments.setFragmentResultListener("personal-discounts-fragment-bundle", activity) { _, _ -> viewModel.loadCredits(); viewModel.loadDiscounts() }
        onDispose {
            fragments.clearFragmentResultListener("credits-fragment-bundle")
            fragments.clearFragmentResultListener("personal-discounts-fragment-bundle")
        }
    }
    Box {
        PaymentsOverviewContent(
            viewState = viewState,
            snackbarHostState = snackbarHostState,
            errors = viewModel.events,
        ) { event ->
            event.analyticsEvent?.let { logEvent(it) }
            when (event) {
                is CheckoutEvent.GoToScreen -> {
                    // The selection is cleared before navigating, so the sheet is closed when the
                    // user comes back.
                    viewModel.clearSelection()
                    navigator.navigate(event.destination)
                }
                CheckoutEvent.OnAddPaymentMethodClicked -> viewModel.showPaymentMethods()
                CheckoutEvent.OnAddCreditOptionClicked -> viewModel.showCreditOptions()
                // Redeem only closes the sheet here; the reload waits for OnCodeRedeemed.
                CheckoutEvent.OnRedeemCodeClicked -> viewModel.clearSelection()
                CheckoutEvent.OnBackClicked -> navigator.pop()
                CheckoutEvent.OnCodeRedeemed -> {
                    viewModel.loadCredits()
                    viewModel.loadDiscounts()
                }
                CheckoutEvent.OnHideOptionsClicked -> viewModel.clearSelection()
                is CheckoutEvent.OnDeleteItemClicked -> viewModel.removePaymentMethod(event.id)
            }
        }
        // Placed after the content in the Box, the snackbar host draws on top of it, at the bottom
        // centre.
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
}
