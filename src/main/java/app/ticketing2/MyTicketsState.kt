package app.ticketing2

import app.text.TextRef
import app.voucher.UserTicketingVoucher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ticketing.vouchers.TicketVouchersStore

/**
 * The tickets screen's state: Failure until the first voucher lists arrive. webUrl is the web page
 * of a voucher being shown, if any.
 */
sealed interface MyTicketsState {
    data object Failure : MyTicketsState

    data class Success(
        val activeTicketVouchers: List<UserTicketingVoucher>,
        val inactiveTicketVouchers: List<UserTicketingVoucher>,
        val webUrl: String?,
        val loading: Boolean
    ) : MyTicketsState
}

internal val TicketVouchersStore.state: Flow<TicketVouchersStore.State> get() = getState()

// The store reports its load errors as texts.
internal val TicketVouchersStore.events: Flow<TextRef> get() = getEvents().map { it as TextRef }
