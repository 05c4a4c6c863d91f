package app.ticketing2

import app.voucher.UserTicketingVoucher

/**
 * The tickets screen as the list shows it: Loading until the first voucher lists arrive. showMore
 * is true while the list reloads; message is the web page of a voucher being shown, if any.
 */
sealed interface UiState {
    data object Loading : UiState

    data class Success(
        val activeVouchers: List<UserTicketingVoucher>,
        val inactiveVouchers: List<UserTicketingVoucher>,
        val showMore: Boolean,
        val message: String?,
    ) : UiState
}

internal fun MyTicketsState.toUiState(): UiState = when (this) {
    MyTicketsState.Failure -> UiState.Loading
    is MyTicketsState.Success -> UiState.Success(activeTicketVouchers, inactiveTicketVouchers, loading, webUrl)
}
