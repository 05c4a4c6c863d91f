/*
 * Hosts the buy-credits Compose screen in a fragment whose content is built only once a view model
 * is assigned. Assigning viewModel wires its view state, messages and errors into
 * BuyCreditsContent and a top bar. UI actions go through handleEvent, which logs, navigates back,
 * shows errors, opens purchases or passes payment-method choices to the view model.
 */
package app.credits

import analytics.BuyCreditsScreenEvent
import analytics.events.MenuCreditsBuyCreditBackCtaTap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.compose.setScaffoldScreenContent
import kotlin.properties.Delegates
import tracking.logEvent
import app.ui.composables.TopAppBar

internal class BuyCreditsFragment : Fragment() {

    /**
     * The observer runs after each assignment and calls requireView, so viewModel must be set
     * after onCreateView has returned the ComposeView. Assigning null throws
     * IllegalArgumentException, and the field is already null when that happens.
     */
    internal var viewModel: BuyCreditsViewModel? by Delegates.observable<BuyCreditsViewModel?>(null) { _, _, viewModel ->
        requireNotNull(viewModel) { "ViewModel must not be null" }

        (requireView() as ComposeView).setScaffoldScreenContent(
            content = { viewState, snackBar ->
                BuyCreditsContent(
                    viewState = viewState.value,
                    snackbarHostState = snackBar,
                    messages = viewModel.messages,
                    errors = viewModel.errors,
                    onViewClicked = { handleEvent(it) }
                ) {
                    // This trailing callback publishes an empty result under this request key, so
                    // any listener registered for that key is notified.
                    setFragmentResult(
                        requestKey = "credits-fragment-bundle",
                        result = Bundle.EMPTY
                    )
                }
            },
            state = { viewModel.viewState.collectAsState(ViewState.Loading) },
            topBar = { viewSate ->
                TopAppBar(
                    title = stringResource(R.string.menu_credits_buy_credit_title),
                    onClickNavigation = {
                        handleEvent(BuyCreditsAction.Back)
                    },
                    loading = viewSate.value.isLoading
                )
            }
        )
    }

    private fun handleEvent(action: BuyCreditsAction) {
        when (action) {
            is BuyCreditsAction.ErrorShown -> creditsNavigator.showError(action.message)
            BuyCreditsAction.Back -> {
                logEvent(MenuCreditsBuyCreditBackCtaTap)
                // Goes through the dispatcher so that registered back callbacks run first, rather
                // than popping anything directly.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            is BuyCreditsAction.PackagePressed -> creditsNavigator.openPurchase(action.value)
            is BuyCreditsAction.SupportClicked -> viewModel?.selectPaymentMethod(action.paymentMethod)
        }
    }

    /**
     * Returns an empty ComposeView; the viewModel observer sets its content later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEvent(BuyCreditsScreenEvent)
    }
}
