/*
 * Holds the raw voucher lists, with initiated vouchers kept apart from other active ones, plus one
 * flag per load so the public state can tell when both loads have finished.
 */
package ticketing.vouchers

import app.voucher.UserTicketingVoucher

internal data class InnerState(
        val activeTicketVouchers: List<UserTicketingVoucher>,
        val initiatedTicketVouchers: List<UserTicketingVoucher>,
        val inactiveTicketVouchers: List<UserTicketingVoucher>,
        val activeLoaded: Boolean,
        val inactiveLoaded: Boolean
        ) {
        companion object {
                /**
                 * Starting value used by start(): all lists empty and neither load finished.
                 */
                fun empty(): InnerState {
                        return InnerState(
                                activeTicketVouchers = emptyList(),
                                initiatedTicketVouchers = emptyList(),
                                inactiveTicketVouchers = emptyList(),
                                activeLoaded = false,
                                inactiveLoaded = false
                        )
                }
        }
}
