package usertickets

import app.voucher.UserTicketingVoucher

/** What the user did on the tickets list. */
sealed interface UserTicketsAction {
    data object Back : UserTicketsAction

    data object Retry : UserTicketsAction

    data class VoucherSelected(val voucher: UserTicketingVoucher) : UserTicketsAction

    /** Renew the voucher. */
    data class VoucherIdClick(val voucherId: String) : UserTicketsAction

    /** Cancel the voucher. */
    data class VoucherIdAction(val voucherId: String) : UserTicketsAction

    data object SheetDismissed : UserTicketsAction
}
