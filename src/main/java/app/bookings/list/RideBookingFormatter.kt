/*
 * Turns RideBooking and EldeZoBooking models into BookingListItem rows of display text, through
 * toDetail and toResult. Each entry point fills its row from private extension helpers. The time
 * helpers take the first origin timestamp, or else the first destination timestamp, and format it
 * in the product's timezone. When neither timestamp exists, they log a warning and return
 * TextRef.EMPTY. Payment text is chosen by PaymentState, and prices are built as Money and flagged
 * as estimates for ESTIMATE price types. No state is kept between calls apart from the injected
 * formatters.
 */
package app.bookings.list

import api.models.ItemState
import app.balance.Money
import app.bookings.OnboardingStrings
import app.display.PaymentState
import app.factory.AddressFormatter2
import app.format.DateFormatter.FormatStyle2
import app.format.DisplayFormatter
import app.payment.toDomain
import app.payment6.ContentRenderer
import app.payment6.FormatMoneyAction
import app.resources.AppResourceIds
import app.text.TextRef
import logging.LogLevel
import logging.Logger
import logging.logWarning

internal class RideBookingFormatter(
    private val timeFormatter: DisplayFormatter,
    private val addressFormatter: AddressFormatter2,
    private val formatPaymentMethodAction: ContentRenderer,
    private val formatMoneyAction: FormatMoneyAction,
) : ResultMapper {
    /**
     * @return the time of this [EldeZoBooking] formatted for display,
     * or [TextRef.EMPTY] if neither an origin time nor a destination time is present.
     */
    private fun EldeZoBooking.formatSeriesTime(): TextRef {
        // The origin time is preferred over the destination time. The return inside run leaves
        // formatSeriesTime itself, so nothing below runs when both lists are empty.
        val time =
            origin.timestamps().firstOrNull() ?: destination.timestamps().firstOrNull() ?: run {
                // Checking the level first skips the logWarning call when WARN logging is
                // disabled.
                if (Logger.isEnabled(LogLevel.WARN)) {
                    logWarning {
                        "Origin time as well as destination time is empty for ride series booking.id=$seriesId" +
                                " origin=$origin, destination=$destination"
                    }
                }

                return TextRef.EMPTY
            }

        val dateString = timeFormatter.formatDisplayTime(
            time = time,
            zoneId = product.timezone,
            style = FormatStyle2.DAY_MONTH
        ).toString()

        // max() throws on an empty collection, so a series that reaches this line needs at least
        // one additional date. The latest date is shown as the series end.
        val lastDate = additionalDates.max()

        val lastDateString =
            timeFormatter.formatDate(
                date = lastDate,
                zoneId = product.timezone,
                style = FormatStyle2.DAY_MONTH
            ).toString()

        val startTimeString = timeFormatter.formatDisplayTime(
            time = time,
            zoneId = product.timezone,
            style = FormatStyle2.TIME
        ).toString()

        // The three strings fill the resource in order: start day, last day and start time. All
        // three are formatted in the product timezone.
        return TextRef.ofResource(
            resId = OnboardingStrings.app_general_pick_between_calendar_week_day_ending_at_time,
            dateString,
            lastDateString,
            startTimeString
        )
    }

    /**
     * @return the price of this [RideBooking] formatted for display.
     * Null for [PaymentState.None].
     */
    private fun RideBooking.formatPayment(
    ): TextRef? {
        // Each PaymentState gives one kind of text. None gives null, so the row shows no payment.
        // A custom message is used verbatim, and the two price states go through formatMoney.
        return when (payment) {
            PaymentState.None -> null
            is PaymentState.CustomMessage -> TextRef.ofString(payment.message)
            // The not-charged text is a fixed resource with no price.
            PaymentState.NotCharged -> TextRef.ofResource(
                resId = AppResourceIds.app_ride_payment_not_charged
            )

            is PaymentState.Calculated -> formatMoney(
                action = formatMoneyAction,
                amount = payment.price,
                currency = payment.currency,
                priceType = payment.priceType
            )

            is PaymentState.Charged -> {
                val priceString = formatMoney(
                    action = formatMoneyAction,
                    amount = payment.price,
                    currency = payment.currency,
                    priceType = payment.priceType
                )
                // If the method has no domain form, the second argument becomes TextRef.EMPTY, so
                // the charged price is still shown.
                val paymentMethod = payment.method.toDomain()
                TextRef.ofResource(
                    resId = AppResourceIds.app_ride_payment_charged_successfully,
                    priceString,
                    (paymentMethod?.let { formatPaymentMethodAction.render(it, ContentRenderer.DetailLevel.TITLE_ONLY) }) ?: TextRef.EMPTY
                )
            }
        }
    }

    /**
     * Wraps amount and currency in Money and lets the action format it. The Boolean is true only
     * for PriceType.ESTIMATE, so a FIXED-type price would pass false.
     */
    private fun formatMoney(
        action: FormatMoneyAction,
        amount: Int,
        currency: String,
        priceType: ItemState.PriceType,
    ): TextRef {
        val money = Money(amount, currency)
        return action.formatMoney(money, priceType == ItemState.PriceType.ESTIMATE)
    }

    /**
     * @return the number of rides in this [EldeZoBooking] formatted for display.
     */
    private fun EldeZoBooking.formatRideCount(): TextRef = TextRef.ofResource(
        resId = OnboardingStrings.app_general_pick_across_multiple_xrides,
        additionalDates.size + 1
    )

    /**
     * @return the time of this [RideBooking] formatted for display.
     */
    private fun RideBooking.formatRideTime(): TextRef {
        // The timestamp fallback is the same as in formatSeriesTime. The DAY_SHORT_TIME style
        // makes this the ride row's headline.
        val time = origin.timestamps().firstOrNull()
            ?: destination.timestamps().firstOrNull()
            ?: run {
                if (Logger.isEnabled(LogLevel.WARN)) {
                    logWarning {
                        "Origin time as well as destination time is empty for ride booking.id=$rideId" +
                                " origin=$origin, destination=$destination"
                    }
                }
                return TextRef.EMPTY
            }
        // Returns a plain string, not a resource, because the formatter has already produced the
        // final text.
        val string = timeFormatter.formatDisplayTime(
            time = time,
            zoneId = product.timezone,
            style = FormatStyle2.DAY_SHORT_TIME
        ).toString()

        return TextRef.ofString(string)
    }

    /**
     * @return the date this [RideBooking] happens formatted for display.
     */
    private fun RideBooking.formatRideDate(): TextRef {
        // The lookup is the same as in formatRideTime, but the MONTH_YEAR style yields the text
        // used as the row's section header.
        val time = origin.timestamps().firstOrNull()
            ?: destination.timestamps().firstOrNull()
            ?: run {
                if (Logger.isEnabled(LogLevel.WARN)) {
                    logWarning {
                        "Origin time as well as destination time is empty for ride booking.id=$rideId" +
                                " origin=$origin, destination=$destination"
                    }
                }
                return TextRef.EMPTY
            }
        val string = timeFormatter.formatDisplayTime(
            time = time,
            zoneId = product.timezone,
            style = FormatStyle2.MONTH_YEAR
        ).toString()

        return TextRef.ofString(string)
    }

    /**
     * OPERATOR and UNKNOWN map to different resources, and null means the ride has no cancelled
     * text.
     */
    private fun formatCancelledBy(rideBooking: RideBooking): TextRef? =
        when (rideBooking.cancelledBy) {
            RideBooking.RideCancelledBy.OPERATOR -> TextRef.ofResource(
                resId = OnboardingStrings.app_ride_cancelled_operator
            )

            RideBooking.RideCancelledBy.UNKNOWN -> TextRef.ofResource(
                resId = OnboardingStrings.app_ride_cancelled
            )

            null -> null
        }

    /**
     * Builds the series row. The headline comes from the first and last dates, and the addresses
     * come from addressFormatter. For example, two additional dates give a count of 3 rides.
     */
    override fun toResult(eldeZoBooking: EldeZoBooking): BookingListItem.EldeZo {
        return BookingListItem.EldeZo(
            seriesId = eldeZoBooking.seriesId,
            headline = eldeZoBooking.formatSeriesTime(),
            fromText = addressFormatter.formatName(location = eldeZoBooking.origin),
            toText = addressFormatter.formatName(location = eldeZoBooking.destination),
            ridesInSeriesText = eldeZoBooking.formatRideCount(),
            moreOptions = eldeZoBooking.moreOptions
        )
    }

    /**
     * A booking counts as a series ride whenever it has a eldeZoId.
     */
    override fun toDetail(rideBooking: RideBooking): BookingListItem.Ride {
        // isPartOfSeries is true exactly when eldeZoId is non-null. paymentText and cancelledText
        // may be null here.
        return BookingListItem.Ride(
            rideId = rideBooking.rideId,
            moreOptions = rideBooking.moreOptions,
            headline = rideBooking.formatRideTime(),
            fromText = addressFormatter.formatName(location = rideBooking.origin),
            toText = addressFormatter.formatName(location = rideBooking.destination),
            paymentText = rideBooking.formatPayment(),
            isPublicTransportTicketRequired = rideBooking.showPublicTransportTicketRequiredReminder,
            isPartOfSeries = rideBooking.eldeZoId != null,
            sectionHeader = rideBooking.formatRideDate(),
            cancelledText = formatCancelledBy(rideBooking)
        )
    }
}
