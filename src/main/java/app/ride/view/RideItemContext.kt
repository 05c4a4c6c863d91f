/*
 * Bundles one value, either a ride state or a ride item, with the current time, app resources and
 * the formatters needed to render it. Mapping extensions then take a single argument, and state is
 * simply another name for value.
 */
package app.ride.view

import android.content.res.Resources
import app.factory.AddressFormatter2
import app.format.DisplayFormatter
import app.format.LocalTimeRangeFormatter
import app.payment6.FormatMoneyAction
import app.payment.FormatPaymentMethodAction
import app.time.Timestamp

class RideItemContext(
    val value: Any?,
    val now: Timestamp,
    // FIXME: find better place for these
    val resources: Resources,
    val timeFormatter: DisplayFormatter,
    val timeRangeFormatter: LocalTimeRangeFormatter,
    val addressFormatter: AddressFormatter2,
    val formatMoneyAction: FormatMoneyAction,
    val formatPaymentMethodAction: FormatPaymentMethodAction
) {
    /** The name FooterContentMapper reads [value] by. */
    val state: Any? get() = value
}
