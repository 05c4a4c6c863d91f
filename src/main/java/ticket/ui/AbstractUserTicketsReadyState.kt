package ticket.ui

import androidx.compose.runtime.Composable
import app.voucher.UserTicketingVoucher
import kotlinx.collections.immutable.ImmutableList

/**
 * [UserTicketsReadyState] under the parameter names the tickets content passes: showMore is the
 * reload indicator, the id callbacks renew and cancel, and a pull reloads.
 */
@Composable
fun AbstractUserTicketsReadyState(
    activeVouchers: ImmutableList<UserTicketingVoucher>,
    inactiveVouchers: ImmutableList<UserTicketingVoucher>,
    showMore: Boolean,
    onVoucherSelected: (UserTicketingVoucher) -> Unit,
    onVoucherIdClick: (String) -> Unit,
    onVoucherIdAction: (String) -> Unit,
    onClearErrors: () -> Unit,
) = UserTicketsReadyState(
    activeTickets = activeVouchers,
    pastTickets = inactiveVouchers,
    isRefreshing = showMore,
    onVoucherClick = onVoucherSelected,
    onRenewClick = onVoucherIdClick,
    onCancelClick = onVoucherIdAction,
    onRefresh = onClearErrors,
)
