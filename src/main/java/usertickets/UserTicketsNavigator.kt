package usertickets

import app.navigation.findNavigator
import app.ticketing2.MyTicketsViewModel

/** Carries the tickets fragment's events to its view model, and leaving to the app's navigator. */
internal class UserTicketsNavigator(
    private val fragment: UserTicketingVouchersFragment,
    private val viewModel: MyTicketsViewModel,
) {
    fun popBackStack() {
        fragment.findNavigator().popBackStack()
    }

    fun openTicket(id: String) = viewModel.onVoucherSelected(id)

    fun close() = viewModel.onDismissed()

    fun performAction(id: String) = viewModel.cancelVoucher(id)

    fun openVoucher(id: String) = viewModel.loadPaymentMethods(id)

    fun refresh() = viewModel.onRefreshed()
}

internal fun UserTicketingVouchersFragment.userTicketsNavigator() =
    UserTicketsNavigator(this, requireNotNull(viewModel) { "ViewModel must not be null" })

/** Gives the fragment its view model, which sets up its content. */
fun UserTicketingVouchersFragment.bindViewModel(viewModel: MyTicketsViewModel) {
    this.viewModel = viewModel
}
