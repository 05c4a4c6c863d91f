package api

import api.models.ApiTicket
import app.balance.Money
import app.text.TextRef
import app.voucher.UserTicketingVoucher
import java.time.Instant

/**
 * The mapper under the name the formatters call it by: first formats the price, second the validity range.
 */
object VoucherMapper {
    fun map(
        apiTicket: ApiTicket,
        first: (Money) -> TextRef,
        second: (Instant?, Instant?) -> TextRef?,
    ): UserTicketingVoucher = api.map(apiTicket, first, second)
}
