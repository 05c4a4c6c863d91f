/*
 * Turns discounts, given either as domain Discount objects or as ApiPersonalDiscountResponse
 * models, into title and subtitle text references for display. Each public entry point first
 * filters its input by source or channel. It then dispatches on the validity type to a builder
 * that makes a title from the name, plus the remaining usages where they apply, and a subtitle
 * from the expiry date and the amount. The two input shapes follow parallel paths that share
 * mergeDescriptions, the money formatter and the date formatter with the snapshot's zone. When
 * required validity fields are missing or the type is unsupported, an error is logged and the item
 * falls back to its plain name as title with the amount as subtitle.
 */
package app.payment6

import app.balance.Money
import app.format.DateFormatter
import app.format.DateTimeSnapshot
import app.resources.AppResourceIds
import app.text.TextRef
import api.models.Discount
import com.dormeria.lib.api.v1.models.ApiPersonalDiscountResponse
import app.time.Timestamp
import datetime.conversion.TimeConverter
import extensions.letNotNull2
import extensions.letNotNull3
import logging.LogLevel
import logging.Logger
import java.time.Instant

/**
 * Holds no mutable state of its own, so the three injected collaborators are reused for every item
 * in every list it formats.
 */
class DiscountFormatter(
    private val timeFormatter: DateFormatter,
    private val timeProvider: DateTimeSnapshot,
    private val formatMoneyAction: FormatMoneyAction
) : LanroDexFormatter {
    /**
     * Read only by formatSupportedDiscounts; formatDiscounts applies its own PURCHASED/REFERRAL
     * check and does not consult this list.
     */
    private val supportedSources = listOf(
        Discount.DiscountSource.OPERATOR_ASSIGNED,
        Discount.DiscountSource.OPERATOR_ASSIGNED_LEGACY,
        Discount.DiscountSource.ASSIGNED_FOR_PROMOTION,
        Discount.DiscountSource.ASSIGNED_FOR_GOOD_WILL,
        Discount.DiscountSource.ASSIGNED_FOR_OTHER_REASON,
        Discount.DiscountSource.SOLD_BY_OPERATOR
    )

    /**
     * Combines two optional subtitle parts: both null gives null, one null returns the other
     * unchanged, and two present parts are joined as two lines with the first on top.
     */
    private fun mergeDescriptions(textRef: TextRef?, textRef2: TextRef?): TextRef? {
        if (textRef != null || textRef2 != null) {
            if (textRef == null) {
                return textRef2
            }
            if (textRef2 == null) {
                return textRef
            }
            return TextRef.ofString("%s\n%s", textRef, textRef2)
        }
        return null
    }

    /**
     * Picks the amount field that matches amountType and wraps it in that type's resource,
     * formatting money as a Money built from amount and currency; if the matching field is null,
     * or the type is UNSUPPORTED, the result is null and callers get no amount text.
     */
    private fun describeAmount(discount: Discount): TextRef? {
        return when (discount.amountType) {
            Discount.AmountType.ABSOLUTE -> discount.absoluteAmount?.let { absoluteAmount ->
                TextRef.ofResource(
                    AppResourceIds.discountAmountAbsolute, formatMoneyAction.formatMoney(Money(absoluteAmount.amount, absoluteAmount.currency))
                )
            }

            Discount.AmountType.RELATIVE -> discount.relativeValue?.let {
                // The relative value is handed to the resource as an Int through toInt().
                TextRef.ofResource(AppResourceIds.discountAmountRelative, it.toInt())
            }

            Discount.AmountType.FIXED_PER_PASSENGER -> discount.fixedPerPassengerAmount?.let { fixedPerPassengerAmount ->
                TextRef.ofResource(
                    AppResourceIds.discountAmountFixedPerPassenger, formatMoneyAction.formatMoney(
                        Money(
                            fixedPerPassengerAmount.amount, fixedPerPassengerAmount.currency
                        )
                    )
                )
            }

            Discount.AmountType.FIXED_PER_RIDE -> discount.fixedPerRideAmount?.let { fixedPerRideAmount ->
                TextRef.ofResource(
                    AppResourceIds.discountAmountFixedPerRide, formatMoneyAction.formatMoney(
                        Money(
                            fixedPerRideAmount.amount, fixedPerRideAmount.currency
                        )
                    )
                )
            }

            Discount.AmountType.UNSUPPORTED -> null
        }
    }

    /**
     * Mirrors describeAmount for the API response model, whose field names differ
     * (absoluteDiscount, relativeDiscount, fixedPricePerPassenger, fixedPricePerRide), so a new
     * amount type has to be handled in both methods.
     */
    private fun describeResponseAmount(response: ApiPersonalDiscountResponse): TextRef? {
        return when (response.discountType) {
            ApiPersonalDiscountResponse.DiscountType.ABSOLUTE -> response.absoluteDiscount?.let { absoluteAmount ->
                TextRef.ofResource(
                    AppResourceIds.discountAmountAbsolute, formatMoneyAction.formatMoney(Money(absoluteAmount.amount, absoluteAmount.currency))
                )
            }

            ApiPersonalDiscountResponse.DiscountType.RELATIVE -> response.relativeDiscount?.let {
                TextRef.ofResource(AppResourceIds.discountAmountRelative, it.toInt())
            }

            ApiPersonalDiscountResponse.DiscountType.FIXED_PER_PASSENGER -> response.fixedPricePerPassenger?.let { fixedPerPassengerAmount ->
                TextRef.ofResource(
                    AppResourceIds.discountAmountFixedPerPassenger, formatMoneyAction.formatMoney(
                        Money(
                            fixedPerPassengerAmount.amount, fixedPerPassengerAmount.currency
                        )
                    )
                )
            }

            ApiPersonalDiscountResponse.DiscountType.FIXED_PER_RIDE -> response.fixedPricePerRide?.let { fixedPerRideAmount ->
                TextRef.ofResource(
                    AppResourceIds.discountAmountFixedPerRide, formatMoneyAction.formatMoney(
                        Money(
                            fixedPerRideAmount.amount, fixedPerRideAmount.currency
                        )
                    )
                )
            }

            ApiPersonalDiscountResponse.DiscountType.UNSUPPORTED -> null
        }
    }

    /**
     * TIME validity: the title uses discountTitleTime with the name, and the subtitle is the
     * medium-style expiry date in the snapshot's zone, stacked above the amount text when there is
     * one.
     */
    private fun buildTimeDiscount(discount: Discount): Pair<TextRef?, TextRef?> {
        // A missing validUntil is only logged, and only when ERROR logging is enabled; formatting
        // continues either way.
        if (discount.validUntil == null && Logger.isEnabled(
                LogLevel.ERROR
            )
        ) {
            Logger.error(
                scope = discount,
                message = "Backend sends us `validUntil` null, but it is required for an TIME based discount"
            )
        }
        // Without an expiry date the item falls back to the raw name as title and the amount alone
        // as subtitle; the named arguments list second before first, but the pair is still (title,
        // subtitle).
        val validUntil = discount.validUntil ?: return Pair(
            second = describeAmount(discount), first = TextRef.ofString(discount.name)
        )
        // Discount carries a Timestamp, which TimeConverter turns into a java.time.Instant before
        // the date is formatted.
        return Pair(
            TextRef.ofResource(
                AppResourceIds.discountTitleTime, discount.name
            ), mergeDescriptions(
                TextRef.ofResource(
                    AppResourceIds.discountValidUntil, timeFormatter.formatInstant(
                        instant = TimeConverter.toJavaInstant(validUntil),
                        zone = timeProvider.zone,
                        style = DateFormatter.FormatStyle2.DATE_MEDIUM
                    )
                ),
                describeAmount(discount)
            )
        )
    }

    /**
     * Same as buildTimeDiscount, but the response's validUntil is already an Instant, so it goes
     * to the formatter without conversion.
     */
    private fun buildTimeDiscountResponse(response: ApiPersonalDiscountResponse): Pair<TextRef?, TextRef?> {
        if (response.validUntil == null && Logger.isEnabled(
                LogLevel.ERROR
            )
        ) {
            Logger.error(
                scope = response,
                message = "Backend sends us `validUntil` null, but it is required for an TIME based discount"
            )
        }
        // Same name-only fallback as the domain path, with describeResponseAmount supplying the
        // subtitle.
        val instant = response.validUntil ?: return Pair(
            second = describeResponseAmount(response), first = TextRef.ofString(response.name)
        )
        return Pair(
            TextRef.ofResource(
                AppResourceIds.discountTitleTime, response.name
            ), mergeDescriptions(
                TextRef.ofResource(
                    AppResourceIds.discountValidUntil, timeFormatter.formatInstant(
                        instant = instant,
                        zone = timeProvider.zone,
                        style = DateFormatter.FormatStyle2.DATE_MEDIUM
                    )
                ),
                describeResponseAmount(response)
            )
        )
    }

    /**
     * USAGE validity needs both counters; the title shows the remaining count, for example
     * maximumUsages 5 with usages 2 gives 3.
     */
    private fun buildUsageDiscount(discount: Discount): Pair<TextRef?, TextRef?> {
        if ((discount.usages == null || discount.maximumUsages == null) && Logger.isEnabled(
                LogLevel.ERROR
            )
        ) {
            Logger.error(
                scope = discount,
                message = "Backend sends us `usages` or `maximumUsages` as null, but it is required for an USAGE based discount"
            )
        }
        // If letNotNull2 yields null, the elvis return takes over and produces the name-only title
        // with the amount subtitle, the same fallback the other builders use.
        return letNotNull2(
            discount.usages,
            discount.maximumUsages
        ) { usages, maxUsages -> usageLine(discount, this, usages, maxUsages) } ?: return Pair(
            second = describeAmount(discount), first = TextRef.ofString(discount.name)
        )
    }

    /**
     * Response counterpart of buildUsageDiscount, delegating to usageResponseLine with the same
     * fallback.
     */
    private fun buildUsageDiscountResponse(response: ApiPersonalDiscountResponse): Pair<TextRef?, TextRef?> {
        if ((response.usages == null || response.maximumUsages == null) && Logger.isEnabled(
                LogLevel.ERROR
            )
        ) {
            Logger.error(
                scope = response,
                message = "Backend sends us `usages` or `maximumUsages` as null, but it is required for an USAGE based discount"
            )
        }
        return letNotNull2(
            response.usages,
            response.maximumUsages
        ) { usages, maxUsages -> usageResponseLine(response, this, usages, maxUsages) }
            ?: return Pair(
                second = describeResponseAmount(response), first = TextRef.ofString(response.name)
            )
    }

    // The title shows the remaining usages (maximum minus already used).
    private fun usageResponseLine(
        response: ApiPersonalDiscountResponse, formatter: DiscountFormatter, usages: Int, maxUsages: Int
    ): Pair<TextRef?, TextRef?> = Pair(
        TextRef.ofResource(
            AppResourceIds.discountTitleUsage, response.name, maxUsages - usages
        ), formatter.describeResponseAmount(response)
    )

    /**
     * Called with this as formatter, so describeAmount runs on the same instance; the title takes
     * the name and the remaining usages, maxUsages minus usages.
     */
    private fun usageLine(
        discount: Discount, formatter: DiscountFormatter, usages: Int, maxUsages: Int
    ): Pair<TextRef?, TextRef?> = Pair(
        TextRef.ofResource(
            AppResourceIds.discountTitleUsage, discount.name, maxUsages - usages
        ), formatter.describeAmount(discount)
    )

    /**
     * USAGE_AND_TIME validity needs all three fields; if any one is missing, a single error is
     * logged and the item drops to the name-only fallback, even when the other two are present.
     */
    private fun buildUsageAndTimeDiscount(discount: Discount): Pair<TextRef?, TextRef?> {
        if ((discount.validUntil == null || discount.usages == null || discount.maximumUsages == null) && Logger.isEnabled(
                LogLevel.ERROR
            )
        ) {
            Logger.error(
                scope = discount,
                message = "Backend sends us `validUntil`, `usages` or `maximumUsages` null, but it is required for an USAGE_AND_TIME based discount"
            )
        }
        // All three values reach usageAndTimeLine non-null, and validUntil is still a Timestamp
        // here.
        return letNotNull3(
            discount.validUntil,
            discount.usages,
            discount.maximumUsages
        ) { validUntil, usages, maxUsages ->
            usageAndTimeLine(
                discount, this, validUntil, usages, maxUsages
            )
        } ?: return Pair(
            second = describeAmount(discount), first = TextRef.ofString(discount.name)
        )
    }

    /**
     * Response counterpart of buildUsageAndTimeDiscount; validUntil arrives as an Instant and is
     * passed to usageAndTimeResponseLine unchanged.
     */
    private fun buildUsageAndTimeDiscountResponse(response: ApiPersonalDiscountResponse): Pair<TextRef?, TextRef?> {
        if ((response.validUntil == null || response.usages == null || response.maximumUsages == null) && Logger.isEnabled(
                LogLevel.ERROR
            )
        ) {
            Logger.error(
                scope = response,
                message = "Backend sends us `validUntil`, `usages` or `maximumUsages` null, but it is required for an USAGE_AND_TIME based discount"
            )
        }
        return letNotNull3(
            response.validUntil,
            response.usages,
            response.maximumUsages
        ) { validUntil, usages, maxUsages ->
            usageAndTimeResponseLine(
                response, this, validUntil, usages, maxUsages
            )
        } ?: return Pair(
            second = describeResponseAmount(response), first = TextRef.ofString(response.name)
        )
    }

    /**
     * The title uses discountTitleUsageAndTime with the name and remaining usages; the subtitle
     * stacks the expiry date over the amount through mergeDescriptions, so a missing amount leaves
     * only the date line.
     */
    private fun usageAndTimeResponseLine(
        response: ApiPersonalDiscountResponse,
        formatter: DiscountFormatter,
        validUntil: Instant,
        usages: Int,
        maxUsages: Int
    ): Pair<TextRef?, TextRef?> = Pair(
        TextRef.ofResource(
            AppResourceIds.discountTitleUsageAndTime, response.name, maxUsages - usages
        ), formatter.mergeDescriptions(
            TextRef.ofResource(
                AppResourceIds.discountValidUntil, formatter.timeFormatter.formatInstant(
                    instant = validUntil,
                    zone = formatter.timeProvider.zone,
                    style = DateFormatter.FormatStyle2.DATE_MEDIUM
                )
            ), formatter.describeResponseAmount(
                response
            )
        )
    )

    /**
     * Domain version of usageAndTimeResponseLine; it converts the Timestamp with TimeConverter
     * before formatting in the snapshot's zone.
     */
    private fun usageAndTimeLine(
        discount: Discount,
        formatter: DiscountFormatter,
        validUntil: Timestamp,
        usages: Int,
        maxUsages: Int
    ): Pair<TextRef?, TextRef?> = Pair(
        TextRef.ofResource(
            AppResourceIds.discountTitleUsageAndTime, discount.name, maxUsages - usages
        ), formatter.mergeDescriptions(
            TextRef.ofResource(
                AppResourceIds.discountValidUntil, formatter.timeFormatter.formatInstant(
                    instant = TimeConverter.toJavaInstant(validUntil),
                    zone = formatter.timeProvider.zone,
                    style = DateFormatter.FormatStyle2.DATE_MEDIUM
                )
            ), formatter.describeAmount(
                discount
            )
        )
    )

    /**
     * Dispatches on validityType; every branch returns (title, subtitle), and UNSUPPORTED logs the
     * unknown type before using the name-only fallback with the amount subtitle.
     */
    private fun buildDiscount(discount: Discount): Pair<TextRef?, TextRef?> {
        return when (discount.validityType) {
            Discount.ValidityType.USAGE -> buildUsageDiscount(discount)
            Discount.ValidityType.TIME -> buildTimeDiscount(discount)
            Discount.ValidityType.USAGE_AND_TIME -> buildUsageAndTimeDiscount(discount)
            Discount.ValidityType.UNSUPPORTED -> {
                if (Logger.isEnabled(LogLevel.ERROR)) {
                    Logger.error(
                        scope = discount,
                        message = "Unknown validity type '${discount.validityType}' for discount: ${discount.name}"
                    )
                }
                Pair(second = describeAmount(discount), first = TextRef.ofString(discount.name))
            }
        }
    }

    /**
     * Same dispatch for responses, keyed on validity instead of validityType.
     */
    private fun buildDiscountResponse(response: ApiPersonalDiscountResponse): Pair<TextRef?, TextRef?> {
        return when (response.validity) {
            ApiPersonalDiscountResponse.Validity.USAGE -> buildUsageDiscountResponse(response)
            ApiPersonalDiscountResponse.Validity.TIME -> buildTimeDiscountResponse(response)
            ApiPersonalDiscountResponse.Validity.USAGE_AND_TIME -> buildUsageAndTimeDiscountResponse(response)
            ApiPersonalDiscountResponse.Validity.UNSUPPORTED -> {
                if (Logger.isEnabled(LogLevel.ERROR)) {
                    Logger.error(
                        scope = response,
                        message = "Unknown validity type '${response.validity}' for discount: ${response.name}"
                    )
                }
                Pair(second = describeResponseAmount(response), first = TextRef.ofString(response.name))
            }
        }
    }

    /**
     * Keeps only PURCHASED and REFERRAL sources, builds each pair, then wraps it as
     * FormattedLanroDex with first as title and second as subtitle; the input order is kept and
     * other sources are dropped without logging.
     */
    override fun formatDiscounts(discounts: List<Discount>): List<FormattedLanroDex> {
        val eligibleDiscounts = discounts.filter { discount ->
            discount.source == Discount.DiscountSource.PURCHASED || discount.source == Discount.DiscountSource.REFERRAL
        }
        // Two map passes: the first builds the pairs, the second converts them into
        // FormattedLanroDex.
        return eligibleDiscounts.map { discount ->
            buildDiscount(discount)
        }.map { pair ->
            FormattedLanroDex(
                title = pair.first, subtitle = pair.second
            )
        }
    }

    override fun formatApiDiscounts(discounts: List<ApiPersonalDiscountResponse>): List<Pair<TextRef?, TextRef?>> {
        // An empty input returns at once; the filter below would give the same empty list.
        if (discounts.isEmpty()) {
            return emptyList()
        }
        // Uses the same source filter as formatDiscounts but returns raw pairs instead of
        // FormattedLanroDex.
        return discounts.filter { response ->
            response.channel == ApiPersonalDiscountResponse.Channel.PURCHASED || response.channel == ApiPersonalDiscountResponse.Channel.REFERRAL
        }.map { response ->
            buildDiscountResponse(
                response
            )
        }
    }

    /**
     * Keeps discounts whose source is in supportedSources (the double negation reduces to
     * membership) and returns the built pairs without wrapping them.
     */
    override fun formatSupportedDiscounts(discounts: List<Discount>): List<Pair<TextRef?, TextRef?>> {
        return discounts.filter { !(it.source !in supportedSources) }.map { buildDiscount(it) }
    }
}
