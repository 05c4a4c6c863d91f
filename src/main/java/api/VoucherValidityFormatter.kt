/*
 * Maps an ApiTicket to a UserTicketingVoucher by delegating to VoucherMapper and supplying two
 * formatters: money through FormatMoneyAction, and a validity text built from an optional start
 * and end instant. Each present instant is formatted in the snapshot's time zone with the
 * DAY_SHORT_TIME style before the two labels are combined.
 */
package api

import app.format.DateFormatter
import app.format.DateTimeSnapshot
import app.payment6.FormatMoneyAction
import app.text.TextRef
import app.voucher.UserTicketingVoucher
import api.models.ApiTicket
import java.time.Instant

class VoucherValidityFormatter(
    private val formatMoneyAction: FormatMoneyAction,
    private val timeFormatter: DateFormatter,
    private val timeProvider: DateTimeSnapshot
) : MapperSource {

    // Uses whichever labels are present; joins both with a dash.
    private fun buildValidityText(startLabel: String?, endLabel: String?): TextRef? =
        when {
            startLabel == null && endLabel != null -> TextRef.CREATOR.ofString(endLabel)
            startLabel != null && endLabel == null -> TextRef.CREATOR.ofString(startLabel)
            // For example, labels A and B give "A - B". If both are null, the result is null and
            // there is no validity text.
            startLabel != null && endLabel != null -> TextRef.CREATOR.ofString(
                startLabel + " - " + endLabel
            )

            else -> null
        }

    /**
     * A null instant yields a null label without calling the formatter, so that side is left out
     * of the range.
     */
    private fun formatInstant(instant: Instant?): String? =
        instant?.let {
            timeFormatter.formatInstant(
                it,
                timeProvider.zone,
                DateFormatter.FormatStyle2.DAY_SHORT_TIME
            ).toString()
        }

    private fun buildValidityRange(start: Instant?, end: Instant?): TextRef? {
        val startLabel: String? = formatInstant(start)
        val endLabel: String? = formatInstant(end)
        return buildValidityText(startLabel, endLabel)
    }

    /**
     * Both formatters are passed to VoucherMapper as lambdas: first formats money amounts, and
     * second builds the validity range from start and end.
     */
    override fun map(apiTicket: ApiTicket): UserTicketingVoucher =
        VoucherMapper.map(
            apiTicket,
            first = { money -> formatMoneyAction.formatMoney(money) },
            second = { start, end -> buildValidityRange(start, end) }
        )
}
