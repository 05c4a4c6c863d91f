/*
 * Turns a personal-discount API response into a redeemed promo code with a primary title, an
 * optional secondary text and a validity flag. map picks a builder by the response's validity
 * kind. Each builder returns those three values as a triple. When fields a builder needs are null,
 * it logs the problem and falls back to the raw title, the benefit text and the flag true.
 * benefitText formats the discount amount according to the discount type. combine places the
 * expiry line above that amount text.
 */
package app.promo.redeem

import app.balance.Money
import app.format.DateFormatter
import app.format.DateTimeSnapshot
import app.payment6.FormatMoneyAction
import app.promos.RedeemedPromoCode
import app.resources.AppResourceIds
import app.text.TextRef
import com.dormeria.lib.api.v1.models.ApiPersonalDiscountResponse
import com.dormeria.lib.api.v1.models.ApiPersonalDiscountResponse.DiscountType
import com.dormeria.lib.api.v1.models.ApiPersonalDiscountResponse.Validity
import extensions.letNotNull2
import extensions.letNotNull3
import java.time.Instant
import logging.Logger
import logging.logError

/**
 * These collaborators are used only to format expiry dates in the snapshot's zone and money
 * amounts inside the texts.
 */
internal class PersonalDiscountMapper(
    private val timeFormatter: DateFormatter,
    private val timeProvider: DateTimeSnapshot,
    private val formatMoneyAction: FormatMoneyAction
) : DiscountMapper {
    override fun map(discount: ApiPersonalDiscountResponse, url: String?): RedeemedPromoCode {
        // The triple is read in the order primary title, secondary title, valid flag.
        val (primaryTitle, secondaryTitle, isValid) =
            when (discount.validity) {
                Validity.USAGE -> usageBasedDiscount(discount)
                Validity.TIME -> timeBasedDiscount(discount)
                Validity.USAGE_AND_TIME -> usageAndTimeDiscount(discount)
                // An unknown validity is logged and mapped the same way as the missing-field
                // fallbacks.
                Validity.UNSUPPORTED -> {
                    logError { "Unknown validity type '${discount.validity}' for discount: ${discount.title}" }
                    Triple(TextRef.ofString(discount.title), benefitText(discount), true)
                }
            }

        return RedeemedPromoCode(
            id = discount.id,
            primaryTitle = primaryTitle,
            secondaryTitle = secondaryTitle,
            isValid = isValid,
            ageDisclaimerUrl = url
        )
    }

    /**
     * Returns whichever argument is non-null, null if both are, or both joined with a newline,
     * first above second. The second!! cannot fail because the first branch already handled both
     * being null.
     */
    private fun combine(first: TextRef?, second: TextRef?): TextRef? =
        when {
            first == null && second == null -> null
            first == null -> second!!
            second == null -> first
            else -> TextRef.ofString("%s\n%s", first, second)
        }

    /**
     * Returns null for UNSUPPORTED or when the amount field matching the type is absent. Money
     * amounts go through formatMoneyAction, while a relative discount is inserted after toInt.
     */
    private fun benefitText(response: ApiPersonalDiscountResponse): TextRef? =
        when (response.discountType) {
            DiscountType.ABSOLUTE -> {
                response.absoluteDiscount?.let {
                    TextRef.ofResource(
                        AppResourceIds.absoluteDiscountText,
                        formatMoneyAction.formatMoney(Money(it.amount, it.currency))
                    )
                }
            }
            DiscountType.RELATIVE -> {
                response.relativeDiscount?.let { TextRef.ofResource(AppResourceIds.relativeDiscountText, it.toInt()) }
            }
            DiscountType.FIXED_PER_PASSENGER -> {
                response.fixedPricePerPassenger?.let {
                    TextRef.ofResource(
                        AppResourceIds.fixedPerPassengerDiscountText,
                        formatMoneyAction.formatMoney(Money(it.amount, it.currency))
                    )
                }
            }
            DiscountType.FIXED_PER_RIDE -> {
                response.fixedPricePerRide?.let {
                    TextRef.ofResource(
                        AppResourceIds.fixedPerRideDiscountText,
                        formatMoneyAction.formatMoney(Money(it.amount, it.currency))
                    )
                }
            }
            DiscountType.UNSUPPORTED -> null
        }

    /**
     * Needs validUntil. With it, the title uses the time-based resource and the secondary shows
     * the medium-style expiry date above the benefit text. The flag is false in that case.
     */
    private fun timeBasedDiscount(response: ApiPersonalDiscountResponse): Triple<TextRef?, TextRef?, Boolean> {
        if (response.validUntil == null) {
            response.logError { "Backend sends us `validUntil` null, but it is required for an TIME based discount" }
        }
        return response.validUntil?.let { validUntil ->
            val primary = TextRef.ofResource(AppResourceIds.timeBasedDiscountTitle, response.title)
            val timeBasedDiscountValidUntilText =
                TextRef.ofResource(
                    AppResourceIds.discountValidUntilText,
                    timeFormatter.formatInstant(
                        validUntil,
                        timeProvider.getZone(),
                        DateFormatter.FormatStyle2.DATE_MEDIUM
                    )
                )
            val secondary =
                combine(
                    timeBasedDiscountValidUntilText,
                    benefitText(response)
                )
            Triple(primary, secondary, false)
        }
            ?: Triple(TextRef.ofString(response.title), benefitText(response), true)
    }

    /**
     * Needs both usages and maximumUsages. The elvis fallback applies whenever letNotNull2 yields
     * null.
     */
    private fun usageBasedDiscount(response: ApiPersonalDiscountResponse): Triple<TextRef?, TextRef?, Boolean> {
        if (response.usages == null || response.maximumUsages == null) {
            response.logError { "Backend sends us `usages` or `maximumUsages` as null, but it is required for an USAGE based discount" }
        }
        return letNotNull2(response.usages, response.maximumUsages) { usages, maximumUsages ->
            usageValue(response, usages, maximumUsages)
        } ?: Triple(TextRef.ofString(response.title), benefitText(response), true)
    }

    private fun usageValue(
        response: ApiPersonalDiscountResponse,
        usages: Int,
        maximumUsages: Int
    ): Triple<TextRef?, TextRef?, Boolean> {
        // The remaining count is maximumUsages minus usages. For example, 5 allowed and 2 used
        // inserts 3 into the title.
        val benefitText = TextRef.ofResource(
            AppResourceIds.usageBasedDiscountTitle,
            response.title, maximumUsages - usages
        )
        // Usage-only discounts keep the flag true and show no expiry line, only the benefit text.
        return Triple(benefitText, benefitText(response), true)
    }

    /**
     * Requires all three fields. Any null logs the error and returns the raw title, benefit text
     * and flag true.
     */
    private fun usageAndTimeDiscount(response: ApiPersonalDiscountResponse): Triple<TextRef?, TextRef?, Boolean> {
        if (response.validUntil == null || response.usages == null || response.maximumUsages == null) {
            response.logError { "Backend sends us `validUntil`, `usages` or `maximumUsages` null, but it is required for an USAGE_AND_TIME based discount" }
        }
        return letNotNull3(response.validUntil, response.usages, response.maximumUsages) { validUntil, usages, maximumUsages ->
            usageAndTimeValue(response = response, validUntil = validUntil, usages = usages, maximumUsages = maximumUsages)
        } ?: Triple(TextRef.ofString(response.title), benefitText(response), true)
    }

    private fun usageAndTimeValue(
        response: ApiPersonalDiscountResponse,
        validUntil: Instant,
        usages: Int,
        maximumUsages: Int
    ): Triple<TextRef?, TextRef?, Boolean> {
        // Uses the same remaining-usage arithmetic as usageValue, here with the combined
        // usage-and-time title resource.
        val primary = TextRef.ofResource(AppResourceIds.usageAndTimeBasedDiscountTitle, response.title, (maximumUsages - usages))
        val usageAndTimeBasedDiscountValidUntilText =
            TextRef.ofResource(
                AppResourceIds.discountValidUntilText,
                timeFormatter.formatInstant(
                    validUntil,
                    timeProvider.getZone(),
                    DateFormatter.FormatStyle2.DATE_MEDIUM
                )
            )
        val secondary = combine(
            usageAndTimeBasedDiscountValidUntilText,
            benefitText(response)
        )

        // As in the time-based case, the flag is false and the secondary puts the expiry line
        // above the benefit text.
        return Triple(primary, secondary, false)
    }
}
