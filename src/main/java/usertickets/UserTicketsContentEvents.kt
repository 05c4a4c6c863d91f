package usertickets

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.text.TextRef
import app.ticketing2.UiState
import kotlinx.coroutines.flow.Flow

/**
 * [UserTicketsContent] as the tickets fragment uses it: the list's actions become the fragment's
 * events (the app bar action opens the shop, renew opens the voucher's payment choice, cancel is
 * the voucher's action), and a pull to reload becomes the effect that reloads the list.
 */
@Composable
fun UserTicketsContent(
    state: UiState,
    snackbarHostState: SnackbarHostState,
    items: Flow<TextRef>,
    onEvent: (TicketEvent) -> Unit,
    onEffect: (TicketEffect) -> Unit,
) = UserTicketsContent(
    state,
    snackbarHostState,
    items,
    onClick = { action ->
        onEvent(
            when (action) {
                UserTicketsAction.Back -> TicketEvent.Back
                UserTicketsAction.Retry -> TicketEvent.Buy
                is UserTicketsAction.VoucherSelected -> TicketEvent.Select(action.voucher.id)
                is UserTicketsAction.VoucherIdClick -> TicketEvent.Open(action.voucherId)
                is UserTicketsAction.VoucherIdAction -> TicketEvent.Action(action.voucherId)
                UserTicketsAction.SheetDismissed -> TicketEvent.Close
            }
        )
    },
    onEvent = { event ->
        when (event) {
            UserTicketsEvent.ClearErrors -> onEffect(TicketEffect.ShopClosed)
        }
    },
)
