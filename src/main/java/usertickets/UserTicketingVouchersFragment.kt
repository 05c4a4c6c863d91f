/*
 * Hosts the user's tickets and vouchers screen in a bare ComposeView and connects it to a view
 * model that is assigned from outside. Assigning the view model sets the Compose content. That
 * content collects the view model's state with lifecycle awareness and sends UI events and effects
 * to navigation calls. The assignment also subscribes to the view model's back, payment-method and
 * mobile-ticket flows, and to a result posted by the shop. The observer calls requireView, so the
 * view model must be assigned only after onCreateView has returned.
 */
package usertickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.setScaffoldScreenContent
import app.destination.Overview
import app.destination.TicketItem
import app.destination.CalriVik
import publictransport.tickets.ui.createItemsDialog
import lifecycle.collectFlow
import app.navigation.findNavigator
import app.resources.R as ResR
import app.text.TextRef
import app.ticket.Ticket
import app.ticketing.UserTicketingVouchersViewModel
import kotlin.properties.Delegates

/**
 * Shows the tickets and vouchers of the user.
 */
class UserTicketingVouchersFragment : Fragment() {

    // The UI is set up as soon as a view model is assigned.
    internal var viewModel: UserTicketingVouchersViewModel? by Delegates.observable<UserTicketingVouchersViewModel?>(null) { _, _, newValue ->
        val viewModel = requireNotNull(newValue) { "ViewModel must not be null" }
        (requireView() as ComposeView).setScaffoldScreenContent(
            state = { viewModel.state.collectAsStateWithLifecycle() },
            content = { state, snackbarHostState ->
                UserTicketsContent(
                    state.value,
                    snackbarHostState,
                    viewModel.items,
                    onEvent = { onEvent(it) },
                    onEffect = { onEffect(it) },
                )
            }
        )
        // This runs on every assignment, right after the content is set, so the flows are observed
        // by the same view model that drives the screen.
        observeState(viewModel)
    }

    /**
     * The view starts empty and gets its content when viewModel is assigned; the cast to
     * ComposeView in the observer depends on this type.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext())
    }

    private fun onEvent(event: TicketEvent) {
        when (event) {
            // Buying goes through the app-wide navigator with a null argument, while the other
            // events use the tickets navigator.
            TicketEvent.Buy -> findNavigator().navigate(CalriVik(null))
            TicketEvent.Back -> userTicketsNavigator().popBackStack()
            is TicketEvent.Select -> userTicketsNavigator().openTicket(event.id)
            TicketEvent.Close -> userTicketsNavigator().close()
            is TicketEvent.Action -> userTicketsNavigator().performAction(event.id)
            is TicketEvent.Open -> userTicketsNavigator().openVoucher(event.id)
        }
    }

    private fun onEffect(effect: TicketEffect) {
        when (effect) {
            // When the shop closes, the tickets are reloaded through the navigator's refresh.
            TicketEffect.ShopClosed -> userTicketsNavigator().refresh()
        }
    }

    private fun observeState(viewModel: UserTicketingVouchersViewModel) {
        collectFlow(viewModel.navigateBack) {
            findNavigator().popBackStack()
        }
        // An empty payment-method list goes straight to the overview destination; otherwise a
        // dialog titled with the payment-method string offers the methods.
        collectFlow(viewModel.paymentMethods) { paymentMethods ->
            if (paymentMethods.isEmpty()) {
                findNavigator().navigate(Overview)
            }
            else {
                createItemsDialog(
                    title = TextRef.ofResource(ResR.string.payment_method_title),
                    paymentMethods
                )
            }
        }
        // Each emitted mobile ticket opens the ticket item screen, passing the ticket's host as
        // the customer id and null as the first argument.
        collectFlow(viewModel.mobileTicket) { mobileTicket ->
            findNavigator().navigate(TicketItem(
                ticket = Ticket.MobileTicket(
                    null,
                    customerId = mobileTicket.host,
                    purchaseId = mobileTicket.purchaseId,
                    customerCode = mobileTicket.customerCode,
                    issuer = mobileTicket.issuer,
                ),
            ))
        }
        listenForShopResult()
    }

    /**
     * Any result posted under this key refreshes the tickets; the bundle's contents are not read.
     */
    private fun listenForShopResult() {
        setFragmentResultListener("ticket-shop-result-bundle") { _, bundle ->
            userTicketsNavigator().refresh()
        }
    }
}
