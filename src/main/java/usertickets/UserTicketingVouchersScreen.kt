/*
 * Hosts the vouchers fragment inside Compose, binds it to the view model built by the provider's
 * factory, and routes back presses to that view model's onClose.
 */
package usertickets

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ticketing2.UserTicketingVouchersViewModel
import app.ticketing2.UserTicketingVouchersViewModelProvider

@Composable
fun UserTicketingVouchersScreen(
  viewModel: ViewModel =
    viewModel(UserTicketingVouchersViewModel::class, factory = UserTicketingVouchersViewModelProvider.factory),
) {
  // The parameter is typed as the base ViewModel, so this cast throws if a caller passes any other
  // kind.
  viewModel as UserTicketingVouchersViewModel

  AndroidFragment<UserTicketingVouchersFragment> { it.bindViewModel(viewModel) }

  BackHandler { viewModel.onClose() }
}
