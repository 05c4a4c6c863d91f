/*
 * Hosts the purchases screen as a ComposeView inside a fragment. The view model is not created
 * here. It is assigned from outside after the view exists, and that assignment sets the Compose
 * content, collects UI state with lifecycle awareness and starts collecting the one-off URL and
 * ride-detail flows. UI events come back through handleEvent, which forwards them to the view
 * model or handles back navigation itself.
 */
package purchases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.events.MenuPurchasesBackCtaTap
import analytics.events.Purchases
import extensions.openUrl
import app.compose.setScaffoldScreenContent
import app.destination.RideDetailsDestination
import app.navigation.navigator
import kotlin.properties.Delegates
import lifecycle.collectFlow
import purchases.ui.PurchasesContent
import tracking.logEvent

/**
 * Fragment responsible for showing past and failed purchases.
 */
class PurchasesFragment : Fragment() {

    // Setting a view model (re)binds the compose content and the one-off event flows.
    internal var viewModel: PurchasesViewModel? by Delegates.observable<PurchasesViewModel?>(null) { _, _, newValue ->
        newValue ?: throw IllegalArgumentException("ViewModel must not be null")

        (requireView() as ComposeView).setScaffoldScreenContent(
            content = { state, snackbarHostState ->
                PurchasesContent(
                    state = state.value,
                    snackbarHostState = snackbarHostState,
                    errors = newValue.errorMessages,
                    onUiEvent = { event -> handleEvent(event) },
                )
            },
            state = { newValue.uiState.collectAsStateWithLifecycle() },
        )

        // Both this call and the content setup use requireView, so assigning a view model before
        // onCreateView has returned throws IllegalStateException.
        observeViewModel(newValue)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The content stays empty until viewModel is assigned, and the observer casts
        // requireView() to ComposeView, so this must remain a ComposeView.
        return ComposeView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged on every view creation, so recreating the view logs the event again.
        logEvent(Purchases)
    }

    private fun observeViewModel(viewModel: PurchasesViewModel) {
        // Each emitted URL is opened through the context, and each emitted ride id navigates to
        // ride details with true as the second argument.
        collectFlow(viewModel.openUrls) { url -> requireContext().openUrl(url) }
        collectFlow(viewModel.rideRequests) { rideId -> navigator.navigate(RideDetailsDestination(rideId, true)) }
    }

    private fun handleEvent(event: PurchasesEvent) {
        // Every branch except back calls requireViewModel, which throws if an event arrives before
        // a view model is assigned.
        when (event) {
            PurchasesEvent.OnEndOfListReached -> requireViewModel().loadMore()
            PurchasesEvent.OnRefresh -> requireViewModel().refresh()
            PurchasesEvent.OnInvoiceClicked -> requireViewModel().onInvoiceClicked()
            PurchasesEvent.OnDetailsClicked -> requireViewModel().onDetailsClicked()
            PurchasesEvent.OnCloseClicked -> requireViewModel().onCloseClicked()
            // Back is handled without the view model: it logs the tap and navigates back.
            PurchasesEvent.OnBackPressed -> {
                logEvent(MenuPurchasesBackCtaTap)
                navigator.navigateBack()
            }
            is PurchasesEvent.OnPayClicked -> requireViewModel().onPayClicked(event.paymentMethod)
            is PurchasesEvent.OnItemClicked -> requireViewModel().onItemClicked(event.purchaseId)
        }
    }
}

/**
 * A missing view model becomes IllegalStateException here, while the setter rejects null with
 * IllegalArgumentException.
 */
private fun PurchasesFragment.requireViewModel(): PurchasesViewModel =
    viewModel ?: throw IllegalStateException("ViewModel is not initialized")
